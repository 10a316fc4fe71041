/*
 * Tests the feedback screen's picture and video pickers under Robolectric by collecting what each
 * pick hands to the listener, instead of letting it reach the grid. screen() launches the screen
 * and swaps in a listener that adds {media, type} to chosen. Each test then plays the picker's
 * part: it reads the intent started for a result and feeds back a result built with
 * PictureSelector.putIntentResult or a plain Intent carrying a content URI. MediaFiles stands in
 * for the media store when a recorded video comes back. The Glide test first logs in as a guest
 * and uploads a picture to the stub server, so there is a real URL to load and cache.
 */
package com.selrarix.eastt.litchi.online.choosepic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.StubTestBase;
import com.selrarix.eastt.litchi.http.bean.entity.PicResp;
import com.selrarix.eastt.litchi.http.bean.net.UpImgHttp;
import com.selrarix.eastt.litchi.online.SettingSuggestActivity;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.online.choosepic.GlideCacheEngine;
import com.selrarix.eastt.litchi.online.choosepic.GlideEngine;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ChooseTest extends StubTestBase {

    /** The media store's answer: item N of any type lies at /sdcard/DCIM/Camera/vN.mp4. */
    public static class MediaFiles extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes the caller's projection as its columns, and the single value
            // below fits a query for one column, such as the DATA column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/Camera/v" + uri.getLastPathSegment() + ".mp4"});
            return cursor;
        }

        /**
         * Returning true lets Robolectric finish setting the provider up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Each entry is {LocalMedia, Integer type}, in the order the listener got them; JUnit makes a
     * new test instance per method, so each test starts with an empty list.
     */
    private final List<Object[]> chosen = new ArrayList<>();

    /** The feedback screen, with its picker results going to this test instead of the grid. */
    private SettingSuggestActivity screen() {
        SettingSuggestActivity screen = launch(SettingSuggestActivity.class);
        // Set after launch, so the picks land in chosen and not in the grid.
        screen.mListener = (media, type) -> chosen.add(new Object[]{media, type});
        return screen;
    }

    @Test
    public void everyPickerHandsItsItemWithTheTypeToTheListener() throws Exception {
        SettingSuggestActivity screen = screen();
        // Paired by index with pickers: the two gallery openers expect PictureSelectorActivity,
        // and the three camera ones expect the camera-only PictureSelectorCameraEmptyActivity.
        Runnable[] openers = {() -> screen.choosePic(1), () -> screen.chooseCameraGalleryPic(2),
                () -> screen.chooseCameraGalleryPicNeedConfirm(2), screen::openCameraAround,
                () -> screen.chooseVideoGalleryPicNeedConfirm(1)};
        Class<?>[] pickers = {PictureSelectorActivity.class, PictureSelectorCameraEmptyActivity.class,
                PictureSelectorCameraEmptyActivity.class, PictureSelectorCameraEmptyActivity.class, PictureSelectorActivity.class};
        String path = picture("chosen.png").getPath();
        for (int i = 0; i < openers.length; i++) {
            Thread.sleep(850); // the picker ignores a second open within 800 ms
            openers[i].run();
            // Takes the started-for-result intent so that its component can be checked and the
            // same request answered.
            ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(pickers[i].getName(), request.intent.getComponent().getClassName());
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setMimeType("image/png");
            // The returned item has no width or height set, so both start at 0.
            shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

            // Exactly one new entry per round shows that each result reached the listener once;
            // every round reports type 1, even the two openers called with 2.
            assertEquals(i + 1, chosen.size());
            LocalMedia got = (LocalMedia) chosen.get(i)[0];
            assertEquals(path, got.getPath());
            assertEquals(1, chosen.get(i)[1]); // the type choosePic set
            assertEquals(216, got.getWidth()); // a size of 0 is read from the file
            assertEquals(216, got.getHeight());
        }

        // Waits out the picker's 800 ms guard once more before the last open.
        Thread.sleep(850);
        screen.choosePic(1);
        // the gallery shows its thumbnails, and finds cached ones, through Glide
        assertSame(GlideEngine.createGlideEngine(), PictureSelectionConfig.imageEngine);
        assertSame(GlideCacheEngine.createCacheEngine(), PictureSelectionConfig.cacheResourcesEngine);
        // A cancelled pick must add nothing, so the count stays at five.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(openers.length, chosen.size());
    }

    @Test
    public void recordedVideoComesBackThroughItsContentUri() {
        SettingSuggestActivity screen = screen();
        // With no app yet resolving ACTION_VIDEO_CAPTURE, the screen is expected to toast instead
        // of starting a recorder.
        screen.chooseVideoCamera();
        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Record";
        // Once a camera app resolves the capture intent, the second call starts it for a result
        // with request code 10010.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        screen.chooseVideoCamera();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10010, request.requestCode);

        Uri video = Uri.parse("content://media/external/video/media/7");
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        // A cancelled capture gives the listener nothing, even with a URI attached.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent().setData(video));
        assertTrue(chosen.isEmpty());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(video));

        LocalMedia got = (LocalMedia) chosen.get(0)[0];
        // The real path comes from MediaFiles' row for item 7, and no compressed path is set.
        assertEquals("/sdcard/DCIM/Camera/v7.mp4", got.getRealPath());
        assertNull(got.getCompressPath());
    }

    @Test
    public void cacheClearingAsksForStorageAndADenialSaysWhy() {
        SettingSuggestActivity screen = screen();
        // Launching the screen alone is expected to request storage access with request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // A denial is expected to show the picker's picture_jurisdiction message.
        screen.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.picture_jurisdiction), ShadowToast.getTextOfLatestToast());

        // With the permission granted at the application level, a fresh screen asks for nothing.
        shadowOf(BaseApps.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingSuggestActivity granted = launch(SettingSuggestActivity.class);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void glideShowsThumbnailsAndKnowsTheirCacheFiles() throws Exception {
        // The upload request must carry a token, so a guest login comes first.
        guestLogin();
        File file = picture("chosen.png");
        // The served URL is read from the upload reply's JSON as a PicResp.
        String url = JSON.parseObject(ok(l -> UpImgHttp.getInstance().doUpdateFile(BaseApps.getInstance(), file, l)), PicResp.class).getUrl();
        SettingSuggestActivity screen = screen();
        ImageView thumbnail = new ImageView(screen);
        GlideEngine.createGlideEngine().loadGridImage(screen, url, thumbnail);
        // Glide loads on its own threads; waitFor pumps the main looper until a bitmap is set.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

        GlideCacheEngine cache = GlideCacheEngine.createCacheEngine();
        // Run on a pool thread, because a blocking Glide lookup may not run on the main thread.
        String cached = CompletableFuture.supplyAsync(() -> cache.onCachePath(screen, url)).get();
        // Same size as the uploaded file, so the cache holds that picture.
        assertEquals(Files.size(file.toPath()), new File(cached).length());
        // A URL that was never loaded is expected to give "", not null.
        assertEquals("", CompletableFuture.supplyAsync(() -> cache.onCachePath(screen, stub.base() + "uploads/none.png")).get());
    }
}
