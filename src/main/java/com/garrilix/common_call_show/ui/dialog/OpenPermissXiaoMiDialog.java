/*
 * A dialog fragment that puts the hint text from showWithAgreement into its layout and dismisses
 * itself on either button. Confirm calls onConfirmClick. The "opened" button calls
 * onExtraClick(true). The shown flag spans from showWithAgreement to onDestroyView, so callers can
 * check isShown() before showing the dialog again.
 */
package com.garrilix.common_call_show.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common_call_show.R;

/**
 * The Xiaomi / vivo hint: which permissions to open by hand. Confirm opens them; "already opened" tells the page
 * not to ask again.
 */
public class OpenPermissXiaoMiDialog extends DialogFragment {
    private XiaomiDialogListener listener;
    /**
     * Set only by showWithAgreement and read in onCreateView. If the system recreates the fragment
     * through newInstance, the field is null and the TextView shows no text.
     */
    private String content;
    private boolean shown;

    /**
     * A class with empty bodies rather than an interface, so a caller overrides only the callbacks
     * it needs.
     */
    public static class XiaomiDialogListener {
        public void onConfirmClick() {
        }

        public void onExtraClick(Boolean opened) {
        }
    }

    public static OpenPermissXiaoMiDialog newInstance() {
        return new OpenPermissXiaoMiDialog();
    }

    /** Shows content (the hint text) under tag. */
    public void showWithAgreement(FragmentManager manager, String content, String tag) {
        // Note the argument order: content comes before tag, the reverse of
        // OpenPermissDialog.showWithAgreement.
        this.content = content;
        shown = true;
        show(manager, tag);
    }

    public boolean isShown() {
        return shown;
    }

    public void setListener(XiaomiDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_permiss_xiaomi, container, false);
        ((TextView) view.findViewById(R.id.xiaomiContentTv)).setText(content);
        view.findViewById(R.id.xiaomiConfirmTv).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onConfirmClick();
        });
        view.findViewById(R.id.xiaomiOpenedTv).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The "opened" button always passes true. No path here calls onExtraClick with false
            // or null.
            if (listener != null) listener.onExtraClick(true);
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shown = false;
    }
}
