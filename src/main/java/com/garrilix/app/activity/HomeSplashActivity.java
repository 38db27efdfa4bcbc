package com.garrilix.app.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.app.AppConfig;
import com.garrilix.common.utils.PermissionUtils;

import unnamed.AgreementView;
import unnamed.NavigationHelper;
import unnamed.UserInfoManager;

/**
 * The launcher: the agreement first, while it is not accepted; then, as the agreement's Agree does,
 * the SDKs and the start-up fetch, and the main screen. Started again on a hot start, it returns to
 * the screen the user left.
 */
public class HomeSplashActivity extends AppCompatActivity implements AgreementView
{
    /** The screen after the splash: the one the launcher entry names (meta-data "route"), kept through the agreement. */
    private static String route = "/library_mvvm/MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only a launcher start reads the route. Because the field is static, a hot start keeps
        // the launch's route.
        if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER))
        {
            try
            {
                Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
                // Missing meta-data or a missing key falls back to the main screen. A failed
                // lookup keeps the current route.
                route = meta != null ? meta.getString("route", "/library_mvvm/MainActivity") : "/library_mvvm/MainActivity";
            }
            catch (PackageManager.NameNotFoundException ignored)
            {
            }
        }
        if (PermissionUtils.isAgreeRequired())
        {
            // The agreement screen takes over, and this activity still finishes below.
            startActivity(new Intent(this, AgreementActivity.class));
        }
        else if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER))
        {
            AppConfig.instance.initSdk();
            new UserInfoManager(this).fetchUserInfo();
            // The activity stays open: the fetch ends in onError or onRetry, and those navigate
            // and finish.
            return;
        }
        else if (!AppConfig.instance.isFromBackground())
        {
            // A return from the background skips navigation and just finishes, leaving the user on
            // the screen they left.
            NavigationHelper.INSTANCE.navigate(route);
        }
        AppConfig.instance.setFromBackground(false);
        finish();
    }

    /** The start-up fetch is done (a failed one is asked again on the next start): on to the route. */
    @Override
    public void onError(int errorCount, String errorMessage)
    {
        NavigationHelper.INSTANCE.navigate(route);
        finish();
    }

    @Override
    public void onRetry(String errorMessage)
    {
        onError(0, errorMessage);
    }
}
