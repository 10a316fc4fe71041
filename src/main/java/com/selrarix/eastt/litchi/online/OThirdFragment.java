/*
 * Builds a profile-style tab with a rounded app icon, the app name and version, and a vertical
 * list of menu rows taken from BaseConstants.getQMineList(). Each row's click is dispatched on the
 * item's id to open feedback, one of two agreement pages, or a version toast. ClickRepeatUtil
 * gates every such tap.
 */
package com.selrarix.eastt.litchi.online;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.http.bean.entity.item.StringItem;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.online.base.BaseFragment;
import com.selrarix.eastt.litchi.util.ClickRepeatUtil;
import com.selrarix.eastt.litchi.util.GlideUtils;
import com.selrarix.eastt.litchi.util.JumpActivityUtil;
import com.selrarix.eastt.litchi.util.VersionUtil;
import com.selrarix.eastt.litchi.util.lg;

public class OThirdFragment extends BaseFragment {

    private static OThirdFragment instance;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Returns a single shared instance, created on the first call and reused by every later one.
     */
    public static OThirdFragment newInstance() {
        if (instance == null) {
            instance = new OThirdFragment();
        }
        return instance;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_o_third;
    }

    @Override
    protected void initView(View view) {
        // Draws the bundled icon into iv, passing a corner radius argument of 5.
        new GlideUtils().displayRoundImage(getResources().
                getDrawable(R.mipmap.ic_e_l_zero), iv, 5);
        // Shows two lines: the app name, then the version followed by 版本. For example, a version
        // string 1.0 shows as 1.0版本.
        tvVersion.setText(BaseApps.getInstance().getString(R.string.app_name) + "\n" + VersionUtil.getVersion(BaseApps.getInstance()) + "版本");
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), RecyclerView.VERTICAL, false));
        // Rows come straight from BaseConstants.getQMineList(). The item layout item_q_third
        // supplies the ll, ll_msg, tv and iv views used in convert.
        BaseQuickAdapter<StringItem, BaseViewHolder> adapter = new BaseQuickAdapter<StringItem, BaseViewHolder>(R.layout.item_q_third, BaseConstants.getQMineList()) {
            @Override
            protected void convert(BaseViewHolder helper, StringItem item) {
                LinearLayout ll = helper.getView(R.id.ll);
                LinearLayout llMsg = helper.getView(R.id.ll_msg);
                // A chosen item shows the ll block and hides ll_msg. Other items keep whatever
                // visibility the bound views already have.
                if (item.isChoose()) {
                    ll.setVisibility(View.VISIBLE);
                    llMsg.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv, item.getName());
                ((ImageView) helper.getView(R.id.iv)).setImageResource(item.getResourceId());
                // The listener sits on ll, so a row reacts to taps only through that block. Item
                // ids other than 1 to 4 do nothing.
                helper.getView(R.id.ll).setOnClickListener(v -> {
                    switch (item.getId()) {
                        case 1:
                            // Proceeds only when ClickRepeatUtil.isFastClick() returns true; every
                            // case below uses the same gate.
                            if (ClickRepeatUtil.isFastClick()) {
                                lg.d("ClickRepeatUtil", "意见反馈");
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    JumpActivityUtil.startActivityNoFinish(getActivity(), SettingSuggestActivity.class);
                                }
                            }
                            break;
                        case 2:
                            if (ClickRepeatUtil.isFastClick()) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // Ids 2 and 3 both open an agreement page through
                                    // BaseConstants.jumpAgreeDeal, passing 1 and 2 respectively.
                                    BaseConstants.jumpAgreeDeal(getActivity(), 1);
                                }
                            }
                            break;
                        case 3:
                            if (ClickRepeatUtil.isFastClick()) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    BaseConstants.jumpAgreeDeal(getActivity(), 2);
                                }
                            }
                            break;
                        case 4:
                            if (ClickRepeatUtil.isFastClick()) {
                                lg.d("ClickRepeatUtil", "版本更新");
                                // No version request is made; the tap just shows the up-to-date
                                // message.
                                showToast(getActivity(), "您当前是最新版本");
                            }
                            break;
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData(Context mContext) {

    }
}
