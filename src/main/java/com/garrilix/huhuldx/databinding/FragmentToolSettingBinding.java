/*
 * Defines the settings screen's binding contract. The subclass casts the inflated views into the
 * constructor, and callers bind the fragment through setFragment so that clicks can reach it.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.ui.fragment.ToolSettingFragment;
import com.garrilix.huhuldx.viewmodel.ToolUserMeSettingModel;

/**
 * Base binding for the settings layout. It keeps the back button, two switches, two item rows and the vivo hint;
 * the other views are accepted and dropped.
 */
public abstract class FragmentToolSettingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    /**
     * Read by the subclass's click callbacks at click time; it stays null until setFragment is
     * called.
     */
    @Bindable
    protected ToolSettingFragment fragment;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final RelativeLayout itemLayoutTwo;
    @NonNull
    public final Switch switchOne;
    @NonNull
    public final Switch switchTwo;
    @NonNull
    public final TextView vivoHint;

    /**
     * Mapping is by position, not name: topLayout becomes itemLayout, topLayout2 becomes
     * itemLayoutTwo and oneworldLeftName becomes vivoHint. The subclass fills these from slots 4,
     * 5 and 12, so the order here must match its casts.
     */
    protected FragmentToolSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, TextView oneworldLeftName, TextView oneworldLeftName22, TextView oneworldLeftName223, RelativeLayout settingTopbar, Switch switchOne, Switch switchTwo, RelativeLayout topLayout, RelativeLayout topLayout2, RelativeLayout topLayout23, RelativeLayout topLayout233, AppCompatTextView usersettingTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backBtn;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.itemLayout = topLayout;
        this.itemLayoutTwo = topLayout2;
        this.vivoHint = oneworldLeftName;
    }

    public abstract void setFragment(@Nullable ToolSettingFragment fragment);

    /**
     * Lets a view model variable be bound; the shown subclass's setViewModel ignores it.
     */
    public abstract void setViewModel(@Nullable ToolUserMeSettingModel viewModel);

}
