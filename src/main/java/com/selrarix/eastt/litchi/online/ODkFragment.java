/*
 * Shows a daily check-in screen whose records are kept only on the device, as a JSON SignInfoBean
 * stored through SPUtils under SIGN_INFO. Each onResume calls refreshView, which counts today as
 * signed when the last stored record is newer than DateYMUtil.getTodayZero(); the image then
 * changes, the list shows that record and the ticker stops. Otherwise a ticker runs once per
 * second on the main looper, and each tick rewrites the text view with the current time. Tapping
 * the image while unsigned appends a record, shows a DakaDialog and runs the refresh again.
 */
package com.selrarix.eastt.litchi.online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.dialog.DakaDialog;
import com.selrarix.eastt.litchi.http.bean.entity.QHomeResp;
import com.selrarix.eastt.litchi.http.bean.entity.SignInfoBean;
import com.selrarix.eastt.litchi.http.bean.entity.item.SignBean;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.online.base.BaseFragment;
import com.selrarix.eastt.litchi.util.DateYMUtil;
import com.selrarix.eastt.litchi.util.SPUtils;
import com.selrarix.eastt.litchi.util.lg;

import java.util.ArrayList;
import java.util.List;

public class ODkFragment extends BaseFragment {

    private static ODkFragment instance;

