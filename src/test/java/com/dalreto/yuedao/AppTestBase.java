/*
 * Sets up and drives the app for the job tests under Robolectric. Before each test it creates the
 * manifest's content providers and starts a StubServer on the port taken from R.string.base_url.
 * After each test it stops whichever server the field then holds. Tests move between screens with
 * launch and followStarted, which build activities from the intents the shadows recorded, and with
 * click and pullUp, which send input and then run the main looper. waitFor repeats looper passes
 * until a condition holds, since answers arrive on other threads. find, withText and visibleTexts
 * walk view trees depth-first, and loginThroughApp chains all of these, reading the SMS code off
 * the server.
 */
package com.dalreto.yuedao;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreto.yuedao.stub.StubServer;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.SliderVerifyActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs each job test against a fresh stand-in backend on the port that the app's base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set by restartServer. A test that stops the server and calls restartServer replaces it, so
     * stopServer always stops the newest one.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        startProviders();
        restartServer();
    }

    /**
     * Starts a backend on the port of the app's base_url setting; after a test has stopped one to cut the network,
     * a fresh one with none of the old state.
     */
    protected void restartServer() throws IOException {
        // base_url must name an explicit port, because Uri.getPort gives -1 when the URL has none.
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Creates the manifest's content providers, as Android does when it starts the app; Robolectric waits to be asked. */
    static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by its manifest name. A missing class fails with
            // ClassNotFoundException, and asSubclass rejects a class that is not a
            // ContentProvider.
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create();
        }
    }

    @After
    public void stopServer() {
        // Stops only the server currently in the field; one replaced earlier by restartServer was
        // stopped by its test.
        server.stop();
    }

    /** Lets the main looper run until the condition holds: network answers arrive from io threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The 15-second deadline is on the wall clock, not the looper's clock: the sleeps give io
        // threads real time to answer.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The looper runs before every check so callbacks posted by io threads are delivered.
            // The condition itself may act, as pickInGallery's taps do.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // One last check after the deadline, so a condition that turned true during the final
        // sleep still passes; otherwise the failure names what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, resume and visible; the idle then runs
        // what those callbacks posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The next activity that the app asked to start, launched as Android would. */
    protected static Activity followStarted(Activity from) {
        // getNextStartedActivity consumes the intent, so each start can be followed once, in the
        // order the app made them.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        try {
            // The class comes from the intent's explicit component, and the same intent is passed
            // on so the new screen sees its extras.
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in as a user would: phone, the slider page, the SMS code that the backend sent, the agreement box.
     * Returns the login screen, whose next started activity is the main tabs.
     */
    protected LoginActivity loginThroughApp(String phone) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.user_number)).setText(phone);
        click(login.findViewById(R.id.get_verification_code));
        // The slider page is started for a result, so its intent is read from the for-result
        // record.
        Intent sliderIntent = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        // The same start is also queued among plain starts. Consuming it here keeps a later
        // followStarted on the login screen from returning the slider instead of the main tabs.
        Shadows.shadowOf(login).getNextStartedActivity();
        SliderVerifyActivity slider = launch(SliderVerifyActivity.class, sliderIntent);
        WebView web = find(slider.getWindow().getDecorView(), WebView.class);
        // The object registered under "AndroidInterface" is fetched from the shadow WebView and
        // called directly, as the page's script would call it.
        SliderVerifyActivity.VerifyCodeJSInterface bridge = (SliderVerifyActivity.VerifyCodeJSInterface)
                Shadows.shadowOf(web).getJavascriptInterface("AndroidInterface");
        bridge.checkcallBack("{\"ret\":0,\"ticket\":\"t03abc\",\"randstr\":\"@xyz\"}");
        // Robolectric does not pass results between activities by itself, so the slider's result
        // code and intent are handed to the login screen by hand before the SMS code is awaited.
        Shadows.shadowOf(login).receiveResult(sliderIntent, Shadows.shadowOf(slider).getResultCode(),
                Shadows.shadowOf(slider).getResultIntent());
        // The server keeps the last code sent per phone; it stays null until the app's request has
        // arrived.
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.user_verification_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.select_agreement)).setChecked(true);
        click(login.findViewById(R.id.login));
        // the screen closes once the login is saved and the main tabs are started (an earlier login may still hold)
        waitFor("login", login::isFinishing);
        return login;
    }

    /** A tap; ButterKnife lets the next tap through once the main looper has run. */
    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap that cannot do
        // anything fails the test.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Pulls a list up past its end as a user does for the next page, and waits for that load to end. */
    protected static void pullUp(View layout) {
        // All three events share one timestamp. At x 10 the finger goes down at y 600, moves to y
        // 100 and lifts there: a 500-pixel pull upward.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? 600 : 100, 0));
        }
        // The first ClassicsFooter below the layout. Showing right after the gesture proves a load
        // started, and turning GONE marks its end.
        View footer = find(layout, ClassicsFooter.class);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor("the next page", () -> footer.getVisibility() == View.GONE);
    }

    /**
     * Depth-first, a view before its children, children in index order; returns the first match or
     * null.
     */
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text view below root that shows the text, or null. */
    protected static View withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so such branches are skipped without
        // looking at their children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly; a substring does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps what opens the picture library's gallery until it opens (it ignores a tap within 0.8 s of the last one),
     * then hands back the file as the user's pick. Returns the intent that opened the gallery.
     */
    protected static Intent pickInGallery(Activity screen, View opener, File file, String mimeType) {
        // Cleared first so a listener left by an earlier pick cannot count as this gallery having
        // opened.
        PictureSelectionConfig.listener = null;
        // Each round taps and then checks. A tap the library drops only leads to another round
        // after waitFor's 20 ms sleep, until enough time has passed.
        waitFor("the gallery", () -> {
            click(opener);
            return PictureSelectionConfig.listener != null;
        });
        // Consumed so this gallery start is not taken for a later one by followStarted.
        Intent gallery = Shadows.shadowOf(screen).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // With a null mimeType the LocalMedia keeps whatever type it has by default.
        if (mimeType != null) {
            media.setMimeType(mimeType);
        }
        media.setSize(file.length());
        // The pick is delivered through the static listener, as the gallery would deliver it, in a
        // mutable list holding the one file.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(media)));
        return gallery;
    }

    /**
     * Collects the texts of visible TextViews in depth-first order; hidden subtrees add nothing.
     */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so checks compare only the words actually shown.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
