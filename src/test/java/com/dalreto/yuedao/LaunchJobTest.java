/*
 * Drives SplashActivity under Robolectric through its first-launch agreement dialog and the
 * routing that follows it. Each test launches the splash screen, acts on the latest dialog, and
 * reads the activity the splash asked to start from its shadow. UserLogin.get() carries the
 * first-use and login state from one launch to the next, so the third test can launch the splash a
 * second time and see the stored login.
 */
package com.dalreto.yuedao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.MainActivity;
import com.dalreto.yuedao.ui.activity.SplashActivity;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: the agreement dialog on first use, then login or the main tabs by stored login. */
public class LaunchJobTest extends AppTestBase {

    @Test
    public void firstLaunchAsksForTheAgreementThenGoesToLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // the links open the agreement text, as the backend holds it
        TextView content = dialog.findViewById(R.id.first_agreement_dialog_content);
        // The dialog text is a Spanned carrying its links as ClickableSpans; the test expects
        // exactly two, and calling onClick on the first with the TextView as widget starts the
        // agreement screen.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Activity agreement = followStarted(splash);
        assertTrue(agreement instanceof SystemConfigActivity);
        TextView text = agreement.findViewById(R.id.text);
        // The agreement text is loaded after the screen opens, so the test waits for it to become
        // non-empty instead of asserting right away.
        waitFor("the agreement text", () -> text.getText().length() > 0);

        click(dialog.findViewById(R.id.first_agreement_dialog_ok));
        assertTrue(UserLogin.get().isFirstUse());
        // The start of LoginActivity comes after OK asynchronously, so the queue is polled with
        // peek, which leaves the intent in place, and only then read with getNextStartedActivity.
        waitFor("login", () -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_agreement_dialog_not));
        // Declining finishes the splash without starting another screen.
        assertTrue(splash.isFinishing());
        assertFalse(UserLogin.get().isFirstUse());
    }

    @Test
    public void laterLaunchWithStoredLoginGoesStraightToTheTabs() {
        // the first launch: the agreement is accepted, then the user logs in
        SplashActivity first = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.first_agreement_dialog_ok));
        // The splash finishes once accepting has routed it on to the login screen.
        waitFor("login", first::isFinishing);
        loginThroughApp("13900000001");
        // The application's queue of started intents is cleared so that the next start read for
        // the second splash cannot be one left over from the first launch and the login.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SplashActivity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor("the main tabs", () -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
