package com.selrarix.eastt.litchi;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrarix.eastt.litchi.http.base.BaseUrl;

import android.app.Activity;
import android.content.Intent;

import com.selrarix.eastt.litchi.constants.BaseConstants;
import com.selrarix.eastt.litchi.http.bean.entity.LoginReq;
import com.selrarix.eastt.litchi.http.bean.net.LoginHttp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.SPUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.StubServer;

/**
 * Runs the app under Robolectric against the stub server on this machine: BaseUrl.WEB_BASE (never
 * the fixed address) is pointed at it as localhost, and its domain settings answer 127.0.0.1, so
 * the two bases can be told apart. The server keeps one port for the whole run, since NetRequest
 * keeps the first fixed-base API it builds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
    protected static StubServer stub;
    private static int port;
    private final Map<Activity, ActivityController<?>> launched = new LinkedHashMap<>();

    @Before
    public void pointAppAtStub() throws Exception {
        if (stub == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            startStub();
        }
        BaseUrl.WEB_BASE = "http://localhost:" + port + "/";
    }

    /** Starts an activity through its whole start-up; it is destroyed after the test. */
    protected <T extends Activity> T launch(Class<T> clazz, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        launched.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> clazz) {
        return launch(clazz, null);
    }

    protected void close(Activity activity) {
        launched.remove(activity).pause().stop().destroy();
    }

    @After
    public void destroyLaunched() {
        for (Activity activity : new ArrayList<>(launched.keySet())) {
            close(activity);
        }
    }

    /** A small picture file in the app's cache, as the picker would hand one on. */
    protected static File picture(String name) throws Exception {
        File file = new File(BaseApps.getInstance().getCacheDir(), name);
        Files.copy(Paths.get("src/main/res/mipmap-xxhdpi/ic_e_l_zero.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Starts a request; returns {what onSuccess got, what onError got}, filled as they come. */
    protected static String[] send(Consumer<IHttpListener> request) {
        String[] result = new String[2];
        request.accept(new IHttpListener() {
            @Override
            public void onSuccess(String resp) {
                result[0] = resp;
            }

            @Override
            public void onError(String err) {
                result[1] = err;
            }
        });
        return result;
    }

    /** The reply to a request that must succeed. */
    protected static String ok(Consumer<IHttpListener> request) {
        String[] result = send(request);
        waitFor(() -> result[0] != null || result[1] != null);
        assertNull(result[1], result[1]);
        return result[0];
    }

    /** A guest login as the splash makes it, so that requests carry a token. */
    protected static void guestLogin() {
        BaseConstants.initDomainFail();
        LoginReq req = new LoginReq();
        req.setLogin_type("4");
        ok(l -> LoginHttp.getInstance().doLogin(BaseApps.getInstance(), req, l));
    }

    protected static void startStub() throws Exception {
        startStub("stubs/server/bank.txt");
    }

    protected static void startStub(String bankFile) throws Exception {
        if (stub != null) {
            stub.stop();
        }
        stub = new StubServer(port, Paths.get(bankFile));
        stub.start();
    }

    /** Runs body with the server down, then starts a fresh one on the same port. */
    protected static void withStubDown(ThrowingRunnable body) throws Exception {
        stub.stop();
        stub = null;
        try {
            body.run();
        } finally {
            startStub();
        }
    }

    protected interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 2000) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the item at position, scrolled to and laid out on a phone-sized screen. */
    protected static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown TextViews (buttons included) under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
