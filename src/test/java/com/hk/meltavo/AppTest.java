package com.hk.meltavo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.hk.meltavo.base.Tuisong.ExampleApplication;
import com.hk.meltavo.myself.SignInActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Job tests: the backend replacement runs in-process with the app's hosts pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start(0);
    }

    /** Waits, as until() does, for the app to start an activity, and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        assertTrue("no activity was started", until(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return next[0];
    }

    /** Runs the main looper (its clock 100 ms at a time) until the condition holds, for up to 20 s; false if it never does. */
    protected static boolean until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return false;
    }

    private static Toast lastToast;

    /** Waits, as until() does, for a toast newer than the last one this returned, and returns its text. */
    protected static String toast() {
        assertTrue("no toast was shown", until(() -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast() != lastToast));
        lastToast = ShadowToast.getLatestToast();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of a TextView on the screen. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a TextView under the view (a list row, a dialog's or a screen's root). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in through SignInActivity, as the user does, with a seeded account's phone (password 123456, README). */
    protected static void logIn(String phone) {
        SignInActivity signIn = start(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        ((TextView) signIn.findViewById(R.id.Phone)).setText(phone);
        ((TextView) signIn.findViewById(R.id.password)).setText("123456");
        signIn.denglu(null);
        assertTrue("no login as " + phone, until(signIn::isFinishing));
        ShadowToast.reset(); // the toasts of logging in are not the job's
    }

    /** Runs the action with the request queue held, and returns the URLs of the requests it queued; they are sent after. */
    protected static List<String> urlsOf(Runnable action) {
        RequestQueue queue = ExampleApplication.getHttpQueues();
        queue.stop();
        List<String> urls = new ArrayList<>();
        try {
            action.run();
            queue.cancelAll(request -> !urls.add(request.getUrl()));
        } finally {
            queue.start();
        }
        return urls;
    }

    /** Builds the activity that the intent names, as the host would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        assertNotNull(intent.getComponent());
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity from the manifest, started as the host starts the app. */
    protected static Activity launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
