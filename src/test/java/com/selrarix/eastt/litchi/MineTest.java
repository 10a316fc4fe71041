/*
 * Checks the mine tab of the home screen against the stub server. After switching to the tab, the
 * page shows the app name with its version and a four-row menu. The feedback row starts the
 * feedback screen, the privacy row opens the privacy page, and the update row answers with a
 * toast. A second tap on a row inside the click guard's interval starts nothing. Advancing the
 * main looper's clock by one second lets the next row act again.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrarix.eastt.litchi.http.base.BaseUrl;
import com.selrarix.eastt.litchi.online.OHomeActivity;
import com.selrarix.eastt.litchi.online.OThirdFragment;
import com.selrarix.eastt.litchi.online.SettingSuggestActivity;
import com.selrarix.eastt.litchi.util.ClickRepeatUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class MineTest extends StubTestBase {

    @Test
    public void mineTabShowsLogoVersionAndMenuWhoseRowsActOncePerInterval() {
        // the click guard's clock restarts with each test, its last click does not
        ReflectionHelpers.setStaticField(ClickRepeatUtil.class, "lastClickTime", -10_000L);
        OHomeActivity home = launch(OHomeActivity.class);
        home.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is read through newInstance(), so the assertions below hold only if that call
        // hands back the fragment now on screen.
        View page = OThirdFragment.newInstance().getView();
        // The test treats the logo drawable being set as the sign that the page has finished
        // filling in, so it waits for it before reading any text.
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv)).getDrawable() != null);

        assertEquals("荔枝题库\n1.0.0版本", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        RecyclerView rv = page.findViewById(R.id.rv);
        String[] names = {"意见反馈", "用户协议", "隐私政策", "检查更新"};
        int[] icons = {R.mipmap.ic_mine_feedback, R.mipmap.ic_mine_agreement, R.mipmap.ic_mine_privacy, R.mipmap.ic_mine_version};
        for (int i = 0; i < names.length; i++) {
            View row = item(rv, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv)).getText().toString());
            // getCreatedFromResId proves each row icon was inflated from the expected mipmap,
            // rather than just comparing whether a drawable is present.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
        }

        item(rv, 0).findViewById(R.id.ll).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so the null check that
        // follows sees only what the second tap started.
        assertEquals(SettingSuggestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        item(rv, 0).findViewById(R.id.ll).performClick();
        // Both taps happen with no looper time in between, so the second falls inside the guard's
        // interval and starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Moves the looper clock past the guard's interval; without this the privacy tap would be
        // swallowed as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item(rv, 2).findViewById(R.id.ll).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(BaseUrl.WEB_BASE + "h5/privacy.html", privacy.getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item(rv, 3).findViewById(R.id.ll).performClick();
        // The update check with the current version opens nothing and only shows this toast.
        assertEquals("您当前是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
