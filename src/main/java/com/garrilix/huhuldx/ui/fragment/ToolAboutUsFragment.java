/*
 * Shows the About page: the app version, a filing number when one is configured, and links that
 * open the user agreement or privacy policy in WebViewActivity. The host activity stored in
 * initView is what the version lookup, both policy links and close rely on. The fragment and its
 * view model are also handed to the data binding there.
 */
package com.garrilix.huhuldx.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrilix.common.utils.DeviceUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.databinding.FragmentAboutUsToolBinding;
import com.garrilix.huhuldx.viewmodel.ToolUserMeSettingModel;
import com.garrilix.mvvm.base.BaseDbFragment;

import org.greenrobot.eventbus.EventBus;

import unnamed.PolicyUrlProvider;
import unnamed.StatusBarHelper;
import unnamed.UserInfoManager;

public class ToolAboutUsFragment extends BaseDbFragment<ToolUserMeSettingModel, FragmentAboutUsToolBinding> {

    private Activity activity;

    @Override
    public void createObserver() {
        super.createObserver();
    }

    /**
     * Returns without navigating when there is no activity or the url is empty. Otherwise it
     * passes Url, Title and a fixed Task of "Login" as extras.
     */
    private void openWebPage(String url, String title) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        bundle.putString("Url", url);
        bundle.putString("Task", "Login");
        bundle.putString("Title", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        mDatabind.versionText.setText("版本：v"+ DeviceUtils.getVersionName(activity));
        // The filing line is set only for a non-empty value; otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(UserInfoManager.appConfig.getApp_beian())){
            mDatabind.beianView.setText("APP备案号："+UserInfoManager.appConfig.getApp_beian());
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        mDatabind.setViewModel(mViewModel);
        mDatabind.setFragment(this);
        mDatabind.setLifecycleOwner(this);
        StatusBarHelper.setNormalStyle(getActivity());
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_about_us_tool;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void openUserAgreement() {
        if (activity != null) {
            // A missing entry falls back to "", which openWebPage treats as nothing to open.
            String url = PolicyUrlProvider.getString("用户协议", "");
            openWebPage(url, "用户协议");
        }
    }

    public void openPrivacyPolicy() {
        if (activity != null) {
            String url = PolicyUrlProvider.getString("隐私政策", "");
            openWebPage(url, "隐私政策");
        }
    }

    public void close() {
        // Relies on the activity stored in initView; if it is still null, this call throws.
        activity.finish();
    }
}
