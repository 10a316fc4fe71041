/*
 * Loads home data each time the fragment resumes and fills a header block and up to three rows
 * from it. initHttp calls QuestionHttp.doHome, parses the JSON reply into QHomeResp, keeps it in
 * resp and calls refreshView. A tap on ll, rl1, rl2 or rl3 opens OFirstActivity and passes the id
 * of one specific entry in resp as the "qStr" string extra. newInstance hands out one shared
 * static instance. Each callback first checks that the host activity is still attached and not
 * finishing before it touches views.
 */
package com.selrarix.eastt.litchi.online;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.http.bean.entity.QHomeResp;
import com.selrarix.eastt.litchi.http.bean.net.QuestionHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseFragment;
import com.selrarix.eastt.litchi.util.JumpActivityUtil;
import com.selrarix.eastt.litchi.util.ToastUtils;

import java.util.List;

public class OFirstFragment extends BaseFragment {


    /**
     * Shared by every newInstance call, so callers get the same fragment object; nothing in this
     * class resets it.
     */
    private static OFirstFragment instance;
    @BindView(R.id.ll)
    LinearLayout ll;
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
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Latest parsed home response. It is null until the first successful request and is replaced
     * on each later success; both onClick and refreshView read it.
     */
    private QHomeResp resp;

    public OFirstFragment() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OFirstFragment newInstance() {
        if (null == instance) {
            instance = new OFirstFragment();
        }

        return instance;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_o_first;
    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * Only wires up click handling here; the content arrives later through onResume and initHttp.
     */
    @Override
    protected void initView(View rootView) {
        initListener();

    }

    private void initListener() {
        ll.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);

    }

    /**
     * Each clickable area maps to a fixed entry in resp: ll uses group 0 item 0, and rl_1, rl_2
     * and rl_3 use group 1 items 0, 1 and 2. These are the same entries refreshView shows in each
     * area.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll:
                // Starting an activity needs a live host, so a detached or finishing one ends the
                // click with no effect.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class, "qStr", String.valueOf(resp.getRs_list().get(0).getList().get(0).getId()));

                break;
            case R.id.rl_1:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class, "qStr", String.valueOf(resp.getRs_list().get(1).getList().get(0).getId()));

                break;
            case R.id.rl_2:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class, "qStr", String.valueOf(resp.getRs_list().get(1).getList().get(1).getId()));

                break;
            case R.id.rl_3:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                JumpActivityUtil.startActivityNoFinishExtra(getActivity(), OFirstActivity.class, "qStr", String.valueOf(resp.getRs_list().get(1).getList().get(2).getId()));

                break;
        }
    }

    /**
     * Fetches on every resume, so coming back to this screen, or OHomeActivity calling onResume
     * when it shows the tab again, refreshes the data.
     */
    @Override
    public void onResume() {
        super.onResume();
        initHttp();

    }

    private void initHttp() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The reply can arrive after the fragment has lost its activity, so both callbacks check
        // again before updating the UI.
        QuestionHttp.getInstance().doHome(getActivity(), new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // An empty reply keeps the previous resp and leaves the views as they were.
                if (!TextUtils.isEmpty(msg)) {
                    resp = JSON.parseObject(msg, QHomeResp.class);
                    refreshView();
                }
            }

            @Override
            public void onError(String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // On failure only a toast is shown; resp and the views keep their last content.
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Group 0 of resp feeds the header (tv, tvFirst, tvSecond inside ll), and group 1 feeds up to
     * three rows. For example, if group 1 holds two items, rl1 and rl2 are shown and filled, and
     * rl3 is hidden.
     */
    private void refreshView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // With no response or no groups, it returns and leaves every view untouched, including any
        // earlier content.
        if (null == resp || null == resp.getRs_list() || resp.getRs_list().size() <= 0) {
            return;
        }

        if (resp.getRs_list().size() > 0) {
            QHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(0);
            ll.setVisibility(View.VISIBLE);
            tv.setText(rsListDTO.getName());
            // The header shows the name and introduction of the first item of group 0 only.
            if (rsListDTO.getList().size() > 0) {
                tvFirst.setText(rsListDTO.getList().get(0).getName());
                tvSecond.setText(rsListDTO.getList().get(0).getIntroduce());

            }

        } else {
            ll.setVisibility(View.INVISIBLE);
        }
        // The rows depend on a second group; with only one group, all three rows are hidden.
        if (resp.getRs_list().size() > 1) {
            QHomeResp.RsListDTO rsListDTO = resp.getRs_list().get(1);

            // A null or empty item list in group 1 also hides all three rows.
            if (null != rsListDTO && null != rsListDTO.getList() && rsListDTO.getList().size() > 0) {
                List<QHomeResp.RsListDTO.ListDTO> list = rsListDTO.getList();
                if (list.size() > 0) {
                    QHomeResp.RsListDTO.ListDTO listDTO = list.get(0);
                    rl1.setVisibility(View.VISIBLE);
                    if (rsListDTO.getList().size() > 0) {

                        tvThird.setText(listDTO.getName());
                        tvFour.setText(listDTO.getIntroduce());
                    }
                } else {
                    rl1.setVisibility(View.GONE);
                }
                // Each later row appears only when the list reaches that index; for example, size
                // 2 shows rl2 and hides rl3.
                if (list.size() > 1) {
                    QHomeResp.RsListDTO.ListDTO listDTO = list.get(1);
                    rl2.setVisibility(View.VISIBLE);
                    if (rsListDTO.getList().size() > 0) {

                        tvFive.setText(listDTO.getName());
                        tvSix.setText(listDTO.getIntroduce());
                    }
                } else {
                    rl2.setVisibility(View.GONE);
                }
                if (list.size() > 2) {
                    QHomeResp.RsListDTO.ListDTO listDTO = list.get(2);
                    rl3.setVisibility(View.VISIBLE);
                    if (rsListDTO.getList().size() > 0) {
                        tvSeven.setText(listDTO.getName());
                        tvEight.setText(listDTO.getIntroduce());
                    }
                } else {
                    rl3.setVisibility(View.GONE);
                }
            } else {
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
            }

        } else {
            rl1.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
        }
    }
}
