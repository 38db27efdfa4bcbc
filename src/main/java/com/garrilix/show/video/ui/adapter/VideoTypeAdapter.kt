/*
 * Binds each video column to one title cell: its name, then white text on the select drawable when
 * selected, or grey text with no background otherwise.
 */
package com.garrilix.show.video.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.show.R

/** The video columns strip; the selected column is highlighted. */
class VideoTypeAdapter : BaseQuickAdapter<VideoTypeBean.Result.Data.Data_2.Col, BaseViewHolder>(R.layout.item_video_type) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeBean.Result.Data.Data_2.Col) {
        holder.setText(R.id.tvVideoTypeTitle, item.name)
        holder.setTextColor(R.id.tvVideoTypeTitle, if (item.select) Color.WHITE else Color.GRAY)
        // Resource 0 clears the background, so a recycled cell that last showed a selected column
        // loses the highlight.
        holder.setBackgroundResource(R.id.tvVideoTypeTitle, if (item.select) R.drawable.bg_video_type_select else 0)
    }
}
