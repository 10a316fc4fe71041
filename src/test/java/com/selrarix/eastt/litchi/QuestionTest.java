/*
 * Tests the question-bank tab and the answering screen against the stub server. openBanksTab logs
 * in as a guest, opens home, switches to the bank tab and returns the shown fragment's view.
 * Replies arrive on other threads, so each test waits for a text to change before asserting. One
 * test restarts the stub with a shorter bank file and restores the default afterwards. Another
 * runs with the stub down to see the failure toast. The last walks through a four-question bank,
 * checking verdict toasts and the question counter in the title.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.eastt.litchi.online.OFirstActivity;
import com.selrarix.eastt.litchi.online.OFirstFragment;
import com.selrarix.eastt.litchi.online.OHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuestionTest extends StubTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View openBanksTab() {
        // The bank request needs a token, and guestLogin stores one before the home screen asks
        // for anything.
        guestLogin();
        OHomeActivity home = launch(OHomeActivity.class);
        home.findViewById(R.id.rb_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return OFirstFragment.newInstance().getView();
    }

    @Test
    public void banksFillTheRowsAndATapOpensThatBank() {
        View page = openBanksTab();
        // Rows are filled from the stub's reply, so the test waits until the first title is no
        // longer empty.
        waitFor(() -> !text(page, R.id.tv_first).isEmpty());
        assertEquals("每日一练", text(page, R.id.tv));
        assertEquals("常识题库", text(page, R.id.tv_first));
        assertEquals("每天五道常识题，巩固基础", text(page, R.id.tv_second));
        assertEquals("语文题库", text(page, R.id.tv_third));
        assertEquals("地理题库", text(page, R.id.tv_five));
        assertEquals("数学题库", text(page, R.id.tv_seven));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_3).getVisibility());

        page.findViewById(R.id.ll).performClick();
        // Each intent is read straight after its own click, because getNextStartedActivity pops
        // them in order; this pairs the first row with bank 1.
        Intent first = shadowOf(OFirstFragment.newInstance().getActivity()).getNextStartedActivity();
        page.findViewById(R.id.rl_3).performClick();
        // rl_3 is the last row here, and it carries bank id "4" as its qStr extra.
        Intent last = shadowOf(OFirstFragment.newInstance().getActivity()).getNextStartedActivity();
        assertEquals(OFirstActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("1", first.getStringExtra("qStr"));
        assertEquals("4", last.getStringExtra("qStr"));
    }

    @Test
    public void rowsWithoutABankAreHidden() throws Exception {
        // The stub is a single static server shared by every test. The finally block restarts it
        // with the default bank file so later tests see the full list.
        startStub("src/test/resources/bank_short.txt");
        try {
            View page = openBanksTab();
            // The wait is on the second row's title, because that is the last row the short file
            // fills.
            waitFor(() -> !text(page, R.id.tv_third).isEmpty());
            assertEquals(View.VISIBLE, page.findViewById(R.id.rl_1).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.rl_2).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.rl_3).getVisibility());
        } finally {
            startStub();
        }
    }

    @Test
    public void failedLoadShowsItsMessage() throws Exception {
        guestLogin();
        OHomeActivity home = launch(OHomeActivity.class);
        // The tab is tapped inside withStubDown so the bank request meets a closed port; the body
        // then waits for the failure toast.
        withStubDown(() -> {
            home.findViewById(R.id.rb_video).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // The check uses startsWith because the failure text is followed by the exception's
            // name; RequestTest shows this as the prefix plus EOFException.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络不佳，请重新再试"));
        });
    }

    @Test
    public void answersAreSubmittedWithTheirVerdictUntilTheBankEnds() throws Exception {
        guestLogin();
        // The screen is opened directly with bank "2" in qStr, the extra the bank rows send.
        OFirstActivity screen = launch(OFirstActivity.class,
                new Intent().setClassName("com.selrarix.eastt.litchi", OFirstActivity.class.getName()).putExtra("qStr", "2"));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> "第1题".equals(text(root, R.id.tv_base_title)));
        assertEquals("“床前明月光”的下一句是？", text(root, R.id.tv));
        RecyclerView rv = screen.findViewById(R.id.rv);
        View option = item(rv, 0);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("A", text(option, R.id.tv));
        assertEquals("疑是地上霜", text(option, R.id.tv_first));
        assertEquals(Color.parseColor("#666666"), ((TextView) option.findViewById(R.id.tv_first)).getCurrentTextColor());

        option.performClick();
        // The tapped option's text turns from #666666 to #FF301B, and a dialog is showing while
        // the answer is sent.
        assertEquals(Color.parseColor("#FF301B"), ((TextView) option.findViewById(R.id.tv_first)).getCurrentTextColor());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "回答正确".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "第2题".equals(text(root, R.id.tv_base_title)));
        assertEquals("“春眠不觉晓”的作者是？", text(root, R.id.tv));

        // Option A is not the answer here, so the toast names the right letter, C.
        item(rv, 0).performClick();
        waitFor(() -> "回答错误，正确答案：C".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "第3题".equals(text(root, R.id.tv_base_title)));
        item(rv, 1).performClick();
        waitFor(() -> "第4题".equals(text(root, R.id.tv_base_title)));

        // the last answer leaves no question: the screen keeps the last one
        ShadowToast.reset();
        item(rv, 2).performClick();
        waitFor(() -> "回答正确".equals(ShadowToast.getTextOfLatestToast()));
        // The sleep gives any reply still running on another thread time to post its work before
        // the looper is drained. This makes the check that the title stays on question 4
        // meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第4题", text(root, R.id.tv_base_title));
        assertEquals("“开心”的近义词是？", text(root, R.id.tv));
    }
}
