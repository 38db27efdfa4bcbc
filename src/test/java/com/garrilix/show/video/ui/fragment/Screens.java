package com.garrilix.show.video.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.app.AppDriver;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserInfoManager;

/** Opens a page of the app in its fragment screen and waits for what the backend stand-in sends. */
final class Screens {
    /**
     * Every driver opened, so closeAll reaches them even when a test stops early.
     */
    private static final List<AppDriver> opened = new ArrayList<>();

    private Screens() {
    }

    static AppDriver open(Fragment page) throws Exception {
        UserInfoManager.setAppConfig(new AppConfigBean()); // this entry skips the start-up fetch
        // A plain activity hosts the launch; the fragment screen is started from it.
        AppDriver app = new AppDriver().launch(Activity.class.getName());
        opened.add(app);
        BaseReplaceFragmentActivity.start(page, app.current());
        // 300 ms lets the first responses arrive.
        return app.settle(Duration.ofMillis(300));
    }

    /** Closes the screens, so their pages leave the event bus. */
    static void closeAll() throws Exception {
        for (AppDriver app : opened) app.close();
        opened.clear();
    }

    static boolean shows(AppDriver app, String idOrText) {
        return app.find(idOrText) != null;
    }

    /** Items of the visible list with this id. */
    static int count(AppDriver app, String listId) {
        View list = app.find(listId);
        // -1 means no visible list with that id, apart from 0 for an empty one.
        return list == null ? -1 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The visible view with this id inside the list row (or view) that shows the text. */
    static View in(AppDriver app, String text, int id) {
        View v = app.find(text);
        while (v.getParent() instanceof ViewGroup && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(id);
    }
}
