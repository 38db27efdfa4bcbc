/*
 * Maps layout resource ids and tag strings to generated binding classes for twelve fragment
 * layouts. getLayoutId turns a root tag such as "layout/tool_fragment_mine_0" into a resource id.
 * getDataBinder turns that id into a local number 1 to 12 through layoutIds, checks the view's tag
 * against the expected string and constructs the matching binding. convertBrIdToString names
 * binding variable ids 0 to 2. All three tables are static and written only in their static
 * initializers.
 */
package com.garrilix.huhuldx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.huhuldx.databinding.FragmentAboutUsToolBindingImpl;
import com.garrilix.huhuldx.databinding.FragmentToolSettingBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentMainVideoBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentMineBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentMyCallShowBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentMyCollectBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentSearchSoundBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentSoundTypeBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentSoundTypeListBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentVideoPlayBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentVideoTypeBindingImpl;
import com.garrilix.huhuldx.databinding.ToolFragmentVideoTypeListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds this module's twelve layouts, whose resource ids come from com.garrilix.home.R. Any other
 * layout gets null and is left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are resource ids and values are local case numbers 1 to 12 for the switch in
   * getDataBinder; a missing key reads as 0, which both getDataBinder overloads treat as not this
   * module's layout.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    // These numbers must stay in step with the case labels below; adding a layout means a new put
    // here, a new case and a new tag entry in InnerLayoutIdLookup.
    layoutIds.put(com.garrilix.home.R.layout.fragment_about_us_tool, 1);
    layoutIds.put(com.garrilix.home.R.layout.fragment_tool_setting, 2);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_main_video, 3);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_mine, 4);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_my_call_show, 5);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_my_collect, 6);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_search_sound, 7);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_sound_type, 8);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_sound_type_list, 9);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_video_play, 10);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_video_type, 11);
    layoutIds.put(com.garrilix.home.R.layout.tool_fragment_video_type_list, 12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 equals the number of mappers added. Unlike the home mapper, this list has no
    // com.garrilix.huhuldx or com.garrilix.show entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.base.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.common_call_show.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2; for example localId 2 gives
    // "vm".
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.tool_fragment_mine gives 4, while an id not stored in layoutIds gives
    // 0 and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag must equal the layout's tag string; a null tag fails here before any case is
      // tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same string stored for that layout in
      // InnerLayoutIdLookup; any other tag, such as one ending in _1, throws
      // IllegalArgumentException rather than returning null.
      switch(localizedLayoutId) {
        case  1: {
          // With layoutId fragment_about_us_tool and tag "layout/fragment_about_us_tool_0", a new
          // FragmentAboutUsToolBindingImpl is built on the given view; the same id with tag
          // "layout/tool_fragment_mine_0" reaches the throw below.
          if ("layout/fragment_about_us_tool_0".equals(tag)) {
            return new FragmentAboutUsToolBindingImpl(component, view);
          }
          // The message carries the received tag, so a mismatch between the layout id and the
          // view's tag shows which tag was actually found.
          throw new IllegalArgumentException("The tag for fragment_about_us_tool is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_tool_setting_0".equals(tag)) {
            return new FragmentToolSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_setting is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/tool_fragment_main_video_0".equals(tag)) {
            return new ToolFragmentMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_video is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/tool_fragment_mine_0".equals(tag)) {
            return new ToolFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_mine is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/tool_fragment_my_call_show_0".equals(tag)) {
            return new ToolFragmentMyCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_call_show is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/tool_fragment_my_collect_0".equals(tag)) {
            return new ToolFragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_collect is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/tool_fragment_search_sound_0".equals(tag)) {
            return new ToolFragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_search_sound is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/tool_fragment_sound_type_0".equals(tag)) {
            return new ToolFragmentSoundTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/tool_fragment_sound_type_list_0".equals(tag)) {
            return new ToolFragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/tool_fragment_video_play_0".equals(tag)) {
            return new ToolFragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_play is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/tool_fragment_video_type_0".equals(tag)) {
            return new ToolFragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
        }
        // Case 12 is the highest local number; no larger value can come from layoutIds.
        case  12: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from layoutIds, since every local number 1 to 12 either
    // returns or throws inside its case.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, without a HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a missing key; the check turns that into 0 instead of unboxing
    // null into a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of views[0] is read, and only a null tag has an effect, an exception; every
      // other path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * As a nested holder class, this table is built by Java on the first use of sKeys, that is,
     * the first convertBrIdToString call.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The ids match com.garrilix.huhuldx.BindingIds: all is 0, click is 1 and viewModel is 2,
      // though its name here is "vm".
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same twelve layouts as layoutIds, keyed by tag string; each value is the resource
     * id that getDataBinder then maps to its case number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_about_us_tool_0", com.garrilix.home.R.layout.fragment_about_us_tool);
      sKeys.put("layout/fragment_tool_setting_0", com.garrilix.home.R.layout.fragment_tool_setting);
      sKeys.put("layout/tool_fragment_main_video_0", com.garrilix.home.R.layout.tool_fragment_main_video);
      sKeys.put("layout/tool_fragment_mine_0", com.garrilix.home.R.layout.tool_fragment_mine);
      sKeys.put("layout/tool_fragment_my_call_show_0", com.garrilix.home.R.layout.tool_fragment_my_call_show);
      sKeys.put("layout/tool_fragment_my_collect_0", com.garrilix.home.R.layout.tool_fragment_my_collect);
      sKeys.put("layout/tool_fragment_search_sound_0", com.garrilix.home.R.layout.tool_fragment_search_sound);
      sKeys.put("layout/tool_fragment_sound_type_0", com.garrilix.home.R.layout.tool_fragment_sound_type);
      sKeys.put("layout/tool_fragment_sound_type_list_0", com.garrilix.home.R.layout.tool_fragment_sound_type_list);
      sKeys.put("layout/tool_fragment_video_play_0", com.garrilix.home.R.layout.tool_fragment_video_play);
      sKeys.put("layout/tool_fragment_video_type_0", com.garrilix.home.R.layout.tool_fragment_video_type);
      sKeys.put("layout/tool_fragment_video_type_list_0", com.garrilix.home.R.layout.tool_fragment_video_type_list);
    }
  }
}
