package com.velvevel.youpu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velvevel.youpu.activity.login.LoginPageActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Helpers for the Robolectric tests: the stand-in API server with fresh data, and waiting for
 * the app's requests, whose replies come back on the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server (once a JVM) with its data as shipped. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        enableClicks();
        return server;
    }

    /**
     * ButterKnife takes one click and lets the next through only once the clicked view's queue
     * has run; a test that ended in between would leave every later test's clicks ignored.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in as student01 on the login page (the stand-in server with fresh data). */
    public static LoginPageActivity login() {
        server();
        return signIn();
    }

    /** Logs in as student01 on the login page, with the stand-in server's data as it is. */
    public static LoginPageActivity signIn() {
        AppGlobals.sessionId = "";
        LoginPageActivity login = Robolectric.setupActivity(LoginPageActivity.class);
        ((EditText) login.findViewById(R.id.et_input_username_photo_login)).setText("student01");
        ((EditText) login.findViewById(R.id.et_input_password_login)).setText("abc123");
        login.findViewById(R.id.tv_login_login).performClick();
        waitFor("the login", () -> !AppGlobals.sessionId.isEmpty());
        return login;
    }

    /** Waits for the activity that from starts next, checks its class and builds it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Assert.fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a short while, for checks that something did not happen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
