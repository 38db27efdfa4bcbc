package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.garrilix.show.R;

/** The first-use hints over the feed: type 0 how to set a call show, type 1 swipe for more videos. */
public class GuideOverlay implements Component {
    private final Activity activity;
    private final int type;

    public GuideOverlay(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent. Any type other than 0 shows the swipe hint.
        View view = inflater.inflate(R.layout.layout_guide_overlay, null);
        ((TextView) view.findViewById(R.id.guideTipsTv)).setText(activity.getString(type == 0 ? R.string.guide_set_call_show : R.string.guide_swipe));
        return view;
    }
}
