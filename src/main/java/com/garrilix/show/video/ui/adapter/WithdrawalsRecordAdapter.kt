package com.garrilix.show.video.ui.adapter

import android.text.format.DateFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.show.R

/** Records, loading more at the end of the list. One record: what it was, when, and the gold it added or took. */
class WithdrawalsRecordAdapter :
    BaseQuickAdapter<WithdrawalsRecordModel.Result.Record, BaseViewHolder>(R.layout.item_withdrawals_record), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WithdrawalsRecordModel.Result.Record) {
        // item.time is in seconds and DateFormat wants milliseconds, hence the times 1000: 60
        // becomes 60000.
        holder.setText(R.id.tvRecordTitle, item.title)
            .setText(R.id.tvRecordTime, DateFormat.format("yyyy-MM-dd HH:mm", item.time * 1000))
            .setText(R.id.tvRecordGold, item.gold)
    }
}
