/*
 * Hosts a full-screen video player. start packs the clicked index, the page number and the whole
 * video list into an Intent, with the list stored as Gson JSON under "bean". initView passes those
 * same extras unchanged to a ToolVideoDetailsFragment placed in R.id.content. The screen stays on
 * while this window is shown, and closing it fades out.
 */
package com.garrilix.huhuldx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common_call_show.viewmodel.VideoPlayViewModel;
import com.garrilix.huhuldx.R;
import com.garrilix.huhuldx.ui.fragment.ToolVideoDetailsFragment;
import com.garrilix.mvvm.base.BaseNoDbActivity;

import java.util.List;

@Route(path = "/library_mvvm/ToolVideoPlayActivity")
public class ToolVideoPlayActivity extends BaseNoDbActivity<VideoPlayViewModel> {

    /**
     * The fragment is built only once. Its arguments are the launching Intent's extras, so it
     * reads the "index", "currentPage" and "bean" keys that start sets.
     */
    private void showDetailsFragment() {
        if (detailsFragment == null) {
            detailsFragment = new ToolVideoDetailsFragment();
            Bundle bundle = getIntent().getExtras();
            detailsFragment.setArguments(bundle);
        }
        addFragment(detailsFragment, R.id.content);
    }
    //详情栏目
    private ToolVideoDetailsFragment detailsFragment;

    public static void start(Context context, int index, List<VideoTypeListBean.Result.Data.Data_2> list, int currentPage) {
        Intent intent = new Intent(context, ToolVideoPlayActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("currentPage", currentPage);
        // The list travels as a JSON string, so the receiver must parse it back with Gson into the
        // same Data_2 type.
        intent.putExtra("bean", new Gson().toJson(list));
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showDetailsFragment();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }
}
