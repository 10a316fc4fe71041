/*
 * Shows up to four error-question categories fetched from the server, one per row, and opens
 * OSecondActivity for the tapped row. Each onResume requests the data through QuestionHttp. A
 * non-empty reply is parsed into the shared resp field, and refreshView maps list entries 0 to 3
 * onto rows rl0 to rl3 and their text pairs. onClick reads the same resp list by row index, so the
 * row tapped and the entry it opens match because both methods use the same index for each row.
 */
package com.selrarix.eastt.litchi.online;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.http.bean.entity.QErrorHomeResp;
import com.selrarix.eastt.litchi.http.bean.net.QuestionHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseFragment;
import com.selrarix.eastt.litchi.util.JumpActivityUtil;
import com.selrarix.eastt.litchi.util.ToastUtils;

public class OSecondFragment extends BaseFragment {

    private static OSecondFragment instance;

    /**
     * Returns one shared fragment. The first call creates it and stores it in instance, and every
     * later call returns that same object.
     */
    public static OSecondFragment newInstance() {
        if (instance == null) {
            instance = new OSecondFragment();
        }
        return instance;
    }

    @BindView(R.id.rl_0)
    RelativeLayout rl0;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_eight)
    TextView tvEight;
    /**
     * Holds the last parsed server reply. It is null until the first successful non-empty response
     * and is replaced by each later one. Both refreshView and onClick read from it.
     */
    private QErrorHomeResp resp;

    @Override
    protected int getContentResId() {
        return R.layout.fragment_o_second;
    }

    @Override
    protected void initView(View view) {
        initListener();
    }

    /**
     * Sends taps on the four rows to this fragment's onClick, which tells them apart by view id.
     */
    private void initListener() {
        rl0.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row passes two extras: qStr holds the id of the list entry at the row's index as a
        // string, and qStrName holds its name with the substrings 题库 and 题目 removed. For example,
        // an entry named 数学题库 with id 12 opens OSecondActivity with qStr "12" and qStrName "数学".
        switch (v.getId()) {
            case R.id.rl_0:
                // Starts nothing when the fragment has no activity or its activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(),
                            OSecondActivity.class, "qStr",
                            String.valueOf(resp.getRs_list().get(0).getId()), "qStrName",
                            resp.getRs_list().get(0).getName()
                                    .replace("题库", "")
                                    .replace("题目", ""));
                }
                break;
            case R.id.rl_1:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(),
                            OSecondActivity.class, "qStr",
                            String.valueOf(resp.getRs_list().get(1).getId()), "qStrName",
                            resp.getRs_list().get(1).getName()
                                    .replace("题库", "")
                                    .replace("题目", ""));
                }
                break;
            case R.id.rl_2:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(),
                            OSecondActivity.class, "qStr",
                            String.valueOf(resp.getRs_list().get(2).getId()), "qStrName",
                            resp.getRs_list().get(2).getName().replace("题库", "").replace("题目", ""));
                }
                break;
            case R.id.rl_3:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    JumpActivityUtil.startActivityNoFinishExtra(getActivity(),
                            OSecondActivity.class, "qStr",
                            String.valueOf(resp.getRs_list().get(3).getId()), "qStrName",
                            resp.getRs_list().get(3).getName().replace("题库", "").replace("题目", ""));
                }
                break;
        }
    }

    @Override
    protected void initData(Context mContext) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so the rows show the server's current data each time the
        // fragment comes back into view.
        initHttp();
    }

    private void initHttp() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            QuestionHttp.getInstance().doErrorHome(getActivity(), new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // The reply can arrive after the screen has closed; this check skips parsing
                    // and view updates in that case.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // An empty body leaves resp and the rows as they were.
                        if (!TextUtils.isEmpty(msg)) {
                            resp = JSON.parseObject(msg, QErrorHomeResp.class);
                            refreshView();
                        }
                    }
                }

                @Override
                public void onError(String msg) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Shows the server's error text, and resp keeps its earlier value.
                        ToastUtils.show(getActivity(), msg);
                    }
                }
            });
        }
    }

    /**
     * Row visibility follows the list size. A null resp, or a null or empty list, hides all four
     * rows; otherwise row i is shown when the size exceeds i. For example, a list of size 2 shows
     * rl0 and rl1 with names and counts and hides rl2 and rl3. Entries past index 3 are never
     * shown.
     */
    private void refreshView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (resp != null) {
                if (resp.getRs_list() == null || resp.getRs_list().size() <= 0) {
                    rl0.setVisibility(View.GONE);
                    rl1.setVisibility(View.GONE);
                    rl2.setVisibility(View.GONE);
                    rl3.setVisibility(View.GONE);
                } else {


                    if (resp.getRs_list().size() > 0) {
                        QErrorHomeResp.RsListDTO data = resp.getRs_list().get(0);
                        rl0.setVisibility(View.VISIBLE);
                        tvFirst.setText(data.getName());
                        // The count reads 错题数：N题; for example, an error_num of 8 gives 错题数：8题.
                        tvSecond.setText("错题数：" + data.getError_num() + "题");
                    } else {
                        rl0.setVisibility(View.GONE);
                    }

                    if (resp.getRs_list().size() > 1) {
                        QErrorHomeResp.RsListDTO data = resp.getRs_list().get(1);
                        rl1.setVisibility(View.VISIBLE);
                        tvThird.setText(data.getName());
                        tvFour.setText("错题数：" + data.getError_num() + "题");
                    } else {
                        rl1.setVisibility(View.GONE);
                    }

                    if (resp.getRs_list().size() > 2) {
                        QErrorHomeResp.RsListDTO data = resp.getRs_list().get(2);
                        rl2.setVisibility(View.VISIBLE);
                        tvFive.setText(data.getName());
                        tvSix.setText("错题数：" + data.getError_num() + "题");
                    } else {
                        rl2.setVisibility(View.GONE);
                    }
                    if (resp.getRs_list().size() > 3) {
                        QErrorHomeResp.RsListDTO data = resp.getRs_list().get(3);
                        rl3.setVisibility(View.VISIBLE);
                        tvSeven.setText(data.getName());
                        tvEight.setText("错题数：" + data.getError_num() + "题");
                    } else {
                        rl3.setVisibility(View.GONE);
                    }

                }

            } else {
                rl0.setVisibility(View.GONE);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
            }

        }
    }
}
