/*
 * Binds each video of a column to one cell, setting its title and count text and loading its
 * picture with rounded corners through ImageLoader.
 */
package com.garrilix.show.video.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import unnamed.ImageLoader

/** The videos of one column: picture, title and "<store_num>w". */
class VideoTypeListAdapter : BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.item_video_type_list) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvVideoTypeListTitle, item.nm)
        // The count is the store_num text with "w" appended, so "12" shows as "12w".
        holder.setText(R.id.tvVideoTypeListLike, item.store_num + "w")
        ImageLoader.loadRoundImage(context, item.pvurl, holder.getView<ImageView>(R.id.ivVideoTypeListPic), 24)
    }
}
