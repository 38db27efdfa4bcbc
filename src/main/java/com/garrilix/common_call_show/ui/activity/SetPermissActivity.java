/*
 * Opens the permission page by placing a SetPermissFragment as the activity's entire content. The
 * intent's extras are passed to it as the fragment's arguments.
 */
package com.garrilix.common_call_show.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.show.video.ui.fragment.SetPermissFragment;

/** Hosts the permission page; its extras (home_guide) become the page's arguments. */
public class SetPermissActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetPermissActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding another would stack a second copy on top.
        if (savedInstanceState == null) {
            SetPermissFragment fragment = new SetPermissFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
