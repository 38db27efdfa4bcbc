package com.garrilix.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.app.AppConfig;
import com.garrilix.common.utils.PermissionUtils;

import unnamed.NavigationHelper;

/**
 * The launcher: the agreement first, while it is not accepted; then the main screen. Started again
 * on a hot start, it returns to the screen the user left.
 */
public class HomeSplashActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.isAgreeRequired())
        {
            startActivity(new Intent(this, AgreementActivity.class));
        }
        else if (!AppConfig.instance.isFromBackground())
        {
            NavigationHelper.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
        finish();
    }
}
