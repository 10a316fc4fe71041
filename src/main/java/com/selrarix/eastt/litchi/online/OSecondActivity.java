/*
 * Shows a paged list of wrongly answered questions for one category. initEvent reads the category
 * id from the "qStr" extra and the title from "qStrName", requests page 1 and builds the
 * RecyclerView, whose adapter reads mList directly. Scrolling down near the end requests the next
 * page. Each reply is parsed into QErrorListResp and appended in dealData. A page shorter than
 * limit flags the last item with noMore and stops further paging. The loading and isNoMoreData
 * flags gate requests, and pageNum steps back after a failed request.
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
import com.selrarix.eastt.litchi.http.bean.entity.QErrorListResp;
import com.selrarix.eastt.litchi.http.bean.net.QuestionHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.online.base.SuperActivity;
import com.tortenix.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

public class OSecondActivity extends SuperActivity {


    private BaseQuickAdapter<QErrorListResp.RsListDTO, BaseViewHolder> adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_no_more_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.tv)
    TextView tv;
    private List<QErrorListResp.RsListDTO> mList = new ArrayList<>();
    private int category_id;
    /**
     * 1-based page number; it goes up before each load-more request and back down when that
     * request fails.
     */
    public int pageNum = 1;
    public int limit = 20;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * True from a scroll-triggered request until its callback runs, so only one load-more request
     * is in flight at a time.
     */
    private boolean loading;
    /**
     * Set once an empty first page or a short page arrives, and never reset in this class, so
     * paging stops for good.
     */
    private boolean isNoMoreData;
    private String mRightStr;
    private int mQId;

    @Override
    protected int getContentResId() {
        return R.layout.activity_q_second;
    }

    @Override
    protected void initEvent() {
        String qStr = getIntent().getStringExtra("qStr");
        setBaseTitleContent(getIntent().getStringExtra("qStrName") + "错题");
        if (!TextUtils.isEmpty(qStr)) {
            // Integer.valueOf throws NumberFormatException on non-numeric text; when the extra is
            // empty, category_id stays 0.
            category_id = Integer.valueOf(qStr);
        }
        mList.clear();
        initHttp();
        initRv();
    }

    private void initRv() {
        mLinearLayoutManager = new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLinearLayoutManager);
        adapter = new BaseQuickAdapter<QErrorListResp.RsListDTO, BaseViewHolder>(R.layout.item_q_second, mList) {

            @Override
            protected void convert(BaseViewHolder helper, final QErrorListResp.RsListDTO item) {
                LinearLayout linearLayout = helper.getView(R.id.ll_no_more_data);
                TextView tv = helper.getView(R.id.tv);
                TextView tv1 = helper.getView(R.id.tv_first);
                // Numbers each question by layout position plus one, so the first row reads "1."
                // followed by the question.
                tv.setText((helper.getLayoutPosition() + 1) + "." + item.getQuestion());
                tv1.setText(Spans.builder().text("正确答案：").color(Color.parseColor("#222222")).text(item.getAnswer_right()).color(Color.parseColor("#FF301B")).build());
                RecyclerView rv = helper.getView(R.id.rv);
                // Each row builds its own nested vertical list of answer choices from that item's
                // answer_list.
                initAnswerRv(rv, item.getAnswer_list());
                // noMore is set only on the last item of the final page, so the footer appears
                // under the last row only.
                if (item.isNoMore()) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            }
        };
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls check whether to load more.
                if (dy > 0) {
                    loadMoreRecycleView();
                }
            }
        });

    }

    //滑到底部时加载下一页
    public void loadMoreRecycleView() {
        // The list counts as at its end when the visible rows reach the last item. For example, 5
        // visible children starting at position 16 with 20 items gives 21 >= 20, which triggers
        // page 2.
        int childCount = mLinearLayoutManager.getChildCount();
        int itemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (!isNoMoreData && !loading && (childCount + firstVisibleItem) >= itemCount) {
            loading = true;
            pageNum += 1;
            initHttp();
        }
    }

    private void initAnswerRv(RecyclerView rv, List<QErrorListResp.RsListDTO.AnswerListDTO> answer_list) {

        rv.setLayoutManager(new LinearLayoutManager(BaseApps.getInstance(), LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter<QErrorListResp.RsListDTO.AnswerListDTO, BaseViewHolder> adapter = new BaseQuickAdapter<QErrorListResp.RsListDTO.AnswerListDTO, BaseViewHolder>(R.layout.item_q_second_answer, answer_list) {

            @Override
            protected void convert(BaseViewHolder helper, final QErrorListResp.RsListDTO.AnswerListDTO item) {
                TextView tv = helper.getView(R.id.tv);
                TextView tv1 = helper.getView(R.id.tv_first);
                tv.setText(item.getChr());
                tv1.setText(item.getContent());

            }
        };
        rv.setAdapter(adapter);
    }

    private void initHttp() {
        if (isFinishing()) {
            return;
        }

        QuestionHttp.getInstance().doErrorList(this, category_id, pageNum, limit, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                loading = false;
                // loading is cleared before the finishing check, so a late reply cannot leave
                // further loads blocked.
                if (isFinishing() || TextUtils.isEmpty(msg)){
                    return;
                }
                rv.setVisibility(View.VISIBLE);
                dealMsg(msg);
            }

            @Override
            public void onError(String msg) {
                loading = false;
                // Stepping back lets the next scroll ask for the same page again; page 1 is never
                // decremented.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                if (isFinishing()) {
                    return;
                }

                showToast(msg);

            }
        });
    }

    /**
     * On page 1, an empty or null list hides the RecyclerView, shows llNoMoreData and stops
     * paging. On later pages, a null list counts as empty and goes to dealData. A null parse
     * result changes nothing.
     */
    private void dealMsg(String msg) {
        QErrorListResp errorListResp = JSON.parseObject(msg, QErrorListResp.class);

        if (null != errorListResp) {
            if (1 == pageNum) {
                if (null != errorListResp.getRs_list() && errorListResp.getRs_list().size() > 0) {
                    llNoMoreData.setVisibility(View.GONE);
                    dealData(errorListResp.getRs_list());
                } else {//首次直接就没数据了
                    isNoMoreData = true;
                    rv.setVisibility(View.GONE);
                    llNoMoreData.setVisibility(View.VISIBLE);
                }
            } else {
                dealData(null != errorListResp.getRs_list() ? errorListResp.getRs_list() : new ArrayList<>());
            }



        }

    }

    /**
     * Appends the page to mList and marks the end when it is short. For example, with limit 20 a
     * page of 7 items is appended, the last item in mList is flagged noMore and isNoMoreData
     * becomes true. A full page of exactly 20 keeps paging open, so an empty next page then flags
     * the existing last row.
     */
    private void dealData(List<QErrorListResp.RsListDTO> rsListDTOS) {

        mList.addAll(rsListDTOS);

        if (rsListDTOS.size() < limit) {
            // The flag is set on the object in place; removing it and adding it back leaves the
            // list order the same.
            QErrorListResp.RsListDTO dto = mList.get(mList.size() - 1);
            dto.setNoMore(true);
            mList.remove(mList.size() - 1);
            mList.add(dto);//保证添加
            isNoMoreData = true;
        }

        adapter.notifyDataSetChanged();
    }
}
