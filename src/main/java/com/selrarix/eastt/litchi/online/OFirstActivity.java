/*
 * Shows one multiple-choice question of a category and submits the option the user taps. initEvent
 * reads the category from the qStr extra and asks QuestionHttp.doInfo for the current question.
 * refreshView then fills in the question text, puts the number in the title and loads the options,
 * keeping the question id and category from the reply. Tapping an option highlights it and sends
 * it through setDoQuestion; on success the reply is shown as a toast and the next question is
 * loaded through doInfo.
 */
package com.selrarix.eastt.litchi.online;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.http.bean.entity.QInfoResp;
import com.selrarix.eastt.litchi.http.bean.net.QuestionHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.online.base.SuperActivity;

import java.util.ArrayList;
import java.util.List;

public class OFirstActivity extends SuperActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;

    private BaseQuickAdapter<QInfoResp.RsInfoDTO.AnswerListDTO, BaseViewHolder> adapter;
    private List<QInfoResp.RsInfoDTO.AnswerListDTO> mList = new ArrayList<>();
    /**
     * Starts from the intent extra and is then replaced by the category returned with each
     * question.
     */
    private int category_id;
    /**
     * Id of the question on screen, sent with the chosen answer.
     */
    private int mQId;
    private String mRightStr;

    @Override
    protected int getContentResId() {
        return R.layout.activity_q_fist;
    }

    @Override
    protected void initEvent() {
        String str = getIntent().getStringExtra("qStr");
        if (!TextUtils.isEmpty(str)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric extra; a missing or
            // empty extra leaves category_id at 0.
            category_id = Integer.valueOf(str);
        }
        initHttp();
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<QInfoResp.RsInfoDTO.AnswerListDTO, BaseViewHolder>(R.layout.item_q_first, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final QInfoResp.RsInfoDTO.AnswerListDTO item) {
                final LinearLayout ll = helper.getView(R.id.ll);
                final TextView tv = helper.getView(R.id.tv);
                final TextView tvF = helper.getView(R.id.tv_first);
                tv.setText(item.getChr());
                tvF.setText(item.getContent());
                // Colours and background are reset on every bind because rows are reused; without
                // this, a tapped row's highlight would show up on later questions.
                tv.setTextColor(Color.parseColor("#666666"));
                tvF.setTextColor(Color.parseColor("#666666"));
                ll.setBackgroundResource(R.drawable.shape_radius22dp_gray_f3);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The highlight changes only this row; others keep the gray style until
                        // the list is rebound.
                        ll.setBackgroundResource(R.drawable.shape_radius22dp_hot_ffe);
                        tv.setTextColor(Color.parseColor("#FF301B"));
                        tvF.setTextColor(Color.parseColor("#FF301B"));
                        doJumpHttp(item);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    private void doJumpHttp(QInfoResp.RsInfoDTO.AnswerListDTO item) {
        showProgressDialog();
        if (isFinishing()) return;
        QuestionHttp.getInstance().setDoQuestion(OFirstActivity.this, category_id,mQId,item.getChr(), new IHttpListener() {
            @Override
            public void onSuccess(String resp) {
                if (isFinishing()) return;
                dismissProgressDialog();
                showToast(resp);
                // Success reloads through doInfo, whose reply replaces the list and rebinds every
                // row to the gray style.
                initHttp();
            }

            @Override
            public void onError(final String err) {
                if (isFinishing()) return;
                dismissProgressDialog();
                // On error the question stays, so the user can tap another option.
                showToast(err);
            }
        });
    }

    private void initHttp() {
        if (isFinishing()) return;
        QuestionHttp.getInstance().doInfo(OFirstActivity.this,category_id,new IHttpListener() {
            @Override
            public void onSuccess(String resp) {
                if (isFinishing()) return;
                // An empty reply is ignored and leaves the current question on screen.
                if (!TextUtils.isEmpty(resp)) {
                    QInfoResp em = JSON.parseObject(resp, QInfoResp.class);
                    refreshView(em);
                }
            }

            @Override
            public void onError(final String err) {
                if (isFinishing()) return;
                showToast(err);
            }
        });
    }

    private void refreshView(QInfoResp resp){
        if (null != resp && resp.getRs_info() != null) {
            QInfoResp.RsInfoDTO par = resp.getRs_info();
            tv.setText(par.getQuestion());
            // The title shows the rank, e.g. rank 3 gives 第3题.
            setBaseTitleContent("第"+par.getRank() + "题");
            mRightStr = par.getAnswer_right();
            mQId = par.getId();
            category_id = par.getCategory_id();
            // setNewData replaces the list the adapter holds and redraws it.
            adapter.setNewData(par.getAnswer_list());
        }
    }

}
