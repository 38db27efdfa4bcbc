/*
 * Shows each amount followed by 元, so money 5 reads "5元". The item view is marked selected when
 * its isSelect flag is set, so rebinding after the flags change redraws the choice.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.show.R

/** The withdraw amounts; the chosen one is shown selected. */
class RedPaperAdapter : BaseQuickAdapter<CallShowGoldCoinModel.Result.L, BaseViewHolder>(R.layout.item_red_paper) {
    override fun convert(holder: BaseViewHolder, item: CallShowGoldCoinModel.Result.L) {
        holder.setText(R.id.tvRedPaperMoney, "${item.money}元")
        holder.itemView.isSelected = item.isSelect
    }
}
