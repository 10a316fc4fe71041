/*
 * Drives the feedback screen end to end against the test stub from StubTestBase. pick taps the
 * grid's add cell, checks that the picture picker was requested, and answers it with a prepared
 * file. uploaded reads the screen's private mImgs map to see which uploads have returned URLs. The
 * tests then check the toasts, the grid size, and the images list the stub records when a
 * complaint is submitted.
 */
package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrarix.eastt.litchi.online.SettingSuggestActivity;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * stub, launch, waitFor, item, picture and guestLogin come from StubTestBase.
 */
public class FeedbackTest extends StubTestBase {

    /** Taps the add cell and answers the gallery it opens with one picture. */
    private static void pick(SettingSuggestActivity screen, File file) throws Exception {
        Thread.sleep(850); // the picker ignores a second open within 800 ms
        RecyclerView grid = screen.findViewById(R.id.rv_group);
        // The last cell is the add cell as long as fewer than the maximum are picked.
        item(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_pic).performClick();
        // The tap must have started the picture picker for a result, and that intent is what gets
        // answered.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setMimeType("image/png");
        media.setWidth(216);
        media.setHeight(216);
        // PictureSelector.putIntentResult packs the media list the way the picker returns it, so
        // the screen's result handling runs as after a real pick.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private static int gridSize(SettingSuggestActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_group)).getAdapter().getItemCount();
    }

    /** The URLs the screen holds once their uploads have answered. */
    @SuppressWarnings("unchecked")
    private static List<String> uploaded(SettingSuggestActivity screen) {
        try {
            // Read by reflection, since the map of media to uploaded URL has no accessor.
            Field imgs = SettingSuggestActivity.class.getDeclaredField("mImgs");
            imgs.setAccessible(true);
            return new ArrayList<>(((Map<LocalMedia, String>) imgs.get(screen)).values());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> lastComplaint() {
        // The most recent complaint the stub received.
        return stub.complaints.get(stub.complaints.size() - 1);
    }

    @Test
    public void feedbackWithPicturesIsSubmittedWithTheirUrls() throws Exception {
        guestLogin();
        SettingSuggestActivity screen = launch(SettingSuggestActivity.class);
        assertEquals("意见反馈", ((TextView) screen.findViewById(R.id.tv_base_title)).getText().toString());
        Spanned label = (Spanned) ((TextView) screen.findViewById(R.id.tv_title)).getText();
        assertEquals("*您的联系方式", label.toString());
        // Only the leading asterisk, offset 0 to 1, is checked for the red colour.
        assertEquals(Color.parseColor("#E43037"), label.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());

        ((EditText) screen.findViewById(R.id.et)).setText("界面清晰");
        // Four characters typed give 4 of the 200 allowed.
        assertEquals("4/200", ((TextView) screen.findViewById(R.id.tv)).getText().toString());
        int complaints = stub.complaints.size();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入您的联系电话", ShadowToast.getTextOfLatestToast());
        // A missing phone number stops the submission before any request reaches the stub.
        assertEquals(complaints, stub.complaints.size());

        int uploads = stub.uploads.size();
        // An empty grid shows only the add cell.
        assertEquals(1, gridSize(screen));
        for (int i = 1; i <= 3; i++) {
            pick(screen, picture("pick" + i + ".png"));
            // Copied into a final local so the lambda can capture it.
            int expected = i;
            waitFor(() -> uploaded(screen).size() == expected);
        }
        assertEquals(uploads + 3, stub.uploads.size());
        // Three is the limit here, so the add cell is gone.
        assertEquals(3, gridSize(screen)); // three pictures, no add cell

        // Removes the first picture, pick1.png.
        item(screen.findViewById(R.id.rv_group), 0).findViewById(R.id.iv_delete).performClick();
        // The add cell comes back alongside the two remaining pictures.
        assertEquals(3, gridSize(screen)); // two pictures and the add cell

        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("界面清晰", lastComplaint().get("complaint"));
        assertEquals("13800000000", lastComplaint().get("tel"));
        List<String> urls = JSON.parseArray((String) lastComplaint().get("images"), String.class);
        assertEquals(2, urls.size());
        // pick1 was deleted, so the images list holds pick2's URL first.
        assertTrue(urls.get(0).endsWith("pick2.png"));
        // The URL must serve the uploaded file's exact bytes, not just a name that looks right.
        try (InputStream in = new URL(urls.get(1)).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture("pick3.png").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void failedUploadIsTriedOnceMoreBeforeItsMessageShows() throws Exception {
        guestLogin();
        // Saved so it can be restored between phases.
        String token = SPUtils.get(BaseApps.getInstance(), "TOKEN");
        SettingSuggestActivity screen = launch(SettingSuggestActivity.class);
        int uploads = stub.uploads.size();

        // the first tries go out without a login and fail; each retry sends its own picture with it
        SPUtils.remove(BaseApps.getInstance(), "TOKEN");
        pick(screen, picture("retry.png"));
        pick(screen, picture("second.png"));
        // Restored before the retries are sent, so both succeed.
        SPUtils.put(BaseApps.getInstance(), "TOKEN", token);
        waitFor(() -> uploaded(screen).size() == 2);
        // The retried picture got exactly one URL, not one per attempt.
        assertEquals(1, uploaded(screen).stream().filter(url -> url.endsWith("retry.png")).count());

        // both tries failing shows the server's message
        SPUtils.remove(BaseApps.getInstance(), "TOKEN");
        pick(screen, picture("fail.png"));
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Failed attempts add nothing to stub.uploads, so only the two successful retries are
        // counted.
        assertEquals(uploads + 2, stub.uploads.size());

        // deleting the picture that has no URL keeps the others' URLs
        item(screen.findViewById(R.id.rv_group), 2).findViewById(R.id.iv_delete).performClick();
        assertEquals(3, gridSize(screen)); // two pictures and the add cell
        SPUtils.put(BaseApps.getInstance(), "TOKEN", token);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000000");
        screen.findViewById(R.id.tv_submit).performClick();
        waitFor(screen::isFinishing);
        // The submitted images must equal the URLs the screen still holds, in the same order.
        assertEquals(uploaded(screen), JSON.parseArray((String) lastComplaint().get("images"), String.class));
    }
}
