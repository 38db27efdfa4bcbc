/*
 * Maps layout resource ids and root view tags to the data-binding classes of fifteen fragment
 * layouts, and lists the mappers of other modules alongside it. getLayoutId turns a tag string
 * into a layout id through InnerLayoutIdLookup. getDataBinder turns a layout id into a compact
 * index through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the single tag expected
 * for that layout, and builds the matching binding class. convertBrIdToString turns variable ids
 * into names through InnerBrLookup. All tables are static, filled once by static initializers and
 * shared by every instance.
 */
package com.garrilix.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.databinding.FragmentAboutUsBindingImpl;
import com.garrilix.show.databinding.FragmentDrawVideoBindingImpl;
import com.garrilix.show.databinding.FragmentMainVideoBindingImpl;
import com.garrilix.show.databinding.FragmentMyCallShowBindingImpl;
import com.garrilix.show.databinding.FragmentMyCollectBindingImpl;
import com.garrilix.show.databinding.FragmentSearchSoundBindingImpl;
import com.garrilix.show.databinding.FragmentSmsVerificationBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentUserBindingImpl;
import com.garrilix.show.databinding.FragmentVideoPlayBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawDepositBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Compact indexes run from 1 to 15; none is 0 because 0 is what SparseIntArray.get returns for a
   * missing key, and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTABOUTUS = 1;

  private static final int LAYOUT_FRAGMENTDRAWVIDEO = 2;

  private static final int LAYOUT_FRAGMENTMAINVIDEO = 3;

  private static final int LAYOUT_FRAGMENTMYCALLSHOW = 4;

  private static final int LAYOUT_FRAGMENTMYCOLLECT = 5;

  private static final int LAYOUT_FRAGMENTSEARCHSOUND = 6;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 7;

  private static final int LAYOUT_FRAGMENTSOUNDTYPE = 8;

  private static final int LAYOUT_FRAGMENTSOUNDTYPELIST = 9;

  private static final int LAYOUT_FRAGMENTUSER = 10;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 11;

  private static final int LAYOUT_FRAGMENTVIDEOTYPE = 12;

  private static final int LAYOUT_FRAGMENTVIDEOTYPELIST = 13;

  private static final int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 14;

  private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORD = 15;

  /**
   * Keyed by layout resource id, valued by the compact index above; sized for its fifteen entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_video, LAYOUT_FRAGMENTMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_call_show, LAYOUT_FRAGMENTMYCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_sound, LAYOUT_FRAGMENTSEARCHSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type, LAYOUT_FRAGMENTSOUNDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type_list, LAYOUT_FRAGMENTSOUNDTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type, LAYOUT_FRAGMENTVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type_list, LAYOUT_FRAGMENTVIDEOTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_draw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_drawals_record, LAYOUT_FRAGMENTWITHDRAWALSRECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id not listed in the table yields 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout variant was inflated; a missing tag is treated
      // as a fatal error, not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout path with suffix _0. For example, layoutId
      // R.layout.fragment_user gives index 10, and a view tagged "layout/fragment_user_0" gets a
      // new FragmentUserBindingImpl, while any other tag on that view throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWVIDEO: {
          if ("layout/fragment_draw_video_0".equals(tag)) {
            return new FragmentDrawVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINVIDEO: {
          if ("layout/fragment_main_video_0".equals(tag)) {
            return new FragmentMainVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCALLSHOW: {
          if ("layout/fragment_my_call_show_0".equals(tag)) {
            return new FragmentMyCallShowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSOUND: {
          if ("layout/fragment_search_sound_0".equals(tag)) {
            return new FragmentSearchSoundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPE: {
          if ("layout/fragment_sound_type_0".equals(tag)) {
            return new FragmentSoundTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPELIST: {
          if ("layout/fragment_sound_type_list_0".equals(tag)) {
            return new FragmentSoundTypeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPE: {
          if ("layout/fragment_video_type_0".equals(tag)) {
            return new FragmentVideoTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPELIST: {
          if ("layout/fragment_video_type_list_0".equals(tag)) {
            return new FragmentVideoTypeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
          if ("layout/fragment_with_draw_deposit_0".equals(tag)) {
            return new FragmentWithDrawDepositBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_draw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWALSRECORD: {
          if ("layout/fragment_with_drawals_record_0".equals(tag)) {
            return new FragmentWithDrawalsRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_drawals_record is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table, since every listed index either
    // returns a binding or throws.
    return null;
  }

  /**
   * Overload for layouts that produce several root views; only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout with a tagged first view still ends at return
      // null; a missing tag on that view throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Exact string match on the tag, e.g. "layout/fragment_about_us_0" gives
    // R.layout.fragment_about_us; unboxing happens only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 give "_all", "click" and "vm"; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of seven mappers on each call, in a fixed order; nothing here is cached
    // between calls.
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

  /**
   * Held in a nested class, so by Java class-initialization rules this table is built on its first
   * use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Keys are the tag strings that getDataBinder compares against; values are the R.layout ids that
   * INTERNAL_LAYOUT_ID_LOOKUP is keyed by, so a tag reaches a binding only when a layout appears
   * in both tables.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/fragment_about_us_0", com.garrilix.show.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_draw_video_0", com.garrilix.show.R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_main_video_0", com.garrilix.show.R.layout.fragment_main_video);
      sKeys.put("layout/fragment_my_call_show_0", com.garrilix.show.R.layout.fragment_my_call_show);
      sKeys.put("layout/fragment_my_collect_0", com.garrilix.show.R.layout.fragment_my_collect);
      sKeys.put("layout/fragment_search_sound_0", com.garrilix.show.R.layout.fragment_search_sound);
      sKeys.put("layout/fragment_sms_verification_0", com.garrilix.show.R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_sound_type_0", com.garrilix.show.R.layout.fragment_sound_type);
      sKeys.put("layout/fragment_sound_type_list_0", com.garrilix.show.R.layout.fragment_sound_type_list);
      sKeys.put("layout/fragment_user_0", com.garrilix.show.R.layout.fragment_user);
      sKeys.put("layout/fragment_video_play_0", com.garrilix.show.R.layout.fragment_video_play);
      sKeys.put("layout/fragment_video_type_0", com.garrilix.show.R.layout.fragment_video_type);
      sKeys.put("layout/fragment_video_type_list_0", com.garrilix.show.R.layout.fragment_video_type_list);
      sKeys.put("layout/fragment_with_draw_deposit_0", com.garrilix.show.R.layout.fragment_with_draw_deposit);
      sKeys.put("layout/fragment_with_drawals_record_0", com.garrilix.show.R.layout.fragment_with_drawals_record);
    }
  }
}
