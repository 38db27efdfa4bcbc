/*
 * Declares the abstract data-binding class for the about-us screen. A subclass casts the inflated
 * views into its constructor, and the views the screen needs stay reachable as public final
 * fields. Callers supply the fragment that click handling uses through the abstract setters.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.ui.fragment.ToolAboutUsFragment;
import com.garrilix.huhuldx.viewmodel.ToolUserMeSettingModel;

/**
 * Base binding for the about-us layout. Only six of the views handed to the constructor are kept
 * as fields; the rest are used for casting and then dropped.
 */
public abstract class FragmentAboutUsToolBinding extends ViewDataBinding {

    @NonNull
    public final TextView aboutusBottom;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout firstItemLayout;
    @NonNull
    public final RelativeLayout secondItemLayout;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView beianView;
    /**
     * Holds the fragment passed to setFragment. The subclass's click callbacks read it at click
     * time, so it may stay null until it is set.
     */
    @Bindable
    protected ToolAboutUsFragment fragment;

    /**
     * Arguments are stored under new names: aboutusPrivate becomes firstItemLayout,
     * aboutusProtocol becomes secondItemLayout, aboutusVersion becomes versionText, aboutusNoStr
     * becomes beianView and backBtn becomes backButton. The parameter order must match the
     * subclass's casts.
     */
    protected FragmentAboutUsToolBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView aboutusBottom, ImageView aboutusNo, TextView aboutusNoStr, RelativeLayout aboutusPrivate, RelativeLayout aboutusProtocol, TextView aboutusVersion, ImageView backBtn, TextView itemCache, TextView itemCache2, TextView oneworldLeftName, TextView oneworldLeftName2, TextView oneworldLeftName22, ImageView oneworldRightFinish, ImageView oneworldRightFinish2, RelativeLayout settingTopbar, AppCompatTextView usersettingTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutusBottom = aboutusBottom;
        this.firstItemLayout = aboutusPrivate;
        this.secondItemLayout = aboutusProtocol;
        this.versionText = aboutusVersion;
        this.beianView = aboutusNoStr;
        this.backButton = backBtn;
    }

    public abstract void setFragment(@Nullable ToolAboutUsFragment fragment);

    public abstract void setViewModel(@Nullable ToolUserMeSettingModel viewModel);

}
