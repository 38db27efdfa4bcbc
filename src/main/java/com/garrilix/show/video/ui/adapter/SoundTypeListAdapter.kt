/*
 * Fills one sound row per convert call. The two set buttons are registered as child-click views,
 * so taps on them reach the adapter's child click listener rather than the row's.
 */
package com.garrilix.show.video.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.show.R
import unnamed.ImageLoader

/** Sounds: title, singer, "<duration>秒", "<count>万", cover; the playing one highlighted; set ringtone / 彩铃 buttons. */
class SoundTypeListAdapter : BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.item_sound_type_list) {
    init {
        addChildClickViewIds(R.id.llSSoundTypeListSetSound, R.id.llSSoundTypeListSetRingtone)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvSoundTypeListTitle, item.title)
        // The highlight follows item.play only when the row is bound, so changing play needs that
        // row rebound to show.
        holder.setTextColor(R.id.tvSoundTypeListTitle, if (item.play) Color.parseColor("#F14166") else Color.parseColor("#2B2B2B"))
        holder.setText(R.id.tvSoundTypeListSinger, item.singer)
        holder.setText(R.id.tvSoundTypeListTime, "${item.duration}秒")
        // Integer division truncates: a count of 123456 gives 12, shown as "12万", and any count
        // below 10000 shows "0万".
        holder.setText(R.id.tvSoundTypeListCount, "${item.listencount.toInt() / 10000}万")
        ImageLoader.loadRoundImage(context, item.imgurl, holder.getView<ImageView>(R.id.ivSoundTypeListPic), 16)
    }
}
