/*
 * A vertical list of permission rows on an adapter that can be shared. setPermissList swaps the
 * rows in and refresh redraws them. A tap on a row not yet granted goes through the adapter's
 * click to this view's listener, if one is set. setup and PermissAdapter are package-level, so the
 * sibling list reuses the same layout, spacing and row binding.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.decoration.GridSpacingItemDecoration;
import com.garrilix.common.utils.DisplayUtils;
import com.garrilix.show.R;

import java.util.List;

/** Permission rows (icon, name, state); a tap on a row not yet granted names its permission to the listener. */
public class SetPermissRecycerView extends RecyclerView {
    public interface OnClickItemPermissListener {
        void onPermissItemClick(String label);
    }

    private OnClickItemPermissListener listener;
    /**
     * The adapter holds this forwarding lambda, not the listener, so a listener set or replaced
     * later still receives taps.
     */
    private final PermissAdapter adapter = new PermissAdapter(label -> {
        if (listener != null) listener.onPermissItemClick(label);
    });

    public SetPermissRecycerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(this, adapter);
    }

    public void setOnClickItemPermissListen(OnClickItemPermissListener listener) {
        this.listener = listener;
    }

    /** The title names the list's mode; the rows look the same in both. */
    public void setPermissList(List<ItemStringBean> list, String title) {
        // The list is kept by reference, and nothing redraws until refresh is called.
        adapter.items = list;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    static void setup(RecyclerView view, PermissAdapter adapter) {
        // The 6 dp gap is converted to pixels for this screen before it is given to the spacing
        // decoration.
        int gap = DisplayUtils.dp2px(view.getContext(), 6);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.addItemDecoration(new GridSpacingItemDecoration(1, gap, gap, true));
        view.setAdapter(adapter);
    }

    static class PermissAdapter extends RecyclerView.Adapter<PermissAdapter.Holder> {
        List<ItemStringBean> items;
        private final OnClickItemPermissListener click;

        PermissAdapter(OnClickItemPermissListener click) {
            this.click = click;
        }

        @Override
        public int getItemCount() {
            // No list yet counts as empty, so the view can draw before setPermissList.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_permiss, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ItemStringBean item = items.get(position);
            holder.icon.setImageResource(item.getImgSrc());
            holder.name.setText(item.getPermissName());
            // A row counts as granted only when its state text is "true" in any letter case; null
            // or any other text shows the enable prompt.
            boolean granted = "true".equalsIgnoreCase(item.getPermissStats());
            holder.state.setText(granted ? "已开启" : "去开启");
            holder.state.setTextColor(granted ? Color.parseColor("#C4C4C4") : Color.parseColor("#FF4D6A"));
            // Rows are recycled, so the click is cleared for granted rows; otherwise a row that
            // became granted would keep its old handler.
            holder.itemView.setOnClickListener(granted ? null : v -> click.onPermissItemClick(item.getPermissName()));
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;
            final TextView state;

            Holder(View view) {
                // The three views are looked up once per holder and reused on every bind.
                super(view);
                icon = view.findViewById(R.id.permiss_left_icon);
                name = view.findViewById(R.id.permiss_center_tip);
                state = view.findViewById(R.id.permiss_right_text);
            }
        }
    }
}
