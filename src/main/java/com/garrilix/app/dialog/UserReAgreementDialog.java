/*
 * Uses the same button flow as the agreement dialog, but takes no bean: the layout alone supplies
 * the message. It can't be cancelled, and both buttons dismiss it and then notify the listener.
 */
package com.garrilix.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.wangbang.huhldx.R;

import unnamed.AgreementListener;

/** Asked after a first Disagree: the app can't be used without the agreement. */
public class UserReAgreementDialog extends DialogFragment
{
    private AgreementListener agreementListener;

    public static UserReAgreementDialog newInstance()
    {
        UserReAgreementDialog dialog = new UserReAgreementDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    public boolean isAlreadyShowing()
    {
        // isAdded stays true from show until the fragment is removed, so callers can check it
        // before showing again.
        return isAdded();
    }

    public void setAgreementListener(AgreementListener listener)
    {
        agreementListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_user_re_agreement, container, false);
        view.findViewById(R.id.btnAgree).setOnClickListener(v -> {
            dismiss();
            // setAgreementListener must have run before the user taps, since both handlers call
            // the listener directly.
            agreementListener.onAgree();
        });
        view.findViewById(R.id.btnDisagree).setOnClickListener(v -> {
            dismiss();
            agreementListener.onDisagree();
        });
        return view;
    }
}
