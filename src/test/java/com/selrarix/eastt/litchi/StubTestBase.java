package com.selrarix.eastt.litchi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrarix.eastt.litchi.http.base.BaseUrl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs the app under Robolectric against the stub server on this machine: BaseUrl.WEB_BASE (never
 * the fixed address) is pointed at it as localhost, and its domain settings answer 127.0.0.1, so
 * the two bases can be told apart. The server keeps one port for the whole run, since NetRequest
 * keeps the first API it builds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
    protected static StubServer stub;
    private static int port;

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

    protected static void startStub() throws Exception {
        stub = new StubServer(port, Paths.get("stubs/server/bank.txt"));
        stub.start();
    }

    /** Runs body with the server down, then starts a fresh one on the same port. */
    protected static void withStubDown(ThrowingRunnable body) throws Exception {
        stub.stop();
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
