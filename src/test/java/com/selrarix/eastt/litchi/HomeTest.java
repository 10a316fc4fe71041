/*
 * Checks the home screen against the stub. Each tab's colour, icon and visible fragment are
 * compared. The clock-in flow is checked through the sign record saved under SIGN_INFO and the
 * dialog it shows. A record from an earlier day must not count as today's. Icons and images are
 * identified by the resource ID each drawable was created from, via Robolectric shadows.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.http.bean.entity.SignInfoBean;
import com.selrarix.eastt.litchi.http.bean.entity.item.SignBean;
import com.selrarix.eastt.litchi.online.ODkFragment;
import com.selrarix.eastt.litchi.online.OFirstFragment;
import com.selrarix.eastt.litchi.online.OHomeActivity;
import com.selrarix.eastt.litchi.online.OSecondFragment;
import com.selrarix.eastt.litchi.online.OThirdFragment;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class HomeTest extends StubTestBase {

    private static int iconOf(RadioButton tab) {
        // Index 1 of the compound drawables is the top one: left, top, right, bottom.
        Drawable top = tab.getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    private static int imageOf(ImageView iv) {
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private static SignInfoBean signs() {
        // The sign records the app saved, parsed from JSON.
        return JSON.parseObject(SPUtils.get(BaseApps.getInstance(), "SIGN_INFO"), SignInfoBean.class);
    }

    @Test
    public void tappedTabTurnsRedAndShowsItsFragment() {
        guestLogin();
        OHomeActivity home = launch(OHomeActivity.class);
        int[] tabs = {R.id.rb_daka, R.id.rb_video, R.id.rb_task, R.id.rb_mine};
        int[] hot = {R.mipmap.ic_q_daka_fisrt_hot, R.mipmap.ic_q_h_fisrt_hot, R.mipmap.ic_q_h_second_hot, R.mipmap.ic_tab_mine_selected};
        int[] grey = {R.mipmap.ic_q_daka_fisrt_gray, R.mipmap.ic_q_h_fisrt_gray, R.mipmap.ic_q_h_second_gray, R.mipmap.ic_tab_video_mine_unselected};
        Class<?>[] pages = {ODkFragment.class, OFirstFragment.class, OSecondFragment.class, OThirdFragment.class};
        int red = home.getColor(R.color.c_FF301B);
        int gray = home.getColor(R.color.c_999999);

        // Tab 0 starts selected, so it is tapped last, after the others have taken the selection
        // away from it.
        for (int order : new int[]{1, 2, 3, 0}) {
            home.findViewById(tabs[order]).performClick();
            // Lets the posted fragment transactions run before visibility is checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < tabs.length; i++) {
                RadioButton tab = home.findViewById(tabs[i]);
                assertEquals(i == order ? red : gray, tab.getCurrentTextColor());
                assertEquals(i == order ? hot[i] : grey[i], iconOf(tab));
            }
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                // Only the fragment that belongs to the tapped tab may be visible.
                assertEquals(page.getClass() == pages[order], page.isVisible());
            }
        }

        // tapping the shown tab again refreshes it
        TextView clock = home.findViewById(R.id.tv);
        clock.setText("");
        home.findViewById(R.id.rb_daka).performClick();
        // Re-tapping the current tab refills the cleared clock at once.
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void clockInRecordsTodayOnceAndShowsTheDialog() throws Exception {
        // Unlike the other tests, this one runs without guestLogin.
        OHomeActivity home = launch(OHomeActivity.class);
        TextView tv = home.findViewById(R.id.tv);
        ImageView iv = home.findViewById(R.id.iv);
        String clock = tv.getText().toString();
        assertTrue(clock.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(R.mipmap.ic_dk_first, imageOf(iv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_more).getVisibility());
        Thread.sleep(1100);
        // The real sleep moves wall-clock time and idleFor runs the scheduled tick, so the shown
        // second changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(clock, tv.getText().toString());

        iv.performClick();
        SignBean record = signs().getList().get(0);
        // The record's time text is its add_time formatted as yyyy-MM-dd HH:mm:ss.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(record.getAdd_time())), record.getTime());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(record.getTime(), ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
        dialog.findViewById(R.id.ll_close).performClick();
        assertFalse(dialog.isShowing());

        assertEquals("恭喜，已完成今日打卡！", tv.getText().toString());
        // After signing, the image switches and the more link hides.
        assertEquals(R.mipmap.ic_dk_eight, imageOf(iv));
        assertEquals(View.GONE, home.findViewById(R.id.tv_more).getVisibility());
        RecyclerView rv = home.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The list shows the single record just made.
        assertEquals(1, rv.getAdapter().getItemCount());

        iv.performClick();
        // A second tap on the same day adds no record.
        assertEquals(1, signs().getList().size());

        // the home opened again on the same day shows the signed state
        close(home);
        OHomeActivity again = launch(OHomeActivity.class);
        assertEquals("恭喜，已完成今日打卡！", ((TextView) again.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void leavingTheHomeUnsignedStopsTheClock() {
        close(launch(OHomeActivity.class));
        // Nothing is asserted. The test passes if idling three seconds after close raises no error
        // from ticks left scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void signInFromAnEarlierDayDoesNotCountToday() {
        Calendar lastEvening = Calendar.getInstance();
        // 23:00 yesterday, inside the previous calendar day.
        lastEvening.add(Calendar.DATE, -1);
        lastEvening.set(Calendar.HOUR_OF_DAY, 23);
        SignBean old = new SignBean();
        old.setAdd_time(lastEvening.getTimeInMillis());
        old.setTime("earlier");
        SignInfoBean info = new SignInfoBean();
        info.setList(Collections.singletonList(old));
        SPUtils.put(BaseApps.getInstance(), "SIGN_INFO", JSON.toJSONString(info));

        OHomeActivity home = launch(OHomeActivity.class);
        assertTrue(((TextView) home.findViewById(R.id.tv)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // The old record leaves the screen in its unsigned state, with the ticking clock and the
        // first image.
        assertEquals(R.mipmap.ic_dk_first, imageOf(home.findViewById(R.id.iv)));

        home.findViewById(R.id.iv).performClick();
        // Today's sign is added next to yesterday's record.
        assertEquals(2, signs().getList().size());
    }
}
