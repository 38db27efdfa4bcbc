/*
 * Shows a result dialog after a call-show, wallpaper or ringtone setting, or a notice that
 * permissions are incomplete, along with an express ad from the base class. showWithType puts the
 * type into the arguments and shows the dialog. initViews then reads the type to pick the image,
 * the text and the sceneTag that the base loadAd uses for the ad request. Unlike the base dialog,
 * this one closes on the back key, an outside tap, the close icon or a tap on the layout.
 */
package com.garrilix.show.video.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.show.R;

public class SetResultsDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    private int resultType;

    public static SetResultsDialogFragment newInstance() {
        SetResultsDialogFragment fragment = new SetResultsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Both close paths pass false, so no failure result reaches the reward callback.
        if (v.getId() == R.id.closeIv || v.getId() == R.id.dialogLay) {
            closeDialog(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_results;
    }

    @Override
    protected void initViews(View view) {
        // Runs after the base has made the dialog non-cancelable, so these calls turn outside taps
        // and cancelling back on for this dialog.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
        canDismissOnBack = true;
        View dialogLay = view.findViewById(R.id.dialogLay);
        ImageView tipsIv = view.findViewById(R.id.tipsIv);
        TextView tipsTv = view.findViewById(R.id.tipsTv);
        ImageView closeIv = view.findViewById(R.id.closeIv);

        dialogLay.setOnClickListener(this);
        closeIv.setOnClickListener(this);

        // Relies on the arguments bundle created by newInstance; a type other than 0 to 3 keeps
        // the layout's image and text and leaves sceneTag unset.
        resultType = getArguments().getInt("type");
        if (resultType == 0) {
            tipsIv.setImageResource(R.mipmap.img_ldxszcg);
            tipsTv.setText("来电秀设置成功,快去体验吧~");
            sceneTag = "来电秀设置成功";
        } else if (resultType == 1) {
            tipsIv.setImageResource(R.mipmap.img_bzszcg);
            tipsTv.setText("壁纸设置成功！");
            sceneTag = "壁纸设置成功";
        } else if (resultType == 2) {
            tipsIv.setImageResource(R.mipmap.icon_lsszcg);
            tipsTv.setText("铃声设置成功！");
            sceneTag = "铃声设置成功";
        } else if (resultType == 3) {
            // Type 3 reuses the call-show image and shows the permission warning text.
            tipsIv.setImageResource(R.mipmap.img_ldxszcg);
            tipsTv.setText("权限开启不全\n暂不能正常使用来电秀~");
            sceneTag = "权限开启不全";
        }
    }

    /**
     * The type goes into the arguments before show(), so initViews reads it also in a dialog
     * restored after the activity is recreated.
     */
    public void showWithType(FragmentManager manager, String tag, int type) {
        getArguments().putInt("type", type);
        show(manager, tag);
    }
}
