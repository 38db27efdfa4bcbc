package com.garrilix.common_call_show.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common_call_show.R;

import unnamed.PolicyUrlProvider;

/** Shown over a system settings page: the saved hint (pref 权限说明) of what to switch on; a tap closes it. */
public class SettingGuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_guide);
        ((TextView) findViewById(R.id.settingGuideTv)).setText(PolicyUrlProvider.getString("权限说明", ""));
        // A tap anywhere on the layout closes the guide and shows the settings page beneath again.
        findViewById(R.id.settingGuideLay).setOnClickListener(v -> finish());
    }
}
