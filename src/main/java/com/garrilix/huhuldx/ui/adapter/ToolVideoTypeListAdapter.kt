/*
 * Binds each video to a row with its name, its store_num count followed by "w" (a store_num of
 * "12" shows "12w") and a rounded cover.
 */
package com.garrilix.huhuldx.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.huhuldx.R
import unnamed.ImageLoader

class ToolVideoTypeListAdapter : BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.tool_item_video_type_list) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvVideoTypeListTitle, item.nm)
        holder.setText(R.id.tvVideoTypeListLike, item.store_num + "w")
        ImageLoader.loadRoundImage(context, item.pvurl, holder.getView<ImageView>(R.id.ivVideoTypeListPic), 24)
    }
}
