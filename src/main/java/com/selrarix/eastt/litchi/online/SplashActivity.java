/*
 * Runs the launch screen. On first start it shows a privacy dialog; otherwise it begins a
 * countdown that ends in a login and a jump to OHomeActivity. mTicker runs on mOnlineHandler once
 * per whole uptime second and decrements mMaxSeconds. Each tick asks mHandler to update the skip
 * label or, at zero, to call doJumpActivity. Tapping the label calls doJumpActivity early, which
 * stops the ticker and logs in with type 4 behind a progress dialog.
 */
package com.selrarix.eastt.litchi.online;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.dialog.ILoadDialog;
import com.selrarix.eastt.litchi.dialog.PrivacyDialog;
import com.selrarix.eastt.litchi.http.bean.entity.LoginReq;
import com.selrarix.eastt.litchi.http.bean.net.LoginHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.online.base.SuperActivity;
import com.selrarix.eastt.litchi.util.AndroidBarUtils;
import com.selrarix.eastt.litchi.util.JumpActivityUtil;
import com.selrarix.eastt.litchi.util.SPUtils;
import com.selrarix.eastt.litchi.util.StatusBarUtils;
import com.selrarix.eastt.litchi.util.ToastUtils;
import com.selrarix.eastt.litchi.util.lg;

public class SplashActivity extends SuperActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    private ILoadDialog mProDialog;

    @Override
    public void showProgressDialog(String msg) {
        // Creates a new dialog on each call. mProDialog then refers to the latest one, which
        // dismissProgressDialog and doJumpActivity check.
        mProDialog = new ILoadDialog(this, msg);
        mProDialog.show();
        mProDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismissProgressDialog() {
        if (mProDialog != null) {
            mProDialog.dismiss();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    protected void initEvent() {
        AndroidBarUtils.setTranslucent(this);
        StatusBarUtils.darkMode(this, true);
        showPrivacyDialog();
        initListener();
    }

    private void initListener() {
        tv.setText("5 跳过");
        // An alpha of 166 out of 255 makes the label's background about 65% opaque.
        tv.getBackground().setAlpha(166);
        tv.setOnClickListener(view -> doJumpActivity());
    }

    private void doJumpActivity() {
        mOnlineHandler.removeCallbacks(mTicker);
        // A tap while the login is in flight (its dialog showing) starts no second one.
        if (!isFinishing() && (mProDialog == null || !mProDialog.isShowing())) {
            LoginReq req = new LoginReq();
            req.setLogin_type("4");
            showProgressDialog("初始化中");
            LoginHttp.getInstance().doLogin(this, req, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    if (!isFinishing()) {
                        // Hands the login reply to BaseConstants before leaving for the home
                        // screen.
                        BaseConstants.getLoginSuccess(msg);
                        dismissProgressDialog();
                        doJumpSpecial(OHomeActivity.class);
                    }
                }

                @Override
                public void onError(String msg) {
                    // The ticker was already removed and is not restarted, so only another tap on
                    // the label starts a new login.
                    dismissProgressDialog();
                    ToastUtils.show(SplashActivity.this, "初始化失败");
                }
            });
        }
    }

    private void doJumpSpecial(Class<?> mClass) {
        JumpActivityUtil.startActivityFinish(SplashActivity.this, mClass);
    }

    /**
     * Counts the ticks left before the jump. Returning users start at 7, and a first-time user who
     * accepts the dialog starts at 5.
     */
    private int mMaxSeconds = 7;

    private void showPrivacyDialog() {
        // The flag is stored only when the dialog's left button is tapped, so until then every
        // launch shows the dialog.
        if (!SPUtils.getBoolean(SplashActivity.this, "IS_FIRST_LOAD")) {
            showCustomerDialog();
        } else {
            doShowCount();
        }
    }

    private void doShowCount() {
        lg.d("mMaxSeconds  = " + mMaxSeconds);
        doAgree();
        tv.setVisibility(View.VISIBLE);
        // The first tick runs right away; later ones land on whole uptime seconds.
        mOnlineHandler.post(mTicker);
    }

    private Handler mOnlineHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            //注册定时
            long now = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime; for example, now = 12345 gives next =
            // 13000.
            long next = now + (1000L - now % 1000L);
            mMaxSeconds--;
            // Starting from 7, the ticks leave 6, 5, 4, 3, 2, 1, then 0. mHandler shows N 跳过 for 5
            // down to 1 and jumps at 0. Reaching 0 still posts one more tick, which doJumpActivity
            // then removes.
            if (mMaxSeconds >= 0) {
                mOnlineHandler.postAtTime(mTicker, next);
                mHandler.sendEmptyMessage(0);
            } else {
                mOnlineHandler.removeCallbacks(mTicker);
            }
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Values above 5 leave the initial 5 跳过 text unchanged.
            if (mMaxSeconds <= 5) {
                if (mMaxSeconds > 0) {
                    tv.setText(mMaxSeconds + " 跳过");
                } else {
                    doJumpActivity();
                }
            }
        }
    };

    private void doAgree() {
        if (!isFinishing()) {
            // The domain request's result is ignored here, since both callbacks are empty.
            BaseApps.getInstance().doDomainHttp(new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                }

                @Override
                public void onError(String msg) {
                }
            });
        }
    }

    private void showCustomerDialog() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.show(getSupportFragmentManager(), "tag1");
        dialog.setOnButtonClickListener(new PrivacyDialog.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                SPUtils.putBoolean(SplashActivity.this, "IS_FIRST_LOAD", true);
                BaseConstants.initDomainFail();
                dialog.dismiss();
                // The countdown starts at 5 here, so the first tick already shows 4 跳过.
                mMaxSeconds = 5;
                doShowCount();
            }

            @Override
            public void onRightButtonClick(View v) {
                // Declining closes the splash screen without starting the countdown or the login.
                SplashActivity.this.finish();
            }
        });
    }

}
