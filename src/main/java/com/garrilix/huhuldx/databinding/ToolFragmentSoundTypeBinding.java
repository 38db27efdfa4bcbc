/*
 * Declares the typed view references and the two bindable variables of the sound type layout, with
 * setters left to a generated subclass. The constructor receives eleven views from the subclass
 * and stores eight of them as public fields. The view model and the click proxy are held as
 * protected fields for the subclass to read during binding.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.donkingliang.labels.LabelsView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.huhuldx.ui.fragment.ToolSoundTypeFragment;
import com.garrilix.huhuldx.viewmodel.ToolSoundTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentSoundTypeBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LabelsView labelsView;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Filled from the translucentLayout constructor parameter.
     */
    @NonNull
    public final FrameLayout flTranslucent;

    @NonNull
    public final ShapeConstraintLayout shapeLayout;

    @NonNull
    public final ViewPager2 vpNews;


    /**
     * These are written only by the subclass setters, and executeBindings reads them there.
     */
    @Bindable
    protected ToolSoundTypeViewModel viewModel;
    @Bindable
    protected ToolSoundTypeFragment.SoundTypeActions clickProxy;

    /**
     * The parameter order differs from the field order, so the subclass has to pass views in
     * exactly this order, with the root layout first.
     */
    protected ToolFragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeConstraintLayout shapeLayout
        , FrameLayout frameLayout
        , FrameLayout translucentLayout
        , ImageView ivBack
        , ImageView ivSearch
        , ImageView ivSearchIcon
        , LabelsView labelsView
        , MagicIndicator magicIndicator
        , TextView textView7
        , TextView tvSearch
        , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.labelsView = labelsView;
        this.magicIndicator = magicIndicator;
        this.flTranslucent = translucentLayout;
        this.shapeLayout = shapeLayout;
        this.vpNews = viewPager;


    }
    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable ToolSoundTypeViewModel ViewModel);
    public abstract void setClickProxy(@Nullable ToolSoundTypeFragment.SoundTypeActions ClickProxy);
}
