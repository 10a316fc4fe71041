/*
 * A privacy consent dialog shown as a DialogFragment. onCreateDialog inflates
 * dialog_privacy_first, puts the app name into the greeting and wires two links and two buttons.
 * onStart then stretches the window to the screen width and makes it non-cancelable. The links
 * open agreement pages through BaseConstants.jumpAgreeDeal with type 1 or 2. The buttons only
 * forward to the OnButtonClickListener, and neither button dismisses the dialog itself.
 */
package com.selrarix.eastt.litchi.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.online.base.BaseApps;

public class PrivacyDialog extends DialogFragment {
    private OnButtonClickListener mOnButtonClickListener;
    private TextView mTvUserAgree,mTvPrivacyPolicy,tv;
    private Button mBtnLeft,mBtnRight;
    public void setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The screen width is read from the activity's default display. The height keeps whatever
        // the window attributes already hold.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Back presses and outside touches cannot close the dialog.
        getDialog().setCancelable(false);
        // Color 0 is fully transparent, which removes the AlertDialog background behind the
        // inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The view is inflated with a null parent because AlertDialog.Builder.setView attaches it
        // later.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_privacy_first, null);
        mTvUserAgree = v.findViewById(R.id.tv_dialog_user);
        mTvPrivacyPolicy = v.findViewById(R.id.tv_dialog_privacy);
        tv = v.findViewById(R.id.tv);
        mBtnLeft = v.findViewById(R.id.btn_left);
        mBtnRight = v.findViewById(R.id.btn_right);
        tv.setText("欢迎您使用"+ BaseApps.getInstance().getString(R.string.app_name) +"：");
        mTvUserAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is passed for the user agreement link and type 2 for the privacy policy
                // link.
                BaseConstants.jumpAgreeDeal(getActivity(), 1);
            }
        });
        mTvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseConstants.jumpAgreeDeal(getActivity(), 2);
            }
        });
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLeftButtonClick(v);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRightButtonClick(v);
            }
        });
        builder.setView(v);
        return builder.create();
    }

    private void startActivityNoFinish(Class<?> clazz){
        Intent intent = new Intent(getActivity(), clazz);
        getActivity().startActivity(intent);
    }

    private void doLeftButtonClick(View v) {
        // With no listener set, the buttons do nothing.
        if(mOnButtonClickListener != null){
            mOnButtonClickListener.onLeftButtonClick(v);
        }
    }
    private void doRightButtonClick(View v) {
        if(mOnButtonClickListener != null){
            mOnButtonClickListener.onRightButtonClick(v);
        }
    }



    /**
     * Callbacks for the two buttons; each one receives the clicked view.
     */
    public interface OnButtonClickListener{
        void onLeftButtonClick(View v);
        void onRightButtonClick(View v);
    }
}
