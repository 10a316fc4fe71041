/*
 * Tests the splash screen. On the first launch a consent dialog links to the agreement and privacy
 * pages. Accepting stores the consent flag and switches DOMAIN to the server's base. Declining
 * finishes the splash. Once consent is stored, a launch skips the dialog and counts the label down
 * from 5. It then shows a progress dialog, logs in and opens home. If that login fails, the splash
 * stays open and a tap on the label tries again. The local launch() does not register the activity
 * in the base class's map, so destroyLaunched never closes these splashes.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selrarix.eastt.litchi.http.base.BaseUrl;
import com.selrarix.eastt.litchi.online.OHomeActivity;
import com.selrarix.eastt.litchi.online.SplashActivity;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class SplashTest extends StubTestBase {

    private SplashActivity launch() {
        // setup() runs create, start and resume, and the idle that follows runs whatever they
        // posted, such as the consent dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static String sp(String key) {
        return SPUtils.get(BaseApps.getInstance(), key);
    }

    /**
     * Each tick is one second of main-looper time, which is one step of the countdown.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String label(SplashActivity splash) {
        return ((TextView) splash.findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void consentLinksOpenAgreementAndPrivacyPages() throws Exception {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_user).performClick();
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        dialog.findViewById(R.id.tv_dialog_privacy).performClick();
        // Each link tap is read right after its click so the two intents are not mixed up in the
        // shadow's queue.
        Intent privacy = shadowOf(splash).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(BaseUrl.WEB_BASE + "h5/agreement.html", agreement.getDataString());
        assertEquals(BaseUrl.WEB_BASE + "h5/privacy.html", privacy.getDataString());
        // Opening the privacy URL shows that the stub actually serves the page the link points at.
        try (InputStream in = new URL(privacy.getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void acceptSavesConsentAndTakesTheServersDomain() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();

        assertTrue(SPUtils.getBoolean(splash, "IS_FIRST_LOAD"));
        // Right after accepting, DOMAIN still holds the fixed base; the wait that follows sees it
        // replaced by the stub's own base once the reply arrives.
        assertEquals(BaseUrl.WEB_BASE, sp("DOMAIN"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv).getVisibility());
        waitFor(() -> stub.base().equals(sp("DOMAIN")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void declineClosesTheSplash() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        assertTrue(splash.isFinishing());
        // Declining stores no consent, so the dialog would show again on the next launch.
        assertFalse(SPUtils.getBoolean(splash, "IS_FIRST_LOAD"));
    }

    @Test
    public void relaunchCountsDownThenLogsInAndOpensHome() {
        SplashActivity first = launch();
        // The first launch only stores consent. Resetting ShadowDialog afterwards means a null
        // latest dialog proves the relaunch showed none.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        first.finish();
        ShadowDialog.reset();

        SplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("5 跳过", label(splash));

        tick();
        // The first second passes with the label still at 5. The next four ticks show 4, 3, 2 and
        // 1, and the sixth tick ends the countdown.
        assertEquals("5 跳过", label(splash));
        for (int left = 4; left >= 1; left--) {
            tick();
            assertEquals(left + " 跳过", label(splash));
        }
        tick();
        // the login reply may already have closed it
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("初始化中", ((TextView) progress.findViewById(R.id.tv_msg)).getText().toString());

        waitFor(splash::isFinishing);
        assertEquals(OHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The progress dialog is dismissed before home opens, and the login has stored a token.
        assertFalse(progress.isShowing());
        assertFalse(sp("TOKEN").isEmpty());
    }

    @Test
    public void failedLoginStaysOnSplashAndSkipRetries() throws Exception {
        // Storing the consent flag first skips the dialog, so the label tap below goes straight to
        // the login.
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_FIRST_LOAD", true);
        // An array holds the activity so the lambda can assign it and the code after withStubDown
        // can use it.
        SplashActivity[] splash = new SplashActivity[1];
        withStubDown(() -> {
            splash[0] = launch();
            // with no answer to the domain request the fixed base stays usable
            waitFor(() -> BaseUrl.WEB_BASE.equals(sp("DOMAIN")));
            // Tapping the label skips the countdown; with the stub down the login fails and the
            // splash stays open.
            splash[0].findViewById(R.id.tv).performClick();
            waitFor(() -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(splash[0].isFinishing());
            assertTrue(sp("TOKEN").isEmpty());
        });

        // withStubDown restarted the stub on the same port, so the same tap now logs in and closes
        // the splash.
        splash[0].findViewById(R.id.tv).performClick();
        waitFor(splash[0]::isFinishing);
        assertFalse(sp("TOKEN").isEmpty());
    }
}
