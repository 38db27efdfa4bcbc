/*
 * Numbers each word from its layout position plus one, so position 0 reads "1.". The number is
 * coloured #F14166 for positions 0 to 2 and #2B2B2B for every later row.
 */
package com.garrilix.show.video.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.show.R

/** Hot search words, numbered; the top three marked. */
class SoundHotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sound_hot) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvSoundHotNum, "${holder.layoutPosition + 1}.")
        holder.setText(R.id.tvSoundHotTitle, item)
        holder.setTextColor(R.id.tvSoundHotNum, Color.parseColor(if (holder.layoutPosition < 3) "#F14166" else "#2B2B2B"))
    }
}
