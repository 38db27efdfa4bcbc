// Stand-in for GuideView (com.binioter:guideview, not served): the view a guide shows over its target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);
}
