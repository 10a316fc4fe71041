/*
 * Starts the splash activity as the launcher would, through the app's manifest and application. It
 * waits for the consent dialog, prints the texts of the screen and dialog, and checks the
 * application class and the dialog's first line.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selrarix.eastt.litchi.online.SplashActivity;
import com.selrarix.eastt.litchi.online.base.BaseApps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the launcher activity through the real manifest and application and prints what the
 * screen shows (the README's start command runs this).
 */
public class LaunchTest extends StubTestBase {

    @Test
    public void launcherShowsSplashWithConsentDialog() {
        // setup takes the activity through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog may be shown after startup, so the test waits for it to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // texts comes from StubTestBase and lists the text found in a view tree.
        System.out.println("Screen " + splash.getClass().getSimpleName() + ": " + texts(splash.getWindow().getDecorView()));
        System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));

        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApps);
        assertTrue(dialog.isShowing());
        // The first text in the dialog must be its greeting.
        assertEquals("欢迎您使用荔枝题库：", texts(dialog.getWindow().getDecorView()).get(0));
    }
}
