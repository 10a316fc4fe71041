/*
 * Hosts four tab fragments in fl_content, switched by four radio buttons. A tap calls
 * refreshTabView with a position from 1 to 4, which records the previous and current positions.
 * changeBtnBg then resets the previous tab's text color and top icon, highlights the current one
 * and calls setTabSelection to swap the visible fragment. Each fragment is created and added the
 * first time its tab is chosen; after that, switching hides all of them and shows the chosen one,
 * calling its onResume directly. Tab 1 is selected at startup.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.online.base.SuperActivity;
import com.selrarix.eastt.litchi.util.AndroidBarUtils;
import com.selrarix.eastt.litchi.util.StatusBarUtils;
import com.selrarix.eastt.litchi.util.lg;

public class OHomeActivity extends SuperActivity {

    /**
     * Each fragment field stays null until its tab is first selected; after that the same object
     * is kept and only hidden or shown.
     */
    private ODkFragment dakaFragment;
    private OFirstFragment firstFragment;
    private OSecondFragment secondFragment;
    private OThirdFragment thirdFragment;

    // 设置当前页面
    private int mCurrentPosition = 0;
    // 设置上次页面
    private int mLastPosition = 0;
    // 设置刷新页面
    private int mRefreshPosition = 0;
    @BindView(R.id.rb_daka)
    RadioButton rbDaka;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_task)
    RadioButton rbTask;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;

    @Override
    protected int getContentResId() {
        return R.layout.activity_o_home;
    }

    @Override
    protected void initEvent() {
        AndroidBarUtils.setTranslucent(this);
        StatusBarUtils.darkMode(this, true);
        initListener();
        // An exception while setting up the first tab is logged and swallowed, so the activity
        // still opens with its tab listeners in place.
        try {
            initFragment();
        } catch (Exception e) {
            lg.d("indexException1 = e" + e.getLocalizedMessage());
        }
    }

    private void initListener() {
        rbDaka.setOnClickListener(this);
        rbVideo.setOnClickListener(this);
        rbTask.setOnClickListener(this);
        rbMine.setOnClickListener(this);
    }

    @Override
    public boolean showDarkWindowStatus() {
        return false;
    }

    @Override
    public boolean showBaseTitle() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Selects tab 1. Because mCurrentPosition starts at 0, mLastPosition becomes 0, and the reset
     * switch in changeBtnBg matches no case.
     */
    private void initFragment() {
        refreshTabView(1);
    }

    /**
     * Positions 1 to 4 are daka, video, task and mine. For example, going from tab 2 to tab 3
     * gives last 2, current 3, refresh 0. Tapping tab 3 again gives last 3, current 3, refresh 3,
     * so changeBtnBg resets and re-highlights the same tab and runs setTabSelection again.
     */
    public void refreshTabView(int position) {
        mLastPosition = mCurrentPosition;
        mCurrentPosition = position;
        if (position == mLastPosition) {
            mRefreshPosition = position;
        } else {
            mRefreshPosition = 0;
        }

        changeBtnBg();
    }


    /**
     * Order matters: the previous tab is reset before the current one is highlighted, so when both
     * are the same tab it ends up highlighted. Position 0 or any value above 4 skips its switch.
     */
    private void changeBtnBg() {

        // 上次页面文字不高亮，图标变灰色
        switch (mLastPosition) {
            case 1:
                rbDaka.setTextColor(getResources().getColor(R.color.c_999999));
                rbDaka.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_q_daka_fisrt_gray), null, null);
                break;
            case 2:
                rbVideo.setTextColor(getResources().getColor(R.color.c_999999));
                rbVideo.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_q_h_fisrt_gray), null, null);
                break;
            case 3:
                rbTask.setTextColor(getResources().getColor(R.color.c_999999));
                rbTask.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_q_h_second_gray), null, null);
                break;
            case 4:
                rbMine.setTextColor(getResources().getColor(R.color.c_999999));
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_tab_video_mine_unselected), null, null);
                break;
        }

        // 当前页面文字高亮，图标高亮
        switch (mCurrentPosition) {
            case 1:
                setTabSelection(1);
                rbDaka.setTextColor(getResources().getColor(R.color.c_FF301B));
                rbDaka.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_q_daka_fisrt_hot), null, null);
                break;
            case 2:
                rbVideo.setTextColor(getResources().getColor(R.color.c_FF301B));
                setTabSelection(2);
                rbVideo.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_q_h_fisrt_hot), null, null);
                break;
            case 3:
                rbTask.setTextColor(getResources().getColor(R.color.c_FF301B));
                setTabSelection(3);
                rbTask.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_q_h_second_hot), null, null);
                break;
            case 4:
                rbMine.setTextColor(getResources().getColor(R.color.c_FF301B));
                setTabSelection(4);
                rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_tab_mine_selected), null, null);
                break;
        }
    }


    /**
     * Each call builds a fresh transaction: it hides every fragment created so far, then adds or
     * shows the chosen one. commitAllowingStateLoss lets the commit run even after the activity
     * state is saved, but the change may then be lost when that state is restored.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 先隐藏掉所有Fragment,以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index outside 1 to 4 commits with every fragment hidden.
        switch (index) {
            case 1:
                // 如果dakaFragment为空，则创建并添加到界面上
                if (dakaFragment == null) {
                    dakaFragment = ODkFragment.newInstance();
                    transaction.add(R.id.fl_content, dakaFragment);
                } else {
                    // 如果dakaFragment不为空，则将它重新显示出来
                    dakaFragment.onResume();
                    transaction.show(dakaFragment);
                }
                break;
            case 2:

                // 如果firstFragment为空，则创建并添加到界面上
                if (firstFragment == null) {
                    // This returns OFirstFragment's shared static instance rather than always a
                    // new object.
                    firstFragment = OFirstFragment.newInstance();
                    transaction.add(R.id.fl_content, firstFragment);
                } else {
                    // 如果firstFragment不为空，则将它重新显示出来
                    firstFragment.onResume();
                    transaction.show(firstFragment);
                }
                break;
            case 3:
                // 如果secondFragment为空，则创建并添加到界面上
                if (secondFragment == null) {
                    secondFragment = OSecondFragment.newInstance();
                    transaction.add(R.id.fl_content, secondFragment);
                } else {
                    // 如果secondFragment不为空，则将它重新显示出来
                    secondFragment.onResume();
                    transaction.show(secondFragment);
                }
                break;
            case 4:

                // 如果thirdFragment为空，则创建并添加到界面上
                if (thirdFragment == null) {
                    thirdFragment = OThirdFragment.newInstance();
                    transaction.add(R.id.fl_content, thirdFragment);
                } else {
                    // 如果thirdFragment不为空，则将它重新显示出来
                    thirdFragment.onResume();
                    transaction.show(thirdFragment);
                }
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * Fragments whose tab was never opened are still null and are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (dakaFragment != null) {
            transaction.hide(dakaFragment);
        }
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }
        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }

        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }
    }

    /**
     * The superclass handles the click first. Then each button maps to its fixed tab position, and
     * other view ids are ignored.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rb_daka:
                refreshTabView(1);
                break;
            case R.id.rb_video:
                refreshTabView(2);
                break;
            case R.id.rb_task:
                refreshTabView(3);
                break;
            case R.id.rb_mine:
                refreshTabView(4);
                break;
            default:
                break;
        }

    }
}
