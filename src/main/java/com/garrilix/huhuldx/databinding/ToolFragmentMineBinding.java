/*
 * Declares the abstract binding for the mine screen. It holds five of the ten views given to its
 * constructor and two bindable variables, a click handler and a user view model, which are set
 * through abstract setters.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.huhuldx.ui.fragment.ToolMineFragment;
import com.garrilix.huhuldx.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentMineBinding extends ViewDataBinding {

    @Bindable
    protected ToolMineFragment.MineNavClickHandler clickHandler;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ShapeRecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootFrame;
    @Bindable
    protected ToolUserViewModel viewModel;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView secondIcon;

    /**
     * The kept views are stored under new names: assetsFrameDetailsRoot becomes rootFrame,
     * rightIcon becomes firstIcon, rightIconTwo becomes secondIcon, rvMenuList becomes
     * recyclerView and tvUserName becomes nameText. guideLine, ivUserAvatar, tvCancelAccount,
     * tvCopyinviteCode and tvInvitetip are dropped.
     */
    protected ToolFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout assetsFrameDetailsRoot, Guideline guideLine, ImageView ivUserAvatar, ImageView rightIcon, ImageView rightIconTwo, ShapeRecyclerView rvMenuList, TextView tvCancelAccount, TextView tvCopyinviteCode, TextView tvInvitetip, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = assetsFrameDetailsRoot;
        this.firstIcon = rightIcon;
        this.secondIcon = rightIconTwo;
        this.recyclerView = rvMenuList;
        this.nameText = tvUserName;
    }

    /**
     * Both setters are left to a subclass, which decides how a new value is stored and rebound.
     */
    public abstract void setClickHandler(@Nullable ToolMineFragment.MineNavClickHandler clickHandler);
    public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

}
