/*
 * Abstract binding for the my-call-show page. It holds the view references the subclass passes in
 * and the two bindable variables. Subclasses implement the two setters, which write mClick and
 * mViewModel. The getters return whatever was last stored.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.huhuldx.ui.fragment.ToolMyCallShowFragment;
import com.garrilix.huhuldx.viewmodel.ToolMyCallShowViewModel;

/**
 * Base binding for the my-call-show page: the included title bar, the call-show and ringtone
 * names, and the buttons that go to the video and ringtone tabs.
 */
public abstract class ToolFragmentMyCallShowBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarBinding includeTitle;
    @NonNull
    public final TextView tvCallShowName;
    @NonNull
    public final TextView tvSoundName;
    @NonNull
    public final TextView tvToVideo;
    @NonNull
    public final TextView tvToSound;

    /**
     * Read when a click arrives, not at bind time. A null value makes the implementing class
     * ignore the click.
     */
    @Bindable
    protected ToolMyCallShowFragment.CallShowNavClickHandler mClick;
    @Bindable
    protected ToolMyCallShowViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observed fields. The implementing class
     * passes 2, one for each name LiveData.
     */
    protected ToolFragmentMyCallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBarBinding includeTitle, TextView tvCallShowName, TextView tvSoundName, TextView tvToVideo,
            TextView tvToSound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.tvCallShowName = tvCallShowName;
        this.tvSoundName = tvSoundName;
        this.tvToVideo = tvToVideo;
        this.tvToSound = tvToSound;
    }

    public abstract void setClick(@Nullable ToolMyCallShowFragment.CallShowNavClickHandler click);

    @Nullable
    public ToolMyCallShowFragment.CallShowNavClickHandler getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable ToolMyCallShowViewModel viewModel);

    @Nullable
    public ToolMyCallShowViewModel getViewModel() {
        return mViewModel;
    }
}
