/*
 * Tests the wrong-answer tab and the per-bank wrong-answer list against the stub server.
 * answerNext builds the server-side state by answering questions through the app's own requests.
 * The tab then shows only banks with wrong answers, with their counts. OSecondActivity loads the
 * list in pages of 20, retries a page that failed for lack of network on the next scroll, and
 * marks the end. A bank with no wrong answers shows the empty view instead of the list.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.http.bean.entity.QInfoResp;
import com.selrarix.eastt.litchi.http.bean.net.QuestionHttp;
import com.selrarix.eastt.litchi.online.OHomeActivity;
import com.selrarix.eastt.litchi.online.OSecondActivity;
import com.selrarix.eastt.litchi.online.OSecondFragment;
import com.selrarix.eastt.litchi.online.base.BaseApps;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WrongAnswerTest extends StubTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Answers the bank's next question through the app's requests, right or wrong. */
    private static void answerNext(int bank, boolean right) {
        // The server hands out the bank's next unanswered question, so repeated calls walk through
        // the bank in order.
        String info = ok(l -> QuestionHttp.getInstance().doInfo(BaseApps.getInstance(), bank, l));
        QInfoResp.RsInfoDTO q = JSON.parseObject(info, QInfoResp.class).getRs_info();
        // A wrong answer is "B" when the right one is "A", and "A" otherwise; for example, a right
        // answer "C" is answered with "A".
        String chr = right ? q.getAnswer_right() : q.getAnswer_right().equals("A") ? "B" : "A";
        ok(l -> QuestionHttp.getInstance().setDoQuestion(BaseApps.getInstance(), bank, q.getId(), chr, l));
    }

    private OSecondActivity openList(String bank, String name) {
        return launch(OSecondActivity.class, new Intent()
                .setClassName("com.selrarix.eastt.litchi", OSecondActivity.class.getName())
                .putExtra("qStr", bank).putExtra("qStrName", name));
    }

    @Test
    public void wrongAnswerBanksShowTheirCountsAndOpenTheirList() {
        guestLogin();
        // This leaves no wrong answers in bank 1, one in bank 2 and two in bank 4. So the tab
        // should show two rows: 语文 with 1 and 数学 with 2.
        answerNext(1, true);
        answerNext(2, false);
        answerNext(4, false);
        answerNext(4, false);
        OHomeActivity home = launch(OHomeActivity.class);
        home.findViewById(R.id.rb_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = OSecondFragment.newInstance().getView();
        waitFor(() -> page.findViewById(R.id.rl_0).getVisibility() == View.VISIBLE);

        assertEquals("语文题库", text(page, R.id.tv_first));
        assertEquals("错题数：1题", text(page, R.id.tv_second));
        assertEquals("数学题库", text(page, R.id.tv_third));
        assertEquals("错题数：2题", text(page, R.id.tv_four));
        // Only banks with wrong answers get a row, so the two remaining rows stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.rl_2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_3).getVisibility());

        page.findViewById(R.id.rl_1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(OSecondActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("qStr"));
        // The name passed on is the bank's short name, without the 题库 suffix shown in the row.
        assertEquals("数学", open.getStringExtra("qStrName"));

        // another user has no wrong answers: tapping the tab again hides every row
        guestLogin();
        // Tapping the tab again reloads it for the new guest, who has no wrong answers.
        home.findViewById(R.id.rb_task).performClick();
        waitFor(() -> page.findViewById(R.id.rl_0).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.rl_1).getVisibility());
    }

    @Test
    public void listLoadsPageByPageAndMarksItsEnd() {
        guestLogin();
        // Twenty-two wrong answers in bank 4 make one full page of 20 plus a second page of 2.
        for (int i = 0; i < 22; i++) {
            answerNext(4, false);
        }
        OSecondActivity screen = openList("4", "数学");
        View root = screen.getWindow().getDecorView();
        // The title is the passed name followed by 错题.
        assertEquals("数学错题", text(root, R.id.tv_base_title));
        RecyclerView rv = screen.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);

        View first = item(rv, 0);
        assertEquals("1.3 + 5 = ？", text(first, R.id.tv));
        // The first span colours the label up to its end in #222222, and the second colours the
        // answer letter in #FF301B.
        Spanned answer = (Spanned) ((TextView) first.findViewById(R.id.tv_first)).getText();
        assertEquals("正确答案：C", answer.toString());
        ForegroundColorSpan[] colours = answer.getSpans(0, answer.length(), ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#222222"), colours[0].getForegroundColor());
        assertEquals(Color.parseColor("#FF301B"), colours[1].getForegroundColor());
        assertEquals("正确答案：".length(), answer.getSpanEnd(colours[0]));
        // Each item holds its own list of the question's four options.
        assertEquals(4, ((RecyclerView) first.findViewById(R.id.rv)).getAdapter().getItemCount());
        // The no-more-data marker stays hidden on a full first page, because more may follow.
        assertEquals(View.GONE, first.findViewById(R.id.ll_no_more_data).getVisibility());

        // a next page lost to the network is asked for again on the next scroll
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back after the offline scroll.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        rv.scrollBy(0, 100000);
        waitFor(() -> screen.getString(R.string.no_net).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(network).setActiveNetworkInfo(online);
        // Scrolling up a little and back to the end triggers a new load, which now reaches the
        // server and brings the count to 22.
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 22);
        // Scrolling past the short last page adds nothing more, and the marker shows on its final
        // item.
        rv.scrollBy(0, 100000);
        View last = item(rv, 21);
        assertEquals("22.24 + 13 = ？", text(last, R.id.tv));
        assertEquals(View.VISIBLE, last.findViewById(R.id.ll_no_more_data).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, rv.getAdapter().getItemCount());
    }

    @Test
    public void fullLastPageIsMarkedWhenTheNextComesEmpty() {
        guestLogin();
        for (int i = 0; i < 20; i++) {
            answerNext(4, false);
        }
        RecyclerView rv = openList("4", "数学").findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollBy(0, 100000);
        waitFor(() -> item(rv, 19).findViewById(R.id.ll_no_more_data).getVisibility() == View.VISIBLE);
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void bankWithoutWrongAnswersShowsTheEmptyView() {
        guestLogin();
        // Bank 3 has no wrong answers, so the screen-level empty view is shown and the list itself
        // is hidden.
        OSecondActivity screen = openList("3", "地理");
        waitFor(() -> screen.findViewById(R.id.ll_no_more_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.rv).getVisibility());
    }
}
