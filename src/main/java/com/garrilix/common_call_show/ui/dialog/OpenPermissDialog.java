/*
 * A dialog fragment with a fixed layout and two choices, cancel and confirm. Either tap dismisses
 * the dialog and then reports the choice to an optional PermissionDialogListener. The shown flag
 * is set in showWithAgreement and cleared in onDestroyView. Callers can check isShown() to avoid
 * stacking the dialog twice.
 */
package com.garrilix.common_call_show.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common_call_show.R;

import unnamed.PermissionDialogListener;

/** Asks to open the permissions the call show needs: confirm leads to the permission page, cancel closes. */
public class OpenPermissDialog extends DialogFragment {
    private PermissionDialogListener listener;
    /**
     * True from showWithAgreement until the view is destroyed. Calling show() directly does not
     * set it.
     */
    private boolean shown;

    public static OpenPermissDialog newInstance() {
        return new OpenPermissDialog();
    }

    /** Shows the dialog under tag (every caller passes no content: the layout's text stays). */
    public void showWithAgreement(FragmentManager manager, String tag, String content) {
        // The flag is set before show() because show() commits its transaction asynchronously. An
        // isShown() check made right after this call already sees true.
        shown = true;
        show(manager, tag);
    }

    public boolean isShown() {
        return shown;
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_open_permiss, container, false);
        view.findViewById(R.id.openPermissCancelTv).setOnClickListener(v -> {
            // Dismissing with state loss allowed avoids an IllegalStateException if the tap
            // arrives after the host has saved its state. The listener runs after the dismiss.
            dismissAllowingStateLoss();
            if (listener != null) listener.onCancel();
        });
        view.findViewById(R.id.openPermissConfirmTv).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onConfirm();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shown = false;
    }
}
