/*
 * Tests of the talent's side: received orders, profile settings, media uploads, reviews and the
 * wallet. Most tests first log in as the customer and book and pay orders through the app's own
 * network calls (book and answer), then log in as the talent to act on them on screen. answer
 * turns a callback-style call into a wait for its success answer and needs a live screen to bind
 * to. Screens are reached from the Me tab with openFromMe and then with open, while pick and
 * collectWheels drive the wheel pickers in dialogs. Some tests wait real time because the screens
 * ignore actions that come too soon.
 */
package com.dalreto.yuedao;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalreto.yuedao.common.listener.Callback;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.data.model.CommonEntity;
import com.dalreto.yuedao.data.model.order.CreateOrderEntity;
import com.dalreto.yuedao.data.model.order.TalentOrderListEntity;
import com.dalreto.yuedao.data.model.order.WithdrawEntity;
import com.dalreto.yuedao.data.model.request.AddOrderRequest;
import com.dalreto.yuedao.data.net.NetWorkClient;
import com.dalreto.yuedao.ui.activity.order.OrderReceiveDetailActivity;
import com.dalreto.yuedao.ui.activity.user.UploadTalentVideoActivity;
import com.dalreto.yuedao.ui.activity.user.UploadTalentVoiceActivity;
import com.dalreto.yuedao.ui.activity.wallet.IncomingActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

import cn.qqtheme.framework.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 20–24, the talent's side: received orders, settings, media, reviews of me, wallet. */
public class TalentJobTest extends AppTestBase {

    /**
     * The talent account that receives the orders which book places.
     */
    private static final String TALENT = "13800000001";
    /**
     * The customer account that book uses as the ordering customer.
     */
    private static final String CUSTOMER = "13900008001";

    /** Job 20: a paid order shows in the received list; accept in the detail, refuse one in the list. */
    @Test
    public void receivedOrdersAreAcceptedOrRefused() {
        // The customer screen keeps a lifecycle for the booking calls.
        BaseActivity customer = (BaseActivity) followStarted(loginThroughApp(CUSTOMER));
        book(customer, "海淀区中关村大街1号");
        // Two orders at different addresses let the test accept one and refuse the other.
        book(customer, "朝阳区建国路2号");

        Activity received = openFromMe(followStarted(loginThroughApp(TALENT)), "我的接单");
        View root = received.getWindow().getDecorView();
        // The list is complete once the second address shows.
        waitFor("the received orders", () -> visibleTexts(root).contains("地址:朝阳区建国路2号"));
        clickText(root, "地址:海淀区中关村大街1号");
        Activity detail = followStarted(received);
        waitFor("the detail", () -> visibleTexts(detail.getWindow().getDecorView()).contains("接单"));
        // Accepting is confirmed in a dialog, after which neither the accept nor the cancel button
        // shows.
        click(detail.findViewById(R.id.order_operate));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        waitFor("accepted", () -> detail.findViewById(R.id.order_operate).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_order).getVisibility());
        assertEquals("13900008001", ((TextView) detail.findViewById(R.id.related_phone)).getText().toString());
        // The permission is granted before calling, so the call starts without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.findViewById(R.id.connect_talent));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫 13900008001");
        // The call starts an intent whose data is the customer's number as a tel URI.
        assertEquals("tel:13900008001", Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail.findViewById(R.id.copy_address));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare address, without the "地址:" label the list shows.
        assertEquals("海淀区中关村大街1号", cm.getPrimaryClip().getItemAt(0).getText().toString());
        detail.onBackPressed();

