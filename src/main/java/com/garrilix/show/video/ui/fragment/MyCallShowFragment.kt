/*
 * Shows the names of the chosen call show and ringtone, and lets the user leave while recording
 * which tab to switch to. initData copies the stored SET_CALL_SHOW_NAME and SET_SOUND_NAME values
 * into the view model's LiveData, which the layout reads through setViewModel. The action methods
 * close the activity and store SWITCH_MAIN_TYPE.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMyCallShowBinding
import com.garrilix.show.video.viewmodel.MyCallShowViewModel
import unnamed.PolicyUrlProvider

/**我的来电秀*/
class MyCallShowFragment : BaseDbFragment<MyCallShowViewModel, FragmentMyCallShowBinding>() {


  override fun initData() {
    // Empty stored names are skipped, so the LiveData keeps its earlier value.
    if (!TextUtils.isEmpty(PolicyUrlProvider.getString("SET_CALL_SHOW_NAME"))){
      mViewModel.callShowName().value = PolicyUrlProvider.getString("SET_CALL_SHOW_NAME")
    }
    if (!TextUtils.isEmpty(PolicyUrlProvider.getString("SET_SOUND_NAME"))){
      mViewModel.soundName().value = PolicyUrlProvider.getString("SET_SOUND_NAME")
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    mDatabind.setClickProxy(MyCallShowActions())
    mDatabind.setViewModel(mViewModel)
    mDatabind.titleBar.titleBar.setTitle("我的来电秀")
    mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
      // 关闭当前页面
      override fun onLeftClick(view: View) {
        activity?.finish()
      }

      override fun onTitleClick(view: View) {}
      override fun onRightClick(view: View) {}
    })

  }

  override fun layoutId(): Int = R.layout.fragment_my_call_show

  inner class MyCallShowActions {
    /**
     * finish() only schedules the activity to close, so the putString after it still runs in the
     * same call.
     */
    fun switchToVideo() {
      // 结束当前Activity
      activity?.finish()

      // 保存回到主界面后要切换的选项
      PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO")
    }

    /**
     * Differs from switchToVideo only in storing MAIN_TYPE_SOUND.
     */
    fun switchToSound() {
      // 结束当前Activity
      activity?.finish()

      // 保存回到主界面后要切换的选项
      PolicyUrlProvider.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND")
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

}