    /**
     * Every call after the first returns the same cached fragment, so callers share its state.
     */
    public static ODkFragment newInstance() {
        if (instance == null) {
            instance = new ODkFragment();
        }
        return instance;
    }

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_more)
    TextView tvMore;

    private BaseQuickAdapter<SignBean, BaseViewHolder> adapter;
    private List<SignBean> mList = new ArrayList<>();
    private QHomeResp resp;

    /**
     * Both are set together by countView; mCountTime drops by one per tick, and the ticker stops
     * once it reaches 0.
     */
    private long mMaxSeconds;
    private long mCountTime;
    /**
     * Recomputed from storage on each refreshView and read by the image click, so taps on a signed
     * day are ignored.
     */
    private boolean isSigned;

    //计时
    private long twoDaySeconds = 1000 * 60 * 60 * 24 * 2;
    private Handler mOnlineHandler = new Handler(Looper.getMainLooper());
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The activity is checked before views are touched, since the message can
                    // arrive while the screen is closing.
                    if (getActivity().isFinishing()) return;
                    refreshCountTv();
                    break;
            }
        }
    };
    /**
     * Ticks once per second, aligned to whole uptime seconds. For example, if now is 12,345 ms
     * then next is 13,000 ms. It stops rescheduling once mCountTime reaches 0 or the view is gone.
     */
    private final Runnable mTicker = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            long next = now + (1000 - now % 1000);
            // Reaching 0 does one last refresh and posts nothing, which ends the ticking.
            if (mCountTime == 0) {
                refreshCountTv();
            } else {
                if (getActivity().isFinishing()) return;
                if (null != mOnlineHandler) {
                    // Scheduling uses uptime, which pauses in deep sleep, while refreshCountTv
                    // reads wall-clock time.
                    mOnlineHandler.postAtTime(mTicker, next);
                }
                mCountTime--;
                if (null != mHandler) mHandler.sendEmptyMessage(0);//刷新倒计时
            }
        }
    };

    @Override
    protected int getContentResId() {
        return R.layout.fragment_daka;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending tick and refresh message so neither handler touches views after they
        // are destroyed.
        mOnlineHandler.removeCallbacks(mTicker);
        mHandler.removeMessages(0);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Sets both counters to seconds, shows the time at once and starts the ticker, whose first run
     * comes as soon as the main looper reaches it.
     */
    private void countView(long seconds) {
        mMaxSeconds = seconds;
        mCountTime = seconds;
        refreshCountTv();
        mOnlineHandler.post(mTicker);
    }

    /**
     * Displays System.currentTimeMillis() formatted by DateYMUtil.getHourByLong; the counters only
     * decide whether ticks keep coming.
     */
    private void refreshCountTv() {
        long now = System.currentTimeMillis();
        tv.setText(DateYMUtil.getHourByLong(now));
    }

    private void refreshView() {
        // Flag and list are reset first so nothing from an earlier resume survives the reload.
        isSigned = false;
        mList.clear();
        String dataJson = SPUtils.get(BaseApps.getInstance(), "SIGN_INFO");
        if (!TextUtils.isEmpty(dataJson)) {
            SignInfoBean resp = JSONObject.parseObject(dataJson, SignInfoBean.class);
            if (null != resp && resp.getList() != null && resp.getList().size() > 0) {
                // Only the last entry is checked; doSignHttp appends, so it is the newest record.
                SignBean bean = resp.getList().get(resp.getList().size() - 1);
                long temp = bean.getAdd_time();
                long yesterday = DateYMUtil.getYesterdayZero();
                long today = DateYMUtil.getTodayZero();
                lg.d("Timer resp = " + dataJson);
                lg.d("Timer yesterday = " + yesterday + " temp = " + temp + " today = " + today);
                // add_time was taken from System.currentTimeMillis() when signing, and it is
                // compared with today's zero point from DateYMUtil.
                if (temp > today) {//当天已打卡
                    isSigned = true;
                    mList.add(bean);
                    // A running countdown is cancelled so the next tick does not overwrite the
                    // signed message set below.
                    if (mCountTime > 0) {
                        mOnlineHandler.removeCallbacks(mTicker);
                    }
                }
            }
        }
        if (isSigned) {
            tv.setText("恭喜，已完成今日打卡！");
            iv.setImageResource(R.mipmap.ic_dk_eight);
            rv.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
            // adapter is created in initRv and must exist before this branch runs.
            adapter.notifyDataSetChanged();
        } else {
            // The count given to countView is DateYMUtil.getTodayLeft() plus twoDaySeconds; it
            // only bounds how many ticks run.
            long temp = DateYMUtil.getTodayLeft() + twoDaySeconds;
            countView(temp);
            iv.setImageResource(R.mipmap.ic_dk_first);
            rv.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Context context) {
        initRv();
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps after signing do nothing; isSigned is set again by each refreshView.
                if (!isSigned) {
                    doSignHttp();
                }
            }
        });
    }

    /**
     * Records a check-in locally: it builds a SignBean from the current time, saves it, shows the
     * dialog, then calls onResume directly so refreshView reloads storage and switches to the
     * signed view.
     */
    private void doSignHttp() {
        //计算打卡信息
        long currentTime = System.currentTimeMillis();
        // One timestamp feeds both the stored add_time and the formatted text, so the dialog, the
        // list row and the check in refreshView all agree.
        String currentChinese = DateYMUtil.getChatLine(currentTime);
        SignBean bean = new SignBean();
        bean.setAdd_time(currentTime);
        bean.setTime(currentChinese);
        //添加打卡存储
        String dataJson = SPUtils.get(BaseApps.getInstance(), "SIGN_INFO");
        if (!TextUtils.isEmpty(dataJson)) {
            SignInfoBean em = JSONObject.parseObject(dataJson, SignInfoBean.class);
            // The new record is appended to the stored list, and the whole object is written back
            // as JSON under SIGN_INFO.
            List<SignBean> list = em.getList();
            list.add(bean);
            em.setList(list);
            //缓存到本地
            SPUtils.put(BaseApps.getInstance(), "SIGN_INFO", JSON.toJSONString(em));
        } else {
            //第一次添加打卡
            SignInfoBean signInfoBean = new SignInfoBean();
            List<SignBean> list = new ArrayList<>();
            list.add(bean);
            signInfoBean.setList(list);
            //缓存到本地
            SPUtils.put(BaseApps.getInstance(), "SIGN_INFO", JSON.toJSONString(signInfoBean));
        }
        //弹窗
        showDialog(currentChinese);
        //刷新倒计时（变打卡）
        onResume();
    }

    private void showDialog(String chinese){
        DakaDialog dialog = new DakaDialog(getActivity(), getActivity(), chinese);
        dialog.show();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_daka, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final SignBean item) {
                helper.setText(R.id.tv, item.getTime());
            }
        };
        rv.setAdapter(adapter);
    }

}