        // Back in the list, the accepted order shows as waiting to be served.
        waitFor("the list again", () -> visibleTexts(root).contains("待消费"));
        clickText(root, "拒单");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_content)).setText("时间冲突");
        click(input.findViewById(R.id.config_button));
        // The refused order shows as refunded.
        waitFor("refused", () -> visibleTexts(root).contains("已退款"));

        Activity mine = openFromMe(followStarted(loginThroughApp(CUSTOMER)), "我的订单");
        View list = mine.getWindow().getDecorView();
        // The customer's list shows the refusal with the talent's reason, and the accepted order
        // is still waiting.
        waitFor("the customer's orders", () -> visibleTexts(list).contains("已拒单：时间冲突"));
        assertTrue(visibleTexts(list).contains("待消费"));
    }

    /** Job 20: a received order whose detail failed to load ignores taps. */
    @Test
    public void anUnloadedReceivedOrderIgnoresTaps() throws Exception {
        server.stop();
        // With the server down, the detail cannot load its order.
        Activity detail = launch(OrderReceiveDetailActivity.class, new Intent().putExtra("order_id", "1"));
        waitFor("the failed load", () -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.copy_address));
        click(detail.findViewById(R.id.order_operate));
        // No dialog was shown in this test, so the tap on the operate button started no action.
        assertNull(ShadowDialog.getLatestDialog());
        restartServer();
    }

    /** Job 21: online state, distance, work time and tags are saved and shown again on reopening. */
    @Test
    public void settingsAreSavedAndShownOnReopening() {
        Activity main = followStarted(loginThroughApp(TALENT));
        Activity profile = openFromMe(main, R.id.user_info);

        Activity state = open(profile, R.id.receive_state_layout);
        ToggleButton online = state.findViewById(R.id.receive_state_toggle);
        // The switch turns on only after the saved online state loads.
        waitFor("the online state", online::isChecked);
        // the screen sends the loaded state back and loads it again; a user's tap comes later
        long tap = System.currentTimeMillis() + 1000;
        waitFor("a user's pause", () -> System.currentTimeMillis() > tap);
        // The toggle saves the offline state, shown under a wait dialog.
        online.toggle();
        waitFor("saved", () -> !ShadowDialog.getLatestDialog().isShowing());
        state.finish();
        // The reopened screen is checked only at the end, which gives its load the rest of the
        // test to arrive.
        ToggleButton reopened = open(profile, R.id.receive_state_layout).findViewById(R.id.receive_state_toggle);

        Activity distance = open(profile, R.id.receive_distance_layout);
        EditText range = distance.findViewById(R.id.range);
        // The saved distance loads as "10.0".
        waitFor("the distance", () -> range.getText().toString().equals("10.0"));
        // A lone decimal point is rejected before any save.
        range.setText(".");
        click(distance.findViewById(R.id.save_distance));
        assertEquals("请输入正确的接单范围", ShadowToast.getTextOfLatestToast());
        range.setText("");
        // Typing through key events, rather than setText, sends each character through the field's
        // input handling as a keyboard would.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("2.5".toCharArray())) {
            range.dispatchKeyEvent(key);
        }
        assertEquals("2.5", range.getText().toString());
        click(distance.findViewById(R.id.save_distance));
        waitFor("saved", distance::isFinishing);
        EditText range2 = open(profile, R.id.receive_distance_layout).findViewById(R.id.range);
        waitFor("the new distance", () -> range2.getText().toString().equals("2.5"));

        Activity time = open(profile, R.id.time_layout);
        // The saved work time loads and shows "21:00".
        waitFor("the work time", () -> visibleTexts(time.getWindow().getDecorView()).contains("21:00"));
        click(time.findViewById(R.id.timeStart));
        // Index 8 on the first wheel and index 1 on the second give 08:30, as the reopened screen
        // shows.
        pick(8, 1);
        click(time.findViewById(R.id.timeEnd));
        // Indices 18 and 0 give 18:00.
        pick(18, 0);
        click(time.findViewById(R.id.submit));
        waitFor("saved", time::isFinishing);
        View time2 = open(profile, R.id.time_layout).getWindow().getDecorView();
        waitFor("the new work time", () -> visibleTexts(time2).containsAll(Arrays.asList("08:30", "18:00")));

        Activity tags = open(profile, R.id.tag_layout);
        View tagRoot = tags.getWindow().getDecorView();
        // Two tags are checked in the saved data.
        waitFor("the tags", () -> checkedTags(tagRoot).size() == 2);
        // Tapping a tag toggles it: the first tap clears a checked tag and the second checks a new
        // one, leaving the two listed at the end in row order.
        clickText(tagRoot, "耐心细致");
        clickText(tagRoot, "技术大神");
        click(tags.findViewById(R.id.submit));
        waitFor("saved", tags::isFinishing);
        View tagRoot2 = open(profile, R.id.tag_layout).getWindow().getDecorView();
        waitFor("the new tags", () -> checkedTags(tagRoot2).equals(Arrays.asList("温柔体贴", "技术大神")));

        assertFalse(reopened.isChecked());
    }

    /** Job 22: a picture, a video with its cover and a voice clip are added and deleted. */
    @Test
    public void picturesVideoAndVoiceAreAddedAndDeleted() throws Exception {
        // These permissions are granted so the camera and the recorder start without a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A second talent account, distinct from TALENT, is used for the media.
        Activity profile = openFromMe(followStarted(loginThroughApp("13800000002")), R.id.user_info);

        Activity pictures = open(profile, R.id.picture_layout);
        RecyclerView grid = pictures.findViewById(R.id.picture_recycler);
        // The grid holds one saved picture and, after it, the add tile.
        waitFor("the picture", () -> grid.getChildCount() == 2);
        // Child 1 is the add tile, which opens the gallery.
        pickFile(pictures, grid.getChildAt(1).findViewById(R.id.fiv), "me.png");
        waitFor("the new picture", () -> grid.getChildCount() == 3);
        // Tapping a picture opens the full-size image watcher.
        click(grid.getChildAt(1));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.v_image_watcher).getVisibility());
        click(grid.getChildAt(1).findViewById(R.id.iv_del));
        waitFor("deleted", () -> grid.getChildCount() == 2);

        Activity video = open(profile, R.id.video_layout);
        pickFile(video, video.findViewById(R.id.upload_video), "me.mp4");
        waitFor("the video", () -> video.findViewById(R.id.video_del).getVisibility() == View.VISIBLE);
        pickFile(video, video.findViewById(R.id.upload_video_cover), "cover.png");
        // The cover's delete button shows once the cover upload answers.
        waitFor("the cover", () -> video.findViewById(R.id.iv_del).getVisibility() == View.VISIBLE);
        click(video.findViewById(R.id.save));
        waitFor("saved", video::isFinishing);
        Activity saved = open(profile, R.id.video_layout);
        // The reopened screen loads the saved video and offers to delete it.
        waitFor("the saved video", () -> saved.findViewById(R.id.video_del).getVisibility() == View.VISIBLE);
        click(saved.findViewById(R.id.video_del));
        waitFor("deleted", () -> saved.findViewById(R.id.video_del).getVisibility() == View.GONE);

        Activity voice = open(profile, R.id.voice_layout);
        // The voice screen is given a second of real time before the record button is touched.
        long look = System.currentTimeMillis() + 1000;
        waitFor("a user's look at the screen", () -> System.currentTimeMillis() > look);
        View record = voice.findViewById(R.id.voice_record);
        // A press and a release record a clip, and the dialog that follows confirms the upload.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        View player = voice.findViewById(R.id.voice_player);
        waitFor("the clip", () -> player.getVisibility() == View.VISIBLE);
        assertEquals("语音上传成功", ShadowToast.getTextOfLatestToast());
        // Every clip reports a length of 1000 ms, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(player);
        // The player is disabled while the clip plays.
        assertFalse(player.isEnabled());
        click(voice.findViewById(R.id.delete_voice));
        // Deleting the clip shows the record button again.
        waitFor("deleted", () -> record.getVisibility() == View.VISIBLE);
    }

    /**
     * Job 22: leaving the video screen while its upload runs; playing the clip again after it ends
     * releases the first player; a failed clip upload says so and closes its wait dialog.
     */
    @Test
    public void mediaScreensSurviveLeavingReplayAndAFailedUpload() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity profile = openFromMe(followStarted(loginThroughApp(TALENT)), R.id.user_info);
        click(profile.findViewById(R.id.video_layout));
        // The video screen is built through a controller so the test can destroy it by hand.
        ActivityController<UploadTalentVideoActivity> video = Robolectric.buildActivity(UploadTalentVideoActivity.class,
                Shadows.shadowOf(profile).getNextStartedActivity()).setup();
        File file = new File(profile.getCacheDir(), "left.mp4");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        pickInGallery(video.get(), video.get().findViewById(R.id.upload_video), file, null);
        // The screen is destroyed while its upload is still running.
        video.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 1500;
        // The wait lets the upload's answer arrive after the screen is gone.
        waitFor("the upload's answer", () -> System.currentTimeMillis() > answered);

        Activity voice = open(profile, R.id.voice_layout);
        View player = voice.findViewById(R.id.voice_player);
        waitFor("the clip", () -> player.getVisibility() == View.VISIBLE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(player);
        // The screen's player field is read by reflection, to keep the first player instance.
        Field playing = UploadTalentVoiceActivity.class.getDeclaredField("mediaPlayer");
        playing.setAccessible(true);
        MediaPlayer first = (MediaPlayer) playing.get(voice);
        // Running the main looper for one second lets the 1000 ms clip end, which enables the
        // player again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(player.isEnabled());
        click(player);
        // Playing again must release the first player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(first).getState());

        click(voice.findViewById(R.id.delete_voice));
        View record = voice.findViewById(R.id.voice_record);
        waitFor("deleted", () -> record.getVisibility() == View.VISIBLE);
        // With the server down, the next clip upload fails.
        server.stop();
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The wait dialog taken right after confirming must close when the upload fails.
        waitFor("the failed upload", () -> !uploading.isShowing());
        assertEquals("上传失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps what opens the picture library's gallery or camera, which ignores a tap within 0.8 s
     * of the last one, and hands back a new file as the user's pick.
     */
    private static void pickFile(Activity screen, View opener, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        // A three-byte file is enough to stand for the picked media.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Intent gallery = pickInGallery(screen, opener, file, null);
        // The tap must open the picture library's screen.
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture"));
        // Running the main looper delivers the pick to the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Job 23: the reviews of me show. */
    @Test
    public void reviewsOfMeShow() {
        View root = openFromMe(followStarted(loginThroughApp(TALENT)), "我的评价").getWindow().getDecorView();
        // Both texts are reviews of this talent in the server's data.
        waitFor("the reviews", () -> visibleTexts(root).containsAll(Arrays.asList("很有耐心，陪老人聊得很开心。", "准时到达，流程熟悉。")));
    }

    /**
     * Job 24: income from a finished order; an Alipay account is bound; a withdrawal with no amount
     * or above the balance is refused, one within it is recorded.
     */
    @Test
    public void alipayIsBoundAndIncomeWithdrawn() {
        BaseActivity customer = (BaseActivity) followStarted(loginThroughApp(CUSTOMER));
        book(customer, "海淀区中关村大街1号");
        BaseActivity talent = (BaseActivity) followStarted(loginThroughApp(TALENT));
        // The talent's first received order gives the id used below.
        String id = answer(talent, TalentOrderListEntity.class, (t, c) -> NetWorkClient.get().getTalentOrder(1, null, t, c)).rows.get(0).id;
        // The talent takes the order, and the customer then confirms it finished, which credits
        // the talent's income.
        answer(talent, CommonEntity.class, (t, c) -> NetWorkClient.get().receiveOrder(id, t, c));
        customer = (BaseActivity) followStarted(loginThroughApp(CUSTOMER));
        answer(customer, CommonEntity.class, (t, c) -> NetWorkClient.get().commitOrder(id, t, c));

        Activity main = followStarted(loginThroughApp(TALENT));
        Activity wallet = openFromMe(main, "我的钱包");
        View walletRoot = wallet.getWindow().getDecorView();
        TextView balance = wallet.findViewById(R.id.can_get_money);
        // Both the income record and the balance must show 99.0.
        waitFor("the income", () -> visibleTexts(walletRoot).containsAll(Arrays.asList("订单收入", "+99.0"))
                && balance.getText().toString().equals("99.0"));
        Activity incoming = open(wallet, R.id.go_extract);
        click(incoming.findViewById(R.id.deposit));
        // An empty amount is refused with this toast.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        bind(incoming, "支付宝", "liya@example.com");
        pickType(incoming, "微信支付");
        // Picking WeChat with no WeChat installed is refused with this toast.
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());

        ((EditText) incoming.findViewById(R.id.deposit_num)).setText(".");
        click(incoming.findViewById(R.id.deposit));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(incoming, "100");
        // 100 is more than the 99.0 balance.
        waitFor("refused", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        withdraw(incoming, "64.52");
        waitFor("withdrawn", incoming::isFinishing);
        // The withdraw screen's result is handed to the wallet by hand, which then reloads.
        Shadows.shadowOf(wallet).receiveResult(incoming.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(incoming).getResultIntent());
        // The balance drops to 99.0 − 64.52 = 34.48, and the record shows as under review.
        waitFor("the withdrawal", () -> visibleTexts(walletRoot).containsAll(Arrays.asList("提现到支付宝", "-64.52", "审核中"))
                && balance.getText().toString().equals("34.48"));

        // more records than a page of 15: after the next page, a withdrawal shows page 1 again
        for (int i = 0; i < 14; i++) {
            // 14 more withdrawals make 1 income + 1 withdrawal + 14 = 16 records, one more than a
            // page.
            answer((BaseActivity) wallet, WithdrawEntity.class, (t, c) -> NetWorkClient.get().withdraw(1L, 1, "liya@example.com", "李雅", t, c));
        }
        wallet.finish();
        Activity wallet2 = openFromMe(main, "我的钱包");
        RecyclerView list = wallet2.findViewById(R.id.incoming_recycler);
        RecyclerView.Adapter<?> records = list.getAdapter();
        // The first page holds 15 of the 16 records.
        waitFor("a page", () -> records.getItemCount() == 15);
        // reaching the end of the list loads the next page by itself (auto load-more)
        list.scrollToPosition(14);
        // The next page adds the one record left: 15 + 1 = 16.
        waitFor("the next page", () -> records.getItemCount() == 16);
        Activity again = open(wallet2, R.id.go_extract);
        waitFor("the account", () -> ((TextView) again.findViewById(R.id.pay_account)).getText().toString().equals("liya@example.com"));
        withdraw(again, "1");
        waitFor("withdrawn", again::isFinishing);
        Shadows.shadowOf(wallet2).receiveResult(again.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(again).getResultIntent());
        // The wallet reloads from page 1 after the new withdrawal, so the count drops back to 15.
        waitFor("page 1 again", () -> records.getItemCount() == 15);
    }

    /**
     * The first bound account of the picked type is taken, whatever accounts come before it; an
     * account is also picked from the list.
     */
    @Test
    public void pickingABoundTypeTakesItsAccount() {
        followStarted(loginThroughApp(TALENT));
        Activity incoming = launch(IncomingActivity.class, new Intent());
        // Both types get an account, WeChat first.
        bind(incoming, "微信支付", "wx_liya");
        bind(incoming, "支付宝", "liya@example.com");
        pickType(incoming, "微信支付");
        TextView shown = incoming.findViewById(R.id.pay_account);
        // Picking WeChat takes its bound account even though an Alipay account was bound after it.
        assertEquals("wx_liya", shown.getText().toString());
        // A type that already has an account starts no bind screen.
        assertNull(Shadows.shadowOf(incoming).getNextStartedActivity());

        click(incoming.findViewById(R.id.pay_type_layout));
        View root = incoming.getWindow().getDecorView();
        waitFor("the accounts", () -> visibleTexts(root).contains("liya@example.com"));
        clickText(root, "liya@example.com");
        // The config button confirms the account picked in the list.
        click(incoming.findViewById(R.id.config));
        assertEquals("liya@example.com", shown.getText().toString());
    }

    /** Opens the account list, its "bind" entry, and picks an account type. */
    private static void pickType(Activity incoming, String type) {
        click(incoming.findViewById(R.id.pay_type_layout));
        // The bind entry opens a dialog listing the account types.
        click(incoming.findViewById(R.id.bind_account));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    /** Binds an account of a type that has none yet, on the bind screen that the pick opens. */
    private static void bind(Activity incoming, String type, String account) {
        pickType(incoming, type);
        // A type with no account opens the bind screen.
        Activity bind = followStarted(incoming);
        ((EditText) bind.findViewById(R.id.real_name)).setText("李雅");
        ((EditText) bind.findViewById(R.id.ali_pay_acount)).setText(account);
        click(bind.findViewById(R.id.confirm));
        waitFor("bound", bind::isFinishing);
        // The bind screen's result is handed back by hand, so the withdraw screen shows the new
        // account.
        Shadows.shadowOf(incoming).receiveResult(bind.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(bind).getResultIntent());
        TextView shown = incoming.findViewById(R.id.pay_account);
        waitFor("the account", () -> shown.getText().toString().equals(account));
    }

    private static void withdraw(Activity incoming, String yuan) {
        ((EditText) incoming.findViewById(R.id.deposit_num)).setText(yuan);
        click(incoming.findViewById(R.id.deposit));
        // Every withdrawal is confirmed in a dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
    }

    private static Activity open(Activity from, int id) {
        click(from.findViewById(id));
        // The screen started by the click is returned.
        return followStarted(from);
    }

    /** Picks the options at these indices in the open option wheels and confirms. */
    private static void pick(int first, int second) {
        // The wheels are in the newest dialog.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker, wheels);
        // Both wheels are set before the confirm button.
        wheels.get(0).performItemClick(null, first, first);
        wheels.get(1).performItemClick(null, second, second);
        clickText(picker, "确定");
    }

    private static void collectWheels(View v, List<WheelView> out) {
        // The search is depth first, so the wheels are collected in layout order: the first is the
        // hour, the second the minute.
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The names of the tag rows whose check mark is on. */
    private static List<String> checkedTags(View root) {
        RecyclerView rows = root.findViewById(R.id.tag_recycler);
        List<String> names = new ArrayList<>();
        // Only the rows laid out as children are counted.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView check = rows.getChildAt(i).findViewById(R.id.check);
            // A tag is checked when its mark was drawn from ic_selected.
            if (Shadows.shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_selected) {
                names.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
            }
        }
        return names;
    }

    /** Books service 101 of the seed's talent 1001 through the app's own call, and pays it. */
    private void book(BaseActivity customer, String address) {
        AddOrderRequest request = new AddOrderRequest();
        request.talentId = "1001";
        request.serviceItemId = 101;
        request.orderTime = "2030-01-01 10:00";
        request.customerAddress = address;
        request.customerName = "王先生";
        request.customerPhone = CUSTOMER;
        // The order is paid on the test server with the trade number that the create call answers.
        server.markPaid(answer(customer, CreateOrderEntity.class, (t, c) -> NetWorkClient.get().addOrder(request, t, c)).data.tradeNo);
    }

    /**
     * The shape of the app's network calls: a lifecycle transformer and a callback.
     */
    private interface Request<T> {
        void send(LifecycleTransformer<T> transformer, Callback<T> callback);
    }

    /** Sends one of the app's own network calls from a screen and waits for its answer. */
    private static <T> T answer(BaseActivity screen, Class<T> type, Request<T> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        // Binding to the screen's lifecycle ties the call to it.
        request.send(screen.bindToLifecycle(), new Callback.EmptyCallback<T>() {
            // Only onSuccess is overridden, so an answer that never reaches it leaves the wait
            // unmet.
            @Override
            public void onSuccess(T t) {
                answer.set(t);
            }
        });
        waitFor("the answer", () -> answer.get() != null);
        return answer.get();
    }

    /** Opens an entry of the Me tab's menu from the main tabs. */
    private static Activity openFromMe(Activity main, String entry) {
        ((ViewPager) main.findViewById(R.id.main_fragment_view)).setCurrentItem(2);
        // Page 2 of the main pager is the Me tab.
        View root = main.getWindow().getDecorView();
        // The entry is clicked once its text is shown.
        waitFor("the Me menu", () -> visibleTexts(root).contains(entry));
        clickText(root, entry);
        return followStarted(main);
    }

    /** Opens the screen behind a view of the Me tab. */
    private static Activity openFromMe(Activity main, int id) {
        ((ViewPager) main.findViewById(R.id.main_fragment_view)).setCurrentItem(2);
        // The view exists only once the Me tab is shown.
        waitFor("the Me tab", () -> main.findViewById(id) != null);
        return open(main, id);
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        // The view showing the text is often only a label inside the clickable row.
        View v = withText(root, text);
        // The walk goes up through the parents until it reaches a clickable view.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }
}
