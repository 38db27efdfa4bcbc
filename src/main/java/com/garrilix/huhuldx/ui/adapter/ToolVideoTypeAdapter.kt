/*
 * Draws each video category chip, giving the selected one a highlight background with white text
 * and clearing the background with gray text for the rest.
 */
package com.garrilix.huhuldx.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.huhuldx.R

class ToolVideoTypeAdapter : BaseQuickAdapter<VideoTypeBean.Result.Data.Data_2.Col, BaseViewHolder>(R.layout.tool_item_video_type) {
    /**
     * The warning is suppressed for getDrawable, which is called directly with a null theme.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: VideoTypeBean.Result.Data.Data_2.Col) {
        val clToolVideoTypeRoot = holder.getView<ConstraintLayout>(R.id.clToolVideoTypeRoot)
        val tvToolVideoTypeTitle = holder.getView<TextView>(R.id.tvToolVideoTypeTitle)

        tvToolVideoTypeTitle.text = item.name
        // Both branches set both background and text color, because RecyclerView reuses holders
        // and a chip that was once selected would otherwise keep its highlight.
        if (item.isSelect) {
            clToolVideoTypeRoot.background =
                context.resources.getDrawable(R.drawable.bg_tool_main_video_shape20_select, null)
            tvToolVideoTypeTitle.setTextColor(Color.WHITE)
        } else {
            clToolVideoTypeRoot.background = null
            tvToolVideoTypeTitle.setTextColor(Color.GRAY)
        }

    }
}
