/*
 * Shows a numbered list of hot sound titles, with the number drawn in a highlight color for the
 * first three rows.
 */
package com.garrilix.huhuldx.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.huhuldx.R

class ToolSoundHotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.tool_item_sound_hot) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The label comes from the row's layout position plus one, so position 0 shows "1.".
        holder.setText(R.id.tvToolSoundHotNum,"${(holder.layoutPosition+1)}.")
        holder.setText(R.id.tvToolSoundHotTitle, item)

       // Positions 0 to 2 get one color and every other row the second color; both branches set a
       // color because RecyclerView reuses holders.
       if(holder.layoutPosition == 0 || holder.layoutPosition == 1 || holder.layoutPosition ==2){
           holder.setTextColor(R.id.tvToolSoundHotNum,Color.parseColor("#F14166"))

       }else{
           holder.setTextColor(R.id.tvToolSoundHotNum,Color.parseColor("#2B2B2B"))
       }
    }
}
