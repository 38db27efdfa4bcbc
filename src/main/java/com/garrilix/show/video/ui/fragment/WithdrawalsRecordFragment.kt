/*
 * Shows the record list. initView makes the title bar's back button close the activity and hooks
 * the adapter's load-more to the view model. initData asks for the first page. After each page,
 * the records observer replaces the adapter's list with every record read so far, then either
 * re-arms the load-more footer or ends it, following the view model's hasMore flag.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBinding
import com.garrilix.show.video.ui.adapter.WithdrawalsRecordAdapter
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel
import com.hjq.bar.OnTitleBarListener

/** 提现记录: the backend's records, a page more on each load-more. */
class WithdrawalsRecordFragment : BaseDbFragment<WithdrawalsRecordViewModel, FragmentWithDrawalsRecordBinding>() {
    private val recordAdapter = WithdrawalsRecordAdapter()

    override fun layoutId(): Int = R.layout.fragment_with_drawals_record

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.titleLayout.titleBar.setTitle("提现记录")
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onTitleClick(view: View) {}
            override fun onRightClick(view: View) {}
        })
        mDatabind.rvRecord.layoutManager = LinearLayoutManager(context)
        mDatabind.rvRecord.adapter = recordAdapter
        // Each load-more request only asks for the next page; the rows reach the adapter through
        // the records observer.
        recordAdapter.loadMoreModule.setOnLoadMoreListener { mViewModel.loadNextPage() }
    }

    override fun createObserver() {
        mViewModel.records.observe(viewLifecycleOwner) {
            recordAdapter.setList(it)
            // The view model sets hasMore before it updates records, so the flag read here matches
            // the page just added.
            if (mViewModel.hasMore) recordAdapter.loadMoreModule.loadMoreComplete() else recordAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun initData() {
        mViewModel.loadNextPage()
    }
}
