/*
 * Reads the records one page at a time and appends each page to records. The fragment reads
 * hasMore after each update to end or re-arm load-more.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiParams
import unnamed.CallShowRepository
import unnamed.ResultCallback

/** The gold and withdraw records (JiXingLaiDian/flowList), PAGE_SIZE a page; records holds all pages read. */
class WithdrawalsRecordViewModel : BaseViewModel() {
    val records = MutableLiveData<List<WithdrawalsRecordModel.Result.Record>>()
    /** False once a page came back short. */
    var hasMore = true
    private var page = 0
    private val repo = CallShowRepository.getInstance(this)

    fun loadNextPage() {
        repo.call(repo.api.flowList(CallShowRepository.HEADER, ApiParams.buildAppPageParams("$page", "$PAGE_SIZE")),
            ResultCallback<WithdrawalsRecordModel.Result> {
                it ?: return@ResultCallback
                val list = it.list.orEmpty()
                // page moves on only after a non-null answer: the first request asks for page 0
                // and the next for page 1, and a failed call asks for the same page again.
                page++
                hasMore = list.size == PAGE_SIZE
                records.value = records.value.orEmpty() + list
            })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
