/*
 * Shows a popup from the dialog_daka layout whose main text is replaced by the content given to
 * the constructor, and whose close area dismisses it. The views exist only after onCreate, so the
 * content is stored first and applied in initView.
 */
package com.selrarix.eastt.litchi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrarix.eastt.litchi.R;

public class DakaDialog extends Dialog implements View.OnClickListener {


    private ImageView iv;
    private TextView tv, tvSecond, tvTitle;
    private LinearLayout llClose;
    private String mContent;
    private Activity activity;

    public DakaDialog(Context context, Activity activity, String content) {
        super(context);
        this.activity = activity;
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daka);
        initView();
    }

    private void initView() {
        tv = findViewById(R.id.tv);
        tvTitle = findViewById(R.id.tv_title);
        tvSecond = findViewById(R.id.tv_second);
        llClose = findViewById(R.id.ll_close);

        // A transparent window background hides the default dialog background, so only what the
        // layout draws is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llClose.setOnClickListener(this);

        // Null or empty content leaves the text that the layout defines.
        if (!TextUtils.isEmpty(mContent)){
            tv.setText(mContent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close container is registered with this listener, so any other id does nothing.
        switch (v.getId()){
            case R.id.ll_close:
                dismiss();
                break;
        }
    }
}
