/*
 * Binds each collected video to a row: its duration becomes a time label and its cover loads as a
 * rounded image, with the delete icon registered for child clicks.
 */
package com.garrilix.huhuldx.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.huhuldx.R
import unnamed.ImageLoader

class ToolMyCollectAdapter : BaseQuickAdapter<CollectVideoTypeListBean.Result.St, BaseViewHolder>(R.layout.tool_item_my_collect) {

    /**
     * BaseQuickAdapter reports child clicks only for ids registered here, so this is what lets the
     * delete icon reach the owner's child click listener.
     */
    init {
        //对RecyclerView  的 ImageView 做子被点击事件监听
        addChildClickViewIds(R.id.ivToolMyCollectDel)
    }

    override fun convert(holder: BaseViewHolder, item: CollectVideoTypeListBean.Result.St) {
        try {
            // Under 60 the raw value follows "00:", 60 to 119 give minute one with padded seconds
            // (75 gives "01:15"), and longer values show seconds with "s" (130 gives "130s").
            if (item.vedioData.duration.toInt() < 60) {
                holder.setText(R.id.tvToolMyCollectTime, "00:" + item.vedioData.duration)
            } else if (item.vedioData.duration.toInt() >= 60 && item.vedioData.duration.toInt() < 120) {
                holder.setText(R.id.tvToolMyCollectTime, "01:" + (item.vedioData.duration.toInt() - 60).toString().padStart(2, '0'))
            } else {
                holder.setText(R.id.tvToolMyCollectTime, item.vedioData.duration +"s")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This stays outside the try, so the cover still loads when duration's toInt throws.
        ImageLoader.loadRoundImage(context, item.vedioData.pvurl, holder.getView<ImageView>(R.id.ivToolMyCollectPic), 8)
    }

}
