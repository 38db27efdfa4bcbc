/*
 * Settings screen wired through data binding: setFragment(this) hands this fragment to the
 * binding, and two switches mirror boolean preferences in PolicyUrlProvider. initData loads the
 * switch states, the save methods write the current checked state back, and the navigate methods
 * open the logout or permission fragment in a BaseReplaceFragmentActivity.
 */
package com.garrilix.huhuldx.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.common.destroy.fragment.LogOutFragment;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.databinding.FragmentToolSettingBinding;
import com.garrilix.huhuldx.viewmodel.ToolUserMeSettingModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import unnamed.PolicyUrlProvider;
import unnamed.StatusBarHelper;

public class ToolSettingFragment extends BaseDbFragment<ToolUserMeSettingModel, FragmentToolSettingBinding> {
    private Activity activity;

    @Override
    public void initData() {
        super.initData();
        // When nothing is stored yet, display-to-show starts on and wallpaper audio starts off.
        mDatabind.switchTwo.setChecked(PolicyUrlProvider.getBoolean("IS_DISPLAY_TO_SHOW", true));
        mDatabind.switchOne.setChecked(PolicyUrlProvider.getBoolean("IS_WALLPAPER_AUDIO", false));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        mDatabind.setViewModel(mViewModel);
        mDatabind.setFragment(this);
        StatusBarHelper.setNormalStyle(getActivity());
        // The hint is hidden only when IS_VIVO is stored as true; otherwise it keeps the layout's
        // visibility.
        if (PolicyUrlProvider.getBoolean("IS_VIVO", false)) {
            mDatabind.vivoHint.setVisibility(View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tool_setting;
    }

    public void navigateToLogOut() {
        // A null activity means initView has not run, so the tap does nothing.
        if (activity != null) {
            BaseReplaceFragmentActivity.start(new LogOutFragment(), activity);
        }
    }

    public void navigateToPermiss() {
        if (activity != null) {
            BaseReplaceFragmentActivity.start(new ToolSetPermissFragment(), activity);
        }
    }

    public void saveWallpaperAudio() {
        // Stores the switch's state at the time of the call, so it has to be called after the
        // switch has changed.
        if (mDatabind.switchOne.isChecked()) {
            PolicyUrlProvider.putBoolean("IS_WALLPAPER_AUDIO", true);
        } else {
            PolicyUrlProvider.putBoolean("IS_WALLPAPER_AUDIO", false);
        }
    }

    public void saveDisplayToShow() {
        if (mDatabind.switchTwo.isChecked()) {
            PolicyUrlProvider.putBoolean("IS_DISPLAY_TO_SHOW", true);
        } else {
            PolicyUrlProvider.putBoolean("IS_DISPLAY_TO_SHOW", false);
        }
    }

    public void finishHost() {
        // Needs initView to have cached the activity; there is no null check here.
        activity.finish();
    }
}
