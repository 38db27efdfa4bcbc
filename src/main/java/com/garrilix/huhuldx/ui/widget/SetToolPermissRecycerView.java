/*
 * Shows a vertical list of permission items, each with an icon, a name and a right-hand status
 * label, and reports taps on items not yet done to an outside listener. The owner supplies items
 * through setPermissList, which stores the list and asks the adapter to rebind. The inner adapter
 * reads that shared list and the mode string on every count, create and bind call. The mode string
 * in permissMode picks the row layout and holder type, and rows are filled with data only in its
 * starting mode.
 */
package com.garrilix.huhuldx.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.decoration.GridSpacingItemDecoration;
import com.garrilix.huhuldx.R;

import java.util.List;

import com.garrilix.common.utils.DisplayUtils;

public class SetToolPermissRecycerView extends RecyclerView {

    /**
     * Set by setOnClickItemPermissListen; it may stay null, in which case taps on open rows do
     * nothing.
     */
    OnPermissClickListener clickListener;
    /**
     * Shared with the adapter by reference; a null list gives an item count of zero.
     */
    List<ItemStringBean> permissList;
    /**
     * Compared ignoring case in onCreateViewHolder and onBindViewHolder; nothing in this class
     * assigns it, so it keeps this starting value.
     */
    String permissMode = "权限无障碍开启";

    public SetToolPermissRecycerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Both constructors end here; the recycler is configured once, after the superclass has set up
     * the view, because setupRecycler needs getContext().
     */
    public SetToolPermissRecycerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlaceholder();
        setupRecycler();
    }

    private void initPlaceholder() {

    }

    /**
     * Stacks rows vertically with 6 dp spacing, converted to pixels for the current display, and
     * installs the single adapter that refresh and setPermissList later reach through
     * getAdapter().
     */
    private void setupRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        addItemDecoration(new GridSpacingItemDecoration(1, DisplayUtils.dp2px(getContext(), 6.0F),DisplayUtils.dp2px(getContext(), 6.0F), true));
        setLayoutManager(manager);
        PermissAdapter adapter = new PermissAdapter();
        setAdapter(adapter);
    }

    public void setOnClickItemPermissListen(OnPermissClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Rebinds every row, for example after the owner has changed item states inside the same list
     * object.
     */
    public void refresh(){
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later edits to it appear on the next rebind; the
     * title argument is not stored.
     */
    public void setPermissList(List<ItemStringBean> permissNameList,String title){
        this.permissList = permissNameList;
        getAdapter().notifyDataSetChanged();
    }

    public interface OnPermissClickListener{
        void onPermissClick(String permiss);
    }


    class PermissAdapter extends RecyclerView.Adapter{

        @Override
        public int getItemCount() {
            return permissList == null ? 0 : permissList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Skips binding when there is no list or the position lies outside 0 to size-1, e.g.
            // position 3 with a list of 3 items.
            if (permissList == null || !(position >= 0 && position <= permissList.size() - 1)) {
                return;
            }else {


                if (permissMode.equalsIgnoreCase("权限无障碍开启")) {
                    ToolPermissHolder holder1 = (ToolPermissHolder) holder;
                    holder1.tipView.setText(permissList.get(position).getPermissName());
                    holder1.leftIcon.setImageResource(permissList.get(position).getImgSrc());
                    // The status is a string: only a case-insensitive "true" marks the item as
                    // done, and any other value leaves it open.
                    if (permissList.get(position).getPermissStats().equalsIgnoreCase("true")) {
                        //权限无障碍状态
                        holder1.rightText.setText("已修复");
                        holder1.rightText.setTextColor(Color.parseColor("#C4C4C4"));
                        holder1.rightText.setBackgroundResource(R.drawable.bg_shape16_white_btn2);
                        // Clearing the listener matters because holders are recycled: a row reused
                        // for a done item would otherwise keep the tap handler of an earlier open
                        // item.
                        holder.itemView.setOnClickListener(null);
                    } else {
                        holder1.rightText.setText("去修复");
                        holder1.rightText.setBackgroundResource(R.drawable.bg_shape16_white_btn2);
                        // The position captured at bind time is used to look up the name when the
                        // tap happens, and the listener is checked for null at that moment.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickListener != null) {
                                    clickListener.onPermissClick(permissList.get(position).getPermissName());
                                }
                            }
                        });
                    }
                }
                permissMode.equalsIgnoreCase("权限手动开启");
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is ignored; the layout depends only on permissMode, and a mode
            // matching neither string reaches the final return null.
            if (permissMode.equalsIgnoreCase("权限无障碍开启")) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_set_permiss_layout_tool, parent, false);
                view.setPadding(0,0,0,0);
                return new ToolPermissHolder(view);
            }
            if (permissMode.equalsIgnoreCase("权限手动开启")) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_set_permiss_layout2, parent, false);
                view.setPadding(0,0,0,0);

                return new ManualPermissHolder(view);
            }
            return null;
        }
    }

    class ToolPermissHolder extends RecyclerView.ViewHolder{

        private TextView tipView, rightText;
        private ImageView leftIcon;

        public ToolPermissHolder(View view) {
            super(view);
            tipView = view.findViewById(R.id.permiss_center_tip);
            rightText = view.findViewById(R.id.permiss_right_text);
            leftIcon = view.findViewById(R.id.permiss_left_icon);

        }
    }

    class ManualPermissHolder extends RecyclerView.ViewHolder{

        public ManualPermissHolder(View view) {
            super(view);
        }
    }

}
