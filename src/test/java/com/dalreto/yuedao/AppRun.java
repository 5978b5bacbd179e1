/*
 * Runs the whole app under Robolectric from SplashActivity, chasing each started activity until
 * none opens for 4 seconds. It then reports the last screen together with any dialog still
 * showing. The backend is started on port 18080 unless something already answers there, and
 * AppTestBase supplies the providers and the text collection.
 */
package com.dalreto.yuedao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalreto.yuedao.stub.StubServer;
import com.dalreto.yuedao.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.net.Socket;

/**
 * Starts the app as Android does (MApplication, then the launcher SplashActivity) against the stand-in backend,
 * follows the screens it opens, then prints the visible texts of the screen reached and writes target/screen.png.
 * Run it with the README's command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppRun {

    @Test
    public void start() throws Exception {
        // server stays null when the port already answers, so a backend that is already running is
        // used and left running at the end.
        StubServer server = portInUse(18080) ? null : StubServer.start(18080);
        AppTestBase.startProviders();
        Activity screen = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        long end = System.currentTimeMillis() + 4000;
        // Each time a new activity opens, the 4 s window restarts, so the loop ends 4 s after the
        // last screen change.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity hands over each started intent only once, so the same screen
            // isn't built twice.
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The next screen is built from the intent's component class with that same
                // intent, so its extras reach it.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                end = System.currentTimeMillis() + 4000;
            }
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is still showing.
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName() + (shown != screen.getWindow().getDecorView() ? " (with a dialog)" : ""));
        for (String text : AppTestBase.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        if (shown != screen.getWindow().getDecorView()) {
            System.out.println("Dialog:");
            for (String text : AppTestBase.visibleTexts(shown)) {
                System.out.println("  " + text);
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // The dialog window is drawn over the screen at its own on-screen position.
        if (shown != root) {
            int[] at = new int[2];
            shown.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            shown.draw(canvas);
        }
        // FileOutputStream doesn't create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
        if (server != null) {
            server.stop();
        }
    }

    private static boolean portInUse(int port) {
        // A connection that succeeds means a server already listens locally on the port; any
        // failure counts as the port being free.
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
