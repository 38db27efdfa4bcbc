package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.show.R

/** Rows of the me page's settings list: the item text; UserFragment routes the taps. */
class UserAdapter : BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.item_user) {
    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        // Only the text is bound, and no child ids are registered, so every tap arrives as an item
        // click.
        holder.setText(R.id.tvUserTitle, item.text)
    }
}
