// Plain stand-in for the Douyin content (DP) SDK: init keeps the app context; the draw widget is a plain vertical
// pager of placeholder videos that reports page changes, pause and play.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.dp.utils.InnerManager;

public class DPSdk {

    public interface DrawListener {
        void onDPPageChange(int position);

        void onDPVideoPause();

        void onDPVideoPlay();
    }

    public static void init(Context context) {
        InnerManager.context = context;
    }

    public static Fragment createDraw(DrawListener listener) {
        DrawFragment fragment = new DrawFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class DrawFragment extends Fragment {
        DrawListener listener;
        private boolean playing;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The feed is a fixed 100 text pages reading Video 1 to Video 100, where the content
            // SDK shows real short videos and loads more as the user scrolls.
            ViewPager2 pager = new ViewPager2(inflater.getContext());
            pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView video = new TextView(parent.getContext());
                    video.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    video.setGravity(Gravity.CENTER);
                    return new RecyclerView.ViewHolder(video) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText("Video " + (position + 1));
                }

                @Override
                public int getItemCount() {
                    return 100;
                }
            });
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    listener.onDPPageChange(position);
                }
            });
            return pager;
        }

        @Override
        public void onResume() {
            super.onResume();
            setPlaying(true);
        }

        @Override
        public void onPause() {
            setPlaying(false);
            super.onPause();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            setPlaying(!hidden);
        }

        /**
         * Play and pause here follow only the fragment's resume, pause and hidden state, not any
         * real playback.
         */
        private void setPlaying(boolean playing) {
            if (this.playing != playing) {
                this.playing = playing;
                if (playing) {
                    listener.onDPVideoPlay();
                } else {
                    listener.onDPVideoPause();
                }
            }
        }
    }
}
