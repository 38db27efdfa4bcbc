/*
 * Binds the my-call-show page. The page has a root layout, an included title bar and four text
 * views. executeBindings copies the view model's callShowName and soundName LiveData into the two
 * name texts and registers each one as a local field. That way a later change marks just its own
 * bit. Invalidation, pending checks, the lifecycle owner and each binding pass are all forwarded
 * to the included title-bar binding. The two buttons' callbacks route to the click handler by
 * source id.
 */
package com.garrilix.huhuldx.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.huhuldx.BindingIds;
import com.garrilix.huhuldx.ui.fragment.ToolMyCallShowFragment;
import com.garrilix.huhuldx.viewmodel.ToolMyCallShowViewModel;

import unnamed.ClickListener;

/**
 * Binds the my-call-show page. Dirty bits: 0x1 callShowName, 0x2 soundName, 0x4 click handler,
 * 0x8 view model, 0x10 full rebind.
 */
public class ToolFragmentMyCallShowBindingImpl extends ToolFragmentMyCallShowBinding implements ClickListener.Listener {

    /**
     * IncludedLayouts(6) matches the six binding slots. setIncludes(0, ...) places the "title_bar"
     * include under the root and puts its binding in slot 1, which the constructor casts to
     * TitleBarBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Slot 1 is the title bar included directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"title_bar"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar});
    }
    @NonNull
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentMyCallShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No view-id table is passed, so every other view is found only by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ToolFragmentMyCallShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TitleBarBinding) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Makes this binding the parent of the title bar's binding, so the title bar's rebind
        // requests run through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCallShowName.setTag(null);
        this.tvSoundName.setTag(null);
        this.tvToVideo.setTag(null);
        this.tvToSound.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 marks a full rebind: both name blocks and the listener block all test it.
            mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, so executeBindingsOn below fully binds its views
        // too.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's flags or the included title bar's still need a pass.
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.click == variableId) {
            setClick((ToolMyCallShowFragment.CallShowNavClickHandler) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((ToolMyCallShowViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable ToolMyCallShowFragment.CallShowNavClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ToolMyCallShowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar can observe its own LiveData as well.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local fields 0 and 1 exist. Example: a soundName change arrives as field 1 and sets
        // 1 << 1 = 0x2.
        if (fieldId == BindingIds.all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolMyCallShowViewModel viewModel = mViewModel;
        // 0x19 is 0x1 (callShowName), 0x8 (new view model) and 0x10 (full rebind); 0x1a below is
        // the same with 0x2. The click bit 0x4 is in neither mask, so setClick reruns no block;
        // the handler is read at click time.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<String> callShowName = viewModel != null ? viewModel.getCallShowName() : null;
            updateLiveDataRegistration(0, callShowName);
            TextViewBindingAdapter.setText(this.tvCallShowName, callShowName != null ? callShowName.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<String> soundName = viewModel != null ? viewModel.getSoundName() : null;
            updateLiveDataRegistration(1, soundName);
            TextViewBindingAdapter.setText(this.tvSoundName, soundName != null ? soundName.getValue() : null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.tvToVideo.setOnClickListener(mCallback1);
            this.tvToSound.setOnClickListener(mCallback2);
        }
        // Runs the title bar's own pending bindings within this same pass.
        executeBindingsOn(includeTitle);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ToolMyCallShowFragment.CallShowNavClickHandler click = this.mClick;
        if (click == null) {
            return;
        }
        // Any id other than 1 switches to sound. Only ids 1 and 2 are ever created.
        if (sourceId == 1) {
            click.switchToVideo();
        } else {
            click.switchToSound();
        }
    }
}
