/*
 * Subclasses supply a layout id and two hooks. initData always runs right after initView in the
 * same onViewCreated, so it may use views that initView looked up. VM is only a type parameter
 * here.
 */
package com.garrilix.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/** A page with a plain layout (layoutId): initView then initData once its view exists. */
public abstract class BaseVideoFragment<VM extends BaseViewModel> extends Fragment {

    public abstract int layoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the view itself.
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData();
    }

    public View findViewById(int id) {
        // Returns null, rather than throwing, before the view is created or after it is destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }

    /** The page has no view any more (destroyed or detached). */
    public boolean isFragmentInvalid() {
        // Lets code running after the view is gone tell that findViewById will return null.
        return !isAdded() || getView() == null;
    }
}
