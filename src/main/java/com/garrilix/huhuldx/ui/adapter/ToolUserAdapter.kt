/*
 * Shows the text of each About entry as a row; ToolMineFragment decides what a click does from
 * that same text.
 */
package com.garrilix.huhuldx.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.huhuldx.R

class ToolUserAdapter : BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.item_tool_user) {
    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        holder.setText(R.id.tvToolUserTitle, item.text)
    }
}
