/*
 * Shared base for screens: it optionally wraps the content in a frame with a title and a back
 * button and applies StatusBarUtils.darkMode. It keeps at most one progress dialog and the
 * ButterKnife Unbinder, and releases both in onDestroy.
 */
package com.selrarix.eastt.litchi.online.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.dialog.ILoadDialog;
import com.selrarix.eastt.litchi.util.StatusBarUtils;
import com.selrarix.eastt.litchi.util.ToastUtils;

/**
 * Base screen: its own title bar above getContentResId() unless showBaseTitle() is false, views
 * bound by ButterKnife, then initEvent().
 */
public abstract class SuperActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvBaseTitle;
    /**
     * At most one dialog is tracked, because showProgressDialog dismisses the previous one before
     * replacing it.
     */
    private ILoadDialog mLoadDialog;
    private Unbinder mUnbinder;

    protected abstract int getContentResId();

    protected abstract void initEvent();

    public boolean showBaseTitle() {
        return true;
    }

    /**
     * Override to return false to skip StatusBarUtils.darkMode for a screen.
     */
    public boolean showDarkWindowStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showBaseTitle()) {
            setContentView(R.layout.activity_super);
            // Subclass content is inflated into fl_base_content of the shared frame, so its root's
            // layout params come from that container.
            getLayoutInflater().inflate(getContentResId(), (ViewGroup) findViewById(R.id.fl_base_content));
            // Stays null when showBaseTitle() is false, which is why setBaseTitleContent checks
            // for null.
            tvBaseTitle = findViewById(R.id.tv_base_title);
            findViewById(R.id.tv_base_back).setOnClickListener(v -> finish());
        } else {
            setContentView(getContentResId());
        }
        if (showDarkWindowStatus()) {
            StatusBarUtils.darkMode(this, true);
        }
        // Binding comes after setContentView so every bound view already exists, and initEvent
        // then runs with the fields set.
        mUnbinder = ButterKnife.bind(this);
        initEvent();
    }

    public void setBaseTitleContent(String title) {
        if (tvBaseTitle != null) {
            tvBaseTitle.setText(title);
        }
    }

    public void showProgressDialog() {
        showProgressDialog("");
    }

    public void showProgressDialog(String msg) {
        // Dismissing first keeps an earlier dialog from staying on screen once its reference is
        // overwritten.
        dismissProgressDialog();
        mLoadDialog = new ILoadDialog(this, msg);
        mLoadDialog.setCanceledOnTouchOutside(false);
        mLoadDialog.show();
    }

    public void dismissProgressDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes, so it is not left attached to a
        // destroyed window.
        dismissProgressDialog();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
