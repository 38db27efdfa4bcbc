/*
 * Binds each sound to a row with title, singer, duration in seconds, listener count in
 * ten-thousands and a rounded cover, and marks the playing row as selected.
 */
package com.garrilix.huhuldx.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.huhuldx.R
import unnamed.ImageLoader

class ToolSoundTypeListAdapter : BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_sound_type_list) {

    init {
        // Registers the set-sound view so its clicks reach the owner's child click listener.
        addChildClickViewIds(R.id.tvSetSound)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvSoundTypeListTitle, item.title)
        // The playing row is marked (its background).
        holder.itemView.isSelected = item.play
        holder.setText(R.id.tvAuthor, item.singer)
        holder.setText(R.id.tvSoundTypeListTime, "${item.duration}秒")
        // Integer division drops the remainder, so 125000 listeners show "12万" and any count under
        // 10000 shows "0万".
        val people = item.listencount.toInt()/10000
        holder.setText(R.id.tvPeople, "${people}万")
        ImageLoader.loadRoundImage(context, item.imgurl, holder.getView<ImageView>(R.id.ivSoundTypeListPlay), 16)
    }

}
