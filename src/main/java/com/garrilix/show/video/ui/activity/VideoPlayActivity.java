/*
 * Opens a player page that keeps the screen on. start puts the start index, the current page and
 * the list into the Intent; the list is serialised by Gson into one JSON string under "bean".
 * onCreate hands the whole extras Bundle to VideoDetailsFragment as its arguments, so the fragment
 * reads the same three keys.
 */
package com.garrilix.show.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.google.gson.Gson;

import java.util.List;

/** The full-screen player: the feed page over the given list, from index, paging on from currentPage (-2: no refresh). */
public class VideoPlayActivity extends AppCompatActivity {

    public static void start(Context context, int index, List<VideoTypeListBean.Result.Data.Data_2> list, int currentPage) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("currentPage", currentPage);
        intent.putExtra("bean", new Gson().toJson(list));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            VideoDetailsFragment fragment = new VideoDetailsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
