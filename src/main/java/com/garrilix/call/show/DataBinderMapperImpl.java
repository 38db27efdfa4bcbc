/*
 * Binds activity_main and names this module's variables. getDataBinder builds
 * ActivityMainBindingImpl only when the layout id matches and the root's tag is
 * layout/activity_main_0, and getLayoutId maps that tag back to the id. convertBrIdToString turns
 * BR ids into names. collectDependencies lists seven library mappers so that their layouts resolve
 * too.
 */
package com.garrilix.call.show;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.call.show.databinding.ActivityMainBindingImpl;
import com.wangbang.huhldx.R;

import java.util.ArrayList;
import java.util.List;

/** The main screen module's mapper (activity_main) and the library mappers it depends on. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_main) {
      if ("layout/activity_main_0".equals(view.getTag())) {
        return new ActivityMainBindingImpl(component, view);
      }
      // A matching layout id with another tag throws instead of returning null.
      throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, null included, yields 0.
    return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case BR._all: return "_all";
      case BR.presenter: return "presenter";
      case BR.viewModel: return "viewModel";
      // Ids other than 0, 1 and 2 are unknown here and return null.
      default: return null;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the entries added below.
    List<DataBinderMapper> result = new ArrayList<>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.base.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.common_call_show.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }
}
