package com.garrilix.show.video.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.show.R
import unnamed.ImageLoader

/** Grid cells of the favourites: the cover, the video name and a delete icon (child click). */
class MyCollectAdapter : BaseQuickAdapter<CollectVideoTypeListBean.Result.St, BaseViewHolder>(R.layout.item_my_collect) {

    init {
        // Taps on the delete icon arrive through the child-click listener, not the item click.
        addChildClickViewIds(R.id.ivCollectDel)
    }

    override fun convert(holder: BaseViewHolder, item: CollectVideoTypeListBean.Result.St) {
        holder.setText(R.id.tvCollectName, item.vedioData.nm)
        // The last argument is the rounding passed to ImageLoader. The sound list passes 16.
        ImageLoader.loadRoundImage(context, item.vedioData.pvurl, holder.getView<ImageView>(R.id.ivCollectPic), 8)
    }
}
