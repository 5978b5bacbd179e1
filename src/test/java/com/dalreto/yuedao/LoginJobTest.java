/*
 * Exercises LoginActivity: a malformed phone number, a code the backend refuses, and a full SMS
 * login followed by logging out from the Me tab. Input goes in by setting the fields and clicking
 * the buttons, and results are read from the latest toast, the next started intent and
 * UserLogin.get().
 */
package com.dalreto.yuedao;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2: phone check, slider page, SMS code, login; log out. */
public class LoginJobTest extends AppTestBase {

    @Test
    public void wrongPhoneIsRefusedBeforeTheSlider() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.user_number)).setText("12345");
        // "12345" fails the local phone check, so the click ends in a toast and no activity is
        // started, meaning the slider page never opens.
        click(login.findViewById(R.id.get_verification_code));
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeIsRefusedByTheBackend() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.user_number)).setText("13900000002");
        ((EditText) login.findViewById(R.id.user_verification_code)).setText("000000");
        ((CheckBox) login.findViewById(R.id.select_agreement)).setChecked(true);
        // The agreement checkbox is ticked first, so the refusal here can only come from the
        // backend rejecting the code "000000".
        click(login.findViewById(R.id.login));
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // Any toast is taken as the backend's answer; after it, the stored login state must still
        // be false.
        assertFalse(UserLogin.get().getLoginState());
    }

    @Test
    public void smsCodeLogsInAndLogOutReturnsToLogin() {
        LoginActivity login = loginThroughApp("13900000003");
        Activity main = followStarted(login);
        assertTrue(main instanceof MainActivity);
        assertEquals("13900000003", UserLogin.get().getPhone());

        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.main_fragment_view);
        // Page 2 of the pager is the Me tab; its views exist only once its fragment is created,
        // hence the wait for me_login_out before clicking it.
        pager.setCurrentItem(2);
        waitFor("the Me tab", () -> main.findViewById(R.id.me_login_out) != null);
        click(main.findViewById(R.id.me_login_out));
        // Confirming in the log-out dialog clears the stored login state and starts LoginActivity
        // from the main screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        assertFalse(UserLogin.get().getLoginState());
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
