/*
 * Runs the Me-tab jobs end to end against the test backend held in server: each test logs a user
 * in, reaches a screen through clicks, and follows each started intent into the next activity.
 * mainScreen keeps the MainActivity controller set by meTab or by the talent profile test, so a
 * test can pause and resume it to make the Me tab reload from the backend. Payments are completed
 * outside the app by server.markPaid with the order id the payment screen was started with. The
 * private helpers find views by the text they show, pick pictures through the gallery and wait for
 * their upload, and route the nickname edit through its own screen.
 */
package com.dalreto.yuedao;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.qqtheme.framework.widget.WheelView;

import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.ui.activity.LoginActivity;
import com.dalreto.yuedao.ui.activity.MainActivity;
import com.dalreto.yuedao.ui.activity.TalentDetailActivity;
import com.dalreto.yuedao.ui.activity.home.TalentEnterActivity;
import com.dalreto.yuedao.ui.activity.home.TalentEnterPaymentActivity;
import com.dalreto.yuedao.ui.activity.home.TalentEnterStep2Activity;
import com.dalreto.yuedao.ui.activity.other.QualificationActivity;
import com.dalreto.yuedao.ui.activity.other.SystemConfigActivity;
import com.dalreto.yuedao.ui.activity.user.AboutMeActivity;
import com.dalreto.yuedao.ui.activity.user.CertificateDealActivity;
import com.dalreto.yuedao.ui.activity.user.EditUserNicknameActivity;
import com.dalreto.yuedao.ui.activity.user.UserProfileActivity;
import com.dalreto.yuedao.ui.activity.user.VipActivity;
import com.dalreto.yuedao.ui.activity.user.VipPaymentActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 25-30: the Me tab, profile, about, VIP, becoming a talent, certificates. */
public class MeJobsTest extends AppTestBase {
    /**
     * Set by meTab, or directly in the talent profile test; pausing and resuming it makes the Me
     * tab reload, so it is only usable after one of those has run in the same test.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Job 25: header from the backend, VIP state, the menu, the customer phone and the invite share. */
    @Test
    public void meTabShowsTheUserAndCallsAndShares() {
        // CALL_PHONE is granted before the call menu is used, so tapping its item starts the
        // ACTION_CALL intent checked below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = meTab("13900009001");
        assertEquals("开通会员，尊享特权", text(main, R.id.vip_flag));
        // A new user sees the non-VIP header and exactly these four menu items in this order.
        assertEquals(Arrays.asList("我的友圈", "我的订单", "我的钱包", "证书办理"),
                visibleTexts(main.findViewById(R.id.mine_menu_recycler)));

        click(main.findViewById(R.id.me_call_customer));
        waitFor("the call menu", () -> shown("呼叫 400-800-1234"));
        tap(ShadowDialog.getLatestDialog(), "呼叫 400-800-1234");
        // The number shown in the menu item becomes the intent's tel: URI.
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        click(main.findViewById(R.id.share));
        // The share dialog shows its QR code only once the invite code has loaded, so the share
        // button is clicked after that.
        waitFor("the invite code", () -> ShadowDialog.getLatestDialog().findViewById(R.id.qr_code) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_btn));
        // With no WeChat app in the test environment, sharing ends in this toast.
        assertEquals("您手机尚未安装微信，请安装后再分享", ShadowToast.getTextOfLatestToast());
    }

    /** Job 26: avatar, nickname, gender and birthday changes reach the backend and show again on a reopen. */
    @Test
    public void profileChangesSurviveAReopen() throws Exception {
        // CAMERA is granted beforehand, so picking the avatar does not stop at a permission check.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = meTab("13900009002");
        click(main.findViewById(R.id.user_login));
        UserProfileActivity profile = (UserProfileActivity) followStarted(main);
        // A new user starts with female checked, so checking man below is a real change that has
        // to be saved.
        assertTrue(((RadioButton) profile.findViewById(R.id.female)).isChecked());

        pickPicture(profile, profile.findViewById(R.id.avatar));
        waitFor("the avatar saved", () -> ShadowToast.showedToast("修改成功"));
        editNickname(profile, " 小九 ");
        // The toast record is reset between saves so that each wait for "修改成功" needs a new toast
        // and is not met by the previous save's.
        ShadowToast.reset();
        ((RadioButton) profile.findViewById(R.id.man)).setChecked(true);
        waitFor("the gender saved", () -> ShadowToast.showedToast("修改成功"));
        ShadowToast.reset();
        click(profile.findViewById(R.id.birthday_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Clicking item 95 as both position and id on the first WheelView found selects the year
        // the assertion below expects, 1995.
        find(picker.getWindow().getDecorView(), WheelView.class).performItemClick(null, 95, 95);
        tap(picker, "确定");
        waitFor("the birthday saved", () -> ShadowToast.showedToast("修改成功"));
        String birthday = text(profile, R.id.birthday);
        assertTrue(birthday, birthday.startsWith("1995-"));

        profile.finish();
        // Finishing the profile and pausing then resuming the main screen makes the Me tab reload;
        // the nickname typed as " 小九 " must come back trimmed to "小九".
        mainScreen.pause().resume();
        waitFor("the new nickname on the Me tab", () -> "小九".equals(text(main, R.id.user_login)));
        click(main.findViewById(R.id.user_login));
        UserProfileActivity reopened = (UserProfileActivity) followStarted(main);
        assertEquals("小九", text(reopened, R.id.nickName));
        assertTrue(((RadioButton) reopened.findViewById(R.id.man)).isChecked());
        assertEquals(birthday, text(reopened, R.id.birthday));
        // The avatar must now be a png under the local server's /files/ path, showing the uploaded
        // picture replaced the old avatar.
        assertTrue(UserLogin.get().getAvatar(), UserLogin.get().getAvatar().matches("http://127\\.0\\.0\\.1:\\d+/files/\\w+\\.png"));
    }

    /** Job 27: version, the two phone numbers, an agreement page, and closing the account. */
    @Test
    public void aboutShowsPhonesAndAgreementAndClosesTheAccount() {
        MainActivity main = meTab("13900009003");
        click(main.findViewById(R.id.me_about_me));
        AboutMeActivity about = (AboutMeActivity) followStarted(main);
        // Both phone numbers come from the backend, so they are waited for, while the version text
        // is asserted right away.
        waitFor("the phone numbers", () -> "400-800-1234".equals(text(about, R.id.business_phone))
                && "400-800-5678".equals(text(about, R.id.customer_phone)));
        assertEquals("Version：1.0.2", text(about, R.id.version_name));
        click(about.findViewById(R.id.privacy_policy));
        SystemConfigActivity page = (SystemConfigActivity) followStarted(about);
        // The privacy policy page is a SystemConfigActivity whose text and title both name the
        // policy.
        waitFor("the privacy policy", () -> text(page, R.id.text).startsWith("隐私政策"));
        assertEquals("隐私政策", page.getTitle().toString());

        click(about.findViewById(R.id.unregister_account));
        tap(ShadowDialog.getLatestDialog(), "确定");
        // Unregistering is confirmed in the dialog by its button text, and the backend's answer
        // arrives as the toast waited for here.
        waitFor("the account closed", () -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserLogin.get().getLoginState());
        assertTrue(followStarted(about) instanceof LoginActivity);
        // Closing the account finishes every open screen, the main screen and the policy page
        // included, and leaves only the login screen started.
        assertTrue("only the login screen stays open", main.isFinishing() && about.isFinishing() && page.isFinishing());
    }

    /** Job 28: a plan reaches the payment screen; VIP shows only once the backend has the trade paid. */
    @Test
    public void vipPlanReachesPaymentAndVipFollowsThePaidTrade() {
        MainActivity main = meTab("13900009004");
        click(main.findViewById(R.id.me_open_vip));
        // The VIP screen is built through follow so the test holds its controller and can pause
        // and resume it to reload the member state.
        ActivityController<VipActivity> vipScreen = follow(main, VipActivity.class);
        VipActivity vip = vipScreen.get();
        click(vip.findViewById(R.id.agreement));
        SystemConfigActivity agreement = (SystemConfigActivity) followStarted(vip);
        waitFor("the VIP agreement", () -> text(agreement, R.id.text).startsWith("会员服务协议"));

        click(vip.findViewById(R.id.season_card));
        click(vip.findViewById(R.id.submit));
        // Submitting a plan without ticking the agreement checkbox is refused with this toast and
        // starts nothing.
        assertEquals("请勾选会员服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) vip.findViewById(R.id.checkbox)).setChecked(true);
        click(vip.findViewById(R.id.submit));
        waitFor("the payment screen", () -> Shadows.shadowOf(vip).peekNextStartedActivity() != null);
        VipPaymentActivity payment = (VipPaymentActivity) followStarted(vip);
        // The season card costs 168.0, and the payment screen shows that amount.
        assertEquals("168.0", text(payment, R.id.payment_cost));
        waitFor("the pay methods", () -> payment.findViewById(R.id.wx_pay_layout).getVisibility() == View.VISIBLE);

        payment.finish();
        vipScreen.pause().resume();
        // Leaving the payment screen unpaid and resuming the VIP screen reloads the state, which
        // must still be non-member.
        waitFor("the state from the backend", () -> "开通会员".equals(text(vip, R.id.submit)));
        assertEquals("您还不是会员，开通会员尊享特权", text(vip, R.id.vip_flag));
        // The order id is the extra the payment screen was started with; marking it paid on the
        // server is what turns the user into a VIP.
        server.markPaid(payment.getIntent().getStringExtra("order_id"));
        vipScreen.pause().resume();
        waitFor("VIP from the backend", () -> "续费会员".equals(text(vip, R.id.submit)));
        // A season card runs three months, so the expiry shown is today in Asia/Shanghai plus
        // three months.
        assertEquals("VIP用户，" + LocalDate.now(ZoneId.of("Asia/Shanghai")).plusMonths(3) + " 到期", text(vip, R.id.vip_flag));
        assertEquals(Integer.valueOf(1), UserLogin.get().getVip());
    }

    /** Job 29: the intro, the form with its six pictures, the entry fee on the payment screen; paid, a talent. */
    @Test
    public void talentFormWithPicturesReachesTheEntryFeePayment() throws Exception {
        MainActivity main = (MainActivity) followStarted(loginThroughApp("13900009005"));
        // applyAsTalent walks the whole application and returns the payment screen for the entry
        // fee.
        TalentEnterPaymentActivity payment = applyAsTalent(main);
        assertEquals("199.0", text(payment, R.id.payment_cost));
        server.markPaid(payment.getIntent().getStringExtra("order_id"));
        tap(main.findViewById(R.id.home_tab_recycler), "我要入驻");
        // After the fee is paid, tapping the join entry again ends in the already-a-talent toast
        // instead of opening the intro.
        waitFor("the join state", () -> "您已是达人～～".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Job 26 for a talent: services shown; the unpaid management fee reaches the payment screen and stays unpaid
     * until the backend has the trade paid; an edited nickname stays when the talent then changes the gender.
     */
    @Test
    public void talentProfilePaysTheFeeAndKeepsTheEditedNickname() {
        // This phone belongs to a talent the backend already holds under the nickname "电竞小白", so
        // meTab, which expects "用户" plus the last four digits, cannot be used here.
        mainScreen = follow(loginThroughApp("13800000006"), MainActivity.class);
        MainActivity main = mainScreen.get();
        ((ViewPager) main.findViewById(R.id.main_fragment_view)).setCurrentItem(2);
        waitFor("the talent from the backend", () -> "电竞小白".equals(text(main, R.id.user_login)));
        click(main.findViewById(R.id.user_login));
        ActivityController<UserProfileActivity> profileScreen = follow(main, UserProfileActivity.class);
        UserProfileActivity profile = profileScreen.get();
        waitFor("the services", () -> withText(profile.findViewById(R.id.my_service_recycler), "王者陪练") != null);
        // The backend reports the management fee as unpaid at 199 yuan.
        waitFor("the fee", () -> "待缴纳：199元".equals(text(profile, R.id.manage_pay_state)));
        click(profile.findViewById(R.id.manage_pay_layout));
        waitFor("the payment screen", () -> Shadows.shadowOf(profile).peekNextStartedActivity() != null);
        VipPaymentActivity payment = (VipPaymentActivity) followStarted(profile);
        assertEquals("199.0", text(payment, R.id.payment_cost));
        payment.finish();
        // the backend still has the fee unpaid, so it makes another order for it
        click(profile.findViewById(R.id.manage_pay_layout));
        waitFor("the payment screen again", () -> Shadows.shadowOf(profile).peekNextStartedActivity() != null);
        // The id marked paid is the first payment screen's order; the second start is only waited
        // for and never followed.
        server.markPaid(payment.getIntent().getStringExtra("order_id"));
        profileScreen.pause().resume();
        waitFor("the fee paid", () -> "已缴纳".equals(text(profile, R.id.manage_pay_state)));
        // Once the fee reads paid, the fee row is disabled.
        assertFalse(profile.findViewById(R.id.manage_pay_layout).isEnabled());

        editNickname(profile, "小九");
        ShadowToast.reset();
        ((RadioButton) profile.findViewById(R.id.female)).setChecked(true);
        // Saving the gender afterwards must not overwrite the nickname just edited; the reset
        // makes this wait need a new toast.
        waitFor("the gender saved", () -> ShadowToast.showedToast("修改成功"));
        profile.finish();
        mainScreen.pause().resume();
        // The refresh is seen when the stored sex reads 0, the value female maps to here, after
        // which the Me tab must still show the edited nickname.
        waitFor("the Me tab refreshed", () -> UserLogin.get().getSex() == 0);
        assertEquals("小九", text(main, R.id.user_login));
    }

    /** Job 30: a talent's qualification behind the picture code; a certificate application reaches its payment. */
    @Test
    public void qualificationShowsAndCertificateApplicationReachesPayment() throws Exception {
        MainActivity main = meTab("13900009007");
        // the talent lists open the detail with the talent's id
        TalentDetailActivity detail = launch(TalentDetailActivity.class, new Intent().putExtra("talent_id", "1001"));
        waitFor("the talent", () -> "小雅".equals(text(detail, R.id.talent_name)));
        click(detail.findViewById(R.id.see_qualification));
        QualificationActivity qualification = (QualificationActivity) followStarted(detail);
        waitFor("the picture code", () -> ((ImageView) qualification.findViewById(R.id.location_code)).getDrawable() != null);
        ((EditText) qualification.findViewById(R.id.input_code)).setText(server.lastPictureCode());
        click(qualification.findViewById(R.id.config));
        assertEquals(View.VISIBLE, qualification.findViewById(R.id.all_img_layout).getVisibility());
        click(qualification.findViewById(R.id.qualification_img));
        // The picture viewer is started with a URL whose file is named after the talent id 1001.
        assertTrue(Shadows.shadowOf(qualification).getNextStartedActivity().getStringExtra("picture_url").endsWith("/files/cert_1001.png"));

        tap(main.findViewById(R.id.mine_menu_recycler), "证书办理");
        CertificateDealActivity form = (CertificateDealActivity) followStarted(main);
        ((EditText) form.findViewById(R.id.shop_name)).setText("张九");
        ((EditText) form.findViewById(R.id.id_card)).setText("110101199501011234");
        ((EditText) form.findViewById(R.id.address)).setText("广东省深圳市福田区福华路1号");
        ((EditText) form.findViewById(R.id.number)).setText("13900009007");
        for (int id : new int[]{R.id.technician_photo, R.id.add_id_card_1, R.id.add_id_card_2}) {
            // Each of the three pictures is picked and its upload waited for before the next.
            pickPicture(form, form.findViewById(id));
        }
        click(form.findViewById(R.id.service_type));
        waitFor("the certificate kinds", () -> shown("健康陪伴"));
        // Item 0 of the kinds dialog is the kind whose certificates include "陪护员证".
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor("the certificates", () -> withText(form.findViewById(R.id.certificate_type_recycler), "陪护员证") != null);
        tap(form.findViewById(R.id.certificate_type_recycler), "陪护员证");
        // another kind drops the certificate picked in the first
        Dialog kinds = ShadowDialog.getLatestDialog();
        click(form.findViewById(R.id.service_type));
        // The wait needs a dialog other than the one kept in kinds, so the earlier dialog's text
        // cannot satisfy it.
        waitFor("the certificate kinds again", () -> ShadowDialog.getLatestDialog() != kinds && shown("健康养生"));
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitFor("the certificates", () -> withText(form.findViewById(R.id.certificate_type_recycler), "保健按摩师证") != null);
        click(form.findViewById(R.id.submit));
        // Choosing kind 1 dropped the certificate picked under kind 0, so submit is refused until
        // one from the new list is tapped.
        assertEquals("请选择职称", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.certificate_type_recycler), "保健按摩师证");
        click(form.findViewById(R.id.submit));
        waitFor("the payment screen", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        VipPaymentActivity payment = (VipPaymentActivity) followStarted(form);
        // The chosen certificate's fee, 399.0, reaches the payment screen.
        assertEquals("399.0", text(payment, R.id.payment_cost));
    }

    /**
     * Goes from the Home tab's "我要入驻" through the intro and the form (refused first without a name) to the
     * entry fee's payment screen.
     */
    private TalentEnterPaymentActivity applyAsTalent(MainActivity main) throws IOException {
        // The join entry is one of the Home tab's category tiles, which load from the backend, so
        // it is waited for before the tap.
        waitFor("the categories", () -> withText(main.findViewById(R.id.home_tab_recycler), "我要入驻") != null);
        tap(main.findViewById(R.id.home_tab_recycler), "我要入驻");
        waitFor("the intro", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        TalentEnterActivity intro = (TalentEnterActivity) followStarted(main);
        assertTrue(visibleTexts(intro.findViewById(R.id.talent_guide_recycler)).contains("低佣金，保障达人订单收益"));
        click(intro.findViewById(R.id.shop_enter_agreement));
        SystemConfigActivity agreement = (SystemConfigActivity) followStarted(intro);
        waitFor("the join agreement", () -> text(agreement, R.id.text).startsWith("达人入驻协议"));
        click(intro.findViewById(R.id.submit));
        // Submitting the intro without the agreement ticked is refused with this toast.
        assertEquals("必须同意达人入驻协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) intro.findViewById(R.id.checkbox)).setChecked(true);
        click(intro.findViewById(R.id.submit));
        TalentEnterStep2Activity form = (TalentEnterStep2Activity) followStarted(intro);

        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form.findViewById(R.id.submit));
        // With only the agreement ticked and every field empty, the form refuses with the
        // real-name toast and stays open.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.real_name)).setText("张九");
        ((EditText) form.findViewById(R.id.id_card)).setText("110101199501011234");
        ((RadioButton) form.findViewById(R.id.sex_female)).setChecked(true);
        ((EditText) form.findViewById(R.id.nickname)).setText("九九");
        click(form.findViewById(R.id.birthday));
        // The birthday dialog is confirmed with whatever date it opens on.
        tap(ShadowDialog.getLatestDialog(), "确定");
        click(form.findViewById(R.id.service_type));
        waitFor("the categories", () -> shown("健康陪伴"));
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor("the service items", () -> shown("散步陪伴"));
        // Picking a category opens a second dialog of service items; one item is tapped and that
        // dialog confirmed, and its name then shows in selected_service.
        tap(ShadowDialog.getLatestDialog(), "散步陪伴");
        tap(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("散步陪伴", text(form, R.id.selected_service));
        // All six picture slots are filled, each picked and uploaded in turn.
        for (int id : new int[]{R.id.id_card_1, R.id.id_card_2, R.id.id_card_3, R.id.cerify_book, R.id.user_avatar, R.id.user_avatar_1}) {
            pickPicture(form, form.findViewById(id));
        }
        click(form.findViewById(R.id.submit));
        waitFor("the payment screen", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        // The form finishes itself as it starts the payment screen.
        assertTrue(form.isFinishing());
        return (TalentEnterPaymentActivity) followStarted(form);
    }

    /** Edits the nickname on its own screen, which hands it back to the profile. */
    private static void editNickname(UserProfileActivity profile, String name) {
        click(profile.findViewById(R.id.nickName_layout));
        // The edit screen is started for a result; its intent is read from the for-result queue,
        // and the same start is then drained from the plain started queue so later
        // getNextStartedActivity calls do not see it.
        Intent edit = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(profile).getNextStartedActivity();
        // The edit screen is launched by hand from that intent.
        EditUserNicknameActivity screen = launch(EditUserNicknameActivity.class, edit);
        ((EditText) screen.findViewById(R.id.nickname)).setText(name);
        click(screen.findViewById(R.id.save));
        waitFor("the nickname saved", screen::isFinishing);
        // The edit screen's result code and data are handed back to the profile through
        // receiveResult, as Android would deliver them once the screen finishes.
        Shadows.shadowOf(profile).receiveResult(edit, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    /** The next activity that from asked to start, launched as Android would, with its lifecycle at hand. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        // Consumes the next started intent and fails unless it targets cls.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs what it posted before the controller is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The gallery opened from target returns a picture that the user picked. */
    private static void pickPicture(Activity screen, View target) throws IOException {
        // A fixed one-picture PNG is written to a temporary file to serve as the picked image.
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        Intent gallery = pickInGallery(screen, target, file, null);
        // The gallery started from target must be the picture selector activity.
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The latest dialog after the pick is the upload progress; the helper returns only once it
        // is no longer showing.
        waitFor("the upload", () -> !uploading.isShowing());
    }

    /** Logs in as a new user and opens the Me tab once it shows the user from the backend. */
    private MainActivity meTab(String phone) {
        // Logs the phone in through the app and follows the started MainActivity, keeping its
        // controller in mainScreen.
        mainScreen = follow(loginThroughApp(phone), MainActivity.class);
        MainActivity main = mainScreen.get();
        ((ViewPager) main.findViewById(R.id.main_fragment_view)).setCurrentItem(2);
        // A new user's name is "用户" plus the phone from index 7: "13900009001" gives "用户9001"; the
        // null check covers the Me fragment's views not existing yet.
        waitFor("the user from the backend", () -> main.findViewById(R.id.user_login) != null
                && ("用户" + phone.substring(7)).equals(text(main, R.id.user_login)));
        return main;
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView present in the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view that shows text, or the nearest clickable view around it. */
    private static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Finds the view showing text under root and climbs its parents until one has a click
     * listener, such as a list row whose row, not the text view, handles clicks; if none has one,
     * the topmost view reached is clicked.
     */
    private static void tap(View root, String text) {
        View v = withText(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Whether the latest dialog shows text. */
    private static boolean shown(String text) {
        // Returns false when no dialog has been shown yet instead of failing on the missing
        // dialog.
        return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }


}
