/*
 * Shows the user's chosen call show and sound names and offers to switch the main screen to video
 * or sound mode. initData copies any non-empty stored names into the view model, and initView
 * binds the click handler and view model and sets up the title bar. A switch closes this screen
 * and stores the chosen mode under SWITCH_MAIN_TYPE.
 */
package com.garrilix.huhuldx.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.huhuldx.R
import com.garrilix.huhuldx.databinding.ToolFragmentMyCallShowBinding
import com.garrilix.huhuldx.viewmodel.ToolMyCallShowViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.PolicyUrlProvider

class ToolMyCallShowFragment :
    BaseDbFragment<ToolMyCallShowViewModel, ToolFragmentMyCallShowBinding>() {

    override fun layoutId() = R.layout.tool_fragment_my_call_show

    override fun initData() {

        // An empty or missing stored name is skipped, so the view model keeps whatever value it
        // had.
        if(!TextUtils.isEmpty(PolicyUrlProvider.getString("SET_CALL_SHOW_NAME"))){
            mViewModel.callShowName.value = PolicyUrlProvider.getString("SET_CALL_SHOW_NAME")
        }

        if(!TextUtils.isEmpty(PolicyUrlProvider.getString("SET_SOUND_NAME"))){
            mViewModel.soundName.value = PolicyUrlProvider.getString("SET_SOUND_NAME")
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's click bindings call the CallShowNavClickHandler methods.
        mDatabind.click = CallShowNavClickHandler()
        mDatabind.viewModel = mViewModel
        mDatabind.includeTitle.titleBar.setTitle("我的来电秀")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onRightClick(view: View?) {
            }

            // Only the left button does anything, finishing the host activity.
            override fun onLeftClick(view: View?) {
                //点击返回按钮 才生效
                activity?.finish()
            }

            override fun onTitleClick(view: View?) {
            }
        })
    }

    inner class CallShowNavClickHandler {

        fun switchToVideo() {
            //点击跳到视频demo首页
            activity?.finish()
            // finish only schedules the activity to close, so this write still runs after it.
            PolicyUrlProvider.putString("SWITCH_MAIN_TYPE","MAIN_TYPE_VIDEO")

        }

        fun switchToSound() {
            //点击跳到音频demo首页
            activity?.finish()
            // Same as switchToVideo, but it stores the sound mode.
            PolicyUrlProvider.putString("SWITCH_MAIN_TYPE","MAIN_TYPE_SOUND")
        }

    }


}
