/*
 * The caller sets the listener, then showWithBean stores the agreement text and shows the dialog.
 * onCreateView fills the title and content from that bean. Each button dismisses the dialog before
 * notifying the listener.
 */
package com.garrilix.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.AgreementBean;
import com.wangbang.huhldx.R;

import unnamed.AgreementListener;

/** The user agreement and privacy policy, with Agree and Disagree. */
public class UserAgreementDialog extends DialogFragment
{
    private AgreementListener agreementListener;
    private AgreementBean bean;

    public static UserAgreementDialog newInstance()
    {
        UserAgreementDialog dialog = new UserAgreementDialog();
        // Back presses and outside taps can't close it, so only Agree or Disagree ends it.
        dialog.setCancelable(false);
        return dialog;
    }

    public void showWithBean(FragmentManager manager, String tag, AgreementBean bean)
    {
        // onCreateView reads this bean, so it has to be set before show runs.
        this.bean = bean;
        show(manager, tag);
    }

    public boolean isAlreadyShowing()
    {
        // True once the fragment is attached, so callers can avoid showing it twice.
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
        View view = inflater.inflate(R.layout.dialog_user_agreement, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tvContent)).setText(bean.getContent());
        view.findViewById(R.id.btnAgree).setOnClickListener(v -> {
            dismiss();
            // The listener is called directly, so setAgreementListener must run before the user
            // can tap either button.
            agreementListener.onAgree();
        });
        view.findViewById(R.id.btnDisagree).setOnClickListener(v -> {
            dismiss();
            agreementListener.onDisagree();
        });
        return view;
    }
}
