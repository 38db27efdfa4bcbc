/*
 * The same permission row list as SetPermissRecycerView, reusing its adapter and setup but with
 * its own listener type. Taps on rows not yet granted reach that listener, if one is set.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ccy.ItemStringBean;

import java.util.List;

/** The rows of the permissions still missing; a tap names the permission to the listener. */
public class SetPermissRecycerViewNo extends RecyclerView {
    public interface OnClickItemPermissListenerNo {
        void onPermissItemSelected(String label);
    }

    private OnClickItemPermissListenerNo listener;
    /**
     * Taps go through this lambda, so a listener set after construction still receives them.
     */
    private final SetPermissRecycerView.PermissAdapter adapter = new SetPermissRecycerView.PermissAdapter(label -> {
        if (listener != null) listener.onPermissItemSelected(label);
    });

    public SetPermissRecycerViewNo(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        SetPermissRecycerView.setup(this, adapter);
    }

    public void setOnClickItemPermissListen(OnClickItemPermissListenerNo listener) {
        this.listener = listener;
    }

    public void setPermissList(List<ItemStringBean> list, String title) {
        // The list is kept by reference; call refresh to redraw.
        adapter.items = list;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
