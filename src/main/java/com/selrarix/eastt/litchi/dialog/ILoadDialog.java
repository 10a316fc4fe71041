/*
 * A loading dialog on layout_loading whose message line is hidden when mMsg is null or empty and
 * shown with that text otherwise. renderContent looks up the message view and applies mMsg.
 * setmMsg updates and reapplies the message, so it needs renderContent to have run first, because
 * tvMsg is null until then.
 */
package com.selrarix.eastt.litchi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrarix.eastt.litchi.R;

public class ILoadDialog extends AbstractBaseDialog{

    private TextView tvMsg;
    String mMsg;


    public ILoadDialog(Context context) {
        super(context);
    }

    public ILoadDialog(Context context, String mMsg) {
        super(context);
        this.mMsg = mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
        doJudgeTv();
    }

    @Override
    public void renderContent() {
        tvMsg = findViewById(R.id.tv_msg);
        doJudgeTv();
    }

    private void doJudgeTv() {
        if(TextUtils.isEmpty(mMsg)){
            tvMsg.setVisibility(View.GONE);
        }else{
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(mMsg);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_loading;
    }
}
