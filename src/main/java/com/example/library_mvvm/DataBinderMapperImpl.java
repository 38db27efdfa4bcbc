/*
 * Serves the title_bar layout to the data-binding runtime. getDataBinder builds TitleBarBinding
 * only when both the layout id and the root view's tag match. getLayoutId turns that tag back into
 * the id. collectDependencies names two more library mappers to merge in.
 */
package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;

import java.util.ArrayList;
import java.util.List;

/** The MVVM library's mapper: its one data-binding layout is the shared title bar. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id returns null, leaving the layout to other mappers.
    if (layoutId == R.layout.title_bar) {
      if ("layout/title_bar_0".equals(view.getTag())) {
        return new TitleBarBinding(component, view);
      }
      // A matching id with a different tag throws here instead of returning null.
      throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/title_bar_0".equals(tag) ? R.layout.title_bar : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the all-variables id, gets a name, since this layout declares no variables.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }
}
