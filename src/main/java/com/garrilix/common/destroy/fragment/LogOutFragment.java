/*
 * Shows the confirm page for deleting the account. Confirm sends the uid-only params to clearUser
 * through the repository bound to this fragment. Cancel just finishes the host activity.
 */
package com.garrilix.common.destroy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrilix.base.R;
import com.garrilix.common.utils.ToastUtils;

import unnamed.ApiParams;
import unnamed.CallShowRepository;
import unnamed.ResultCallback;

/** 注销账户: confirming resets the user with the backend (Users/clearUser) and closes the page. */
public class LogOutFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_out, container, false);
        view.findViewById(R.id.tvLogOutConfirm).setOnClickListener(v -> {
            CallShowRepository repo = CallShowRepository.getInstance(this);
            // On success a toast confirms the deletion and the activity closes. On failure the
            // error string is toasted and the page stays open, so the user can confirm again.
            repo.call(repo.getApi().clearUser(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()), result -> {
                ToastUtils.show("账户已注销");
                requireActivity().finish();
            }, (ResultCallback<String>) ToastUtils::show);
        });
        view.findViewById(R.id.tvLogOutCancel).setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
