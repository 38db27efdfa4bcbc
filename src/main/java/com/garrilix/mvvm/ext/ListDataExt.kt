package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.ListUiState

/** Shows a loaded page: the first page replaces the items, a next one adds to them; a failed next page (the end) stops load-more. */
fun <T> loadListData(data: ListUiState<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    if (data.isRefresh) {
        refreshLayout.finishRefresh()
        // A failed refresh keeps the items already shown.
        if (data.isSuccess) adapter.setList(data.listData)
    } else if (data.isSuccess) {
        refreshLayout.finishLoadMore()
        // A successful page with null data only ends the load-more.
        data.listData?.let { adapter.addData(it) }
    } else {
        // Any failed next page counts as the end of the list.
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
}
