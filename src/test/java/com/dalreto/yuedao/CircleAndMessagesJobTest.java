/*
 * Tests for the friends circle, the message centre, leave messages with their replies, and a
 * user's own posts. Each starts with a login through the app and drives the screens with
 * AppTestBase's helpers. Several pull a further page with pullUp before acting, then check that
 * likes, shields, replies and deletes show in the list. becomeVip and becomeTalent walk the app's
 * screens to its payment screen and mark the order paid on the server, while leaveMessages calls
 * ApiService directly. Two tests stop and restart the server and log in again, since the new
 * server holds none of the old state.
 */
package com.dalreto.yuedao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.data.model.request.UserLeaveRequest;
import com.dalreto.yuedao.data.net.ApiService;
import com.dalreto.yuedao.data.net.NetWorkManager;
import com.dalreto.yuedao.ui.activity.home.NoticeListActivity;
import com.dalreto.yuedao.ui.activity.user.VipActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 11-14: the friends circle, the message centre, leave messages and replies, my posts.
 * Actions taken after loading a further page must reload from the first page.
 */
public class CircleAndMessagesJobTest extends AppTestBase {

    /** Job 11: like, report (a reason is required) and shield a post of the city's feed. */
    @Test
    public void friendsCircleLikeReportAndShield() {
        Activity main = followStarted(loginThroughApp("13900006001"));
        ((ViewPager) main.findViewById(R.id.main_fragment_view)).setCurrentItem(1);
        // waitForRows counts laid-out rows, so the adapter's total of three is checked separately.
        RecyclerView feed = waitForRows(main, R.id.friends_dynamic_recycler, 2);
        assertEquals(3, feed.getAdapter().getItemCount());
        assertEquals("新到的甲油胶颜色，欢迎来挑。", text(feed.getChildAt(0), R.id.talent_dynamic_content));
        feed.scrollToPosition(2);
        // The feed is brought to its end first, as a finger would, so the pull reaches the footer.
        waitFor("the end of the feed", () -> !feed.canScrollVertically(1));
        pullUp((SmartRefreshLayout) feed.getParent());
        feed.scrollToPosition(0);
        // Back at the top, getChildAt(0) is the first post again.
        waitFor("the first row", () -> feed.getChildAdapterPosition(feed.getChildAt(0)) == 0);

        click(feed.getChildAt(0).findViewById(R.id.dynamic_like));
        // The like button's label becomes "1" once the backend has answered.
        waitFor("the like", () -> "1".equals(text(feed.getChildAt(0), R.id.dynamic_like)));

        click(feed.getChildAt(0).findViewById(R.id.more_option));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "投诉"));
        Activity report = followStarted(main);
        click(report.findViewById(R.id.submit));
        // Submitting with no reason chosen only shows this toast, and the screen stays open.
        assertEquals("请选择您要投诉的类型", ShadowToast.getTextOfLatestToast());
        // Picks the reason in row 1.
        click(((RecyclerView) report.findViewById(R.id.report_recycler)).getChildAt(1));
        click(report.findViewById(R.id.submit));
        waitFor("the report", report::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());

        click(feed.getChildAt(0).findViewById(R.id.more_option));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽该条内容"));
        // Confirms in the follow-up dialog with its post button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        waitFor("the shield", () -> feed.getAdapter().getItemCount() == 2);
        // The shielded post has left the feed, and the next one has moved to the top.
        assertEquals("肩颈不舒服的朋友可以约我。", text(feed.getChildAt(0), R.id.talent_dynamic_content));
    }

    /** Job 12: the notices of the message centre; an opened notice counts as read. */
    @Test
    public void openedNoticeCountsAsRead() {
        // Page 0 of the centre's pager holds the notices.
        Activity centre = messageCentre("13900006002", 0);
        RecyclerView notices = waitForRows(centre, R.id.notice_recycler, 3);
        // A visible notice_state marks an unread notice.
        assertEquals(View.VISIBLE, notices.getChildAt(0).findViewById(R.id.notice_state).getVisibility());
        click(notices.getChildAt(0));
        waitFor("the detail", () -> Shadows.shadowOf(centre).peekNextStartedActivity() != null);
        Activity detail = followStarted(centre);
        assertEquals("国庆期间达人正常接单，请提前预约。", text(detail.getWindow().getDecorView(), R.id.content));

        // A fresh NoticeListActivity loads the notices again: the opened first one is now read,
        // the second still unread.
        RecyclerView again = waitForRows(launch(NoticeListActivity.class, new Intent()), R.id.notice_recycler, 3);
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.notice_state).getVisibility());
        assertEquals(View.VISIBLE, again.getChildAt(1).findViewById(R.id.notice_state).getVisibility());
    }

    /** Job 12: a first page lost to the network leaves the list able to take the next page. */
    @Test
    public void noticesLoadMoreAfterAFailedFirstPage() throws Exception {
        // A first login, so that the notice request fails only for want of the network.
        loginThroughApp("13900006005");
        server.stop();
        Activity notices = launch(NoticeListActivity.class, new Intent());
        waitFor("the failed load", () -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // The restarted server has no users, so the same phone logs in again.
        restartServer();
        loginThroughApp("13900006005");
        // pullUp fails unless the footer showed, so a load did run although the first page never
        // arrived.
        pullUp(notices.findViewById(R.id.refresh_layout));
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.notice_recycler)).getAdapter().getItemCount());
    }

    /** Job 13: behind the VIP gate a user leaves a message; the talent replies and both lists show it. */
    @Test
    public void leaveMessageAndTalentReply() {
        Activity main = followStarted(loginThroughApp("13900006003"));
        ((ViewPager) main.findViewById(R.id.main_fragment_view)).setCurrentItem(1);
        // 阿杰's post: the talent who logs in as 13800000002
        click(waitForRows(main, R.id.friends_dynamic_recycler, 2).getChildAt(1).findViewById(R.id.talent_dynamic_portrait));
        Activity detail = followStarted(main);
        waitFor("the talent", () -> visibleTexts(detail.getWindow().getDecorView()).contains("阿杰"));
        // The first tap gets the VIP prompt, and its post button queues the VipActivity start that
        // becomeVip builds from.
        click(detail.findViewById(R.id.remark_to_talent));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        becomeVip(detail);
        click(detail.findViewById(R.id.remark_to_talent));
        Activity leave = followStarted(detail);
        // A leave screen opened by the user shows no reply button.
        assertFalse(visibleTexts(leave.getWindow().getDecorView()).contains("确定回复"));
        ((EditText) leave.findViewById(R.id.leave_content)).setText("周六下午有空吗？");
        click(leave.findViewById(R.id.sumbit));
        waitFor("the message sent", leave::isFinishing);

        // The talent's own login, on page 1 of the centre: messages left for them.
        Activity talentCentre = messageCentre("13800000002", 1);
        RecyclerView toMe = waitForRows(talentCentre, R.id.leave_recycler, 1);
        assertEquals("留言：周六下午有空吗？", text(toMe.getChildAt(0), R.id.leave_content));
        // A further page is pulled before replying, per the class's rule.
        pullUp((SmartRefreshLayout) toMe.getParent());
        click(toMe.getChildAt(0).findViewById(R.id.replay));
        Activity reply = followStarted(talentCentre);
        ((EditText) reply.findViewById(R.id.leave_content)).setText("有空，下午三点见");
        click(reply.findViewById(R.id.sure));
        waitFor("the reply sent", reply::isFinishing);
        // The reply shows in the same row after the list reloads.
        waitFor("the reply in the talent's list", () -> "有空，下午三点见".equals(text(toMe.getChildAt(0), R.id.replay_content)));

        // Page 2 of the user's centre: the messages they left.
        Activity userCentre = messageCentre("13900006003", 2);
        ViewGroup page = (ViewGroup) ((ViewPager) userCentre.findViewById(R.id.notice_view_pager)).getChildAt(2);
        waitFor("the reply in the user's list", () -> visibleTexts(page).contains("有空，下午三点见"));
        assertTrue(visibleTexts(page).contains("阿杰"));
    }

    /** Job 14: a new talent publishes a post with two pictures (a third is removed), lists and deletes it. */
    @Test
    public void myPostPublishedListedAndDeleted() throws Exception {
        Activity main = followStarted(loginThroughApp("13900006004"));
        ViewPager pager = main.findViewById(R.id.main_fragment_view);
        // becomeTalent pays for the entry, and the talent flag is then awaited with the mine tab
        // shown.
        becomeTalent(main);
        pager.setCurrentItem(2);
        waitFor("talent from the backend", () -> UserLogin.get().isTalent());

        pager.setCurrentItem(1);
        // The post button exists only once the friends tab has built its view.
        waitFor("the friends tab", () -> main.findViewById(R.id.push_friend_circle) != null);
        click(main.findViewById(R.id.push_friend_circle));
        Activity push = followStarted(main);
        RecyclerView pictures = push.findViewById(R.id.picture_recycler);
        for (int i = 0; i < 3; i++) {
            pickPicture(push, pictures.getChildAt(i).findViewById(R.id.fiv));
        }
        // Removing the second of three pictures leaves the two that the listing later counts.
        click(pictures.getChildAt(1).findViewById(R.id.iv_del));
        ((EditText) push.findViewById(R.id.content)).setText("新的一天，新的开始");
        click(push.findViewById(R.id.push_circle));
        waitFor("the post published", push::isFinishing);

        click(row(main.findViewById(R.id.mine_menu_recycler), "我的友圈"));
        Activity mine = followStarted(main);
        RecyclerView posts = waitForRows(mine, R.id.my_circle_recycler, 1);
        assertEquals("新的一天，新的开始", text(posts.getChildAt(0), R.id.talent_dynamic_content));
        assertEquals(2, ((RecyclerView) posts.getChildAt(0).findViewById(R.id.talent_dynamic_pictures_recycler)).getAdapter().getItemCount());
        // A further page is pulled before deleting, per the class's rule.
        pullUp(mine.findViewById(R.id.refresh_layout));
        click(posts.getChildAt(0).findViewById(R.id.more_option));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除该条友圈"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        // With the only post deleted, the empty view takes the list's place.
        waitFor("the post deleted", () -> mine.findViewById(R.id.empty_view_layout).getVisibility() == View.VISIBLE);
    }

    /** Job 12: a further page of my messages that fails to load comes on the next pull, once the backend is back. */
    @Test
    public void failedFurtherPageOfMyMessagesComesOnTheNextPull() throws Exception {
        loginThroughApp("13900006005");
        // Eleven messages, one more than the first page of ten.
        leaveMessages(11);
        ViewPager pager = messageCentre("13900006005", 2).findViewById(R.id.notice_view_pager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The page's view and list exist only once the fragment has been created, hence the null
        // checks.
        waitFor("the first page", () -> page.getView() != null && page.getView().findViewById(R.id.leave_recycler) != null
                && ((RecyclerView) page.getView().findViewById(R.id.leave_recycler)).getAdapter().getItemCount() == 10);
        RecyclerView mine = page.getView().findViewById(R.id.leave_recycler);
        // The first page is loaded before the server stops, so only the further page fails.
        server.stop();
        mine.scrollToPosition(9);
        waitFor("the end of the list", () -> !mine.canScrollVertically(1));
        pullUp((SmartRefreshLayout) mine.getParent());
        // The failed page adds nothing to the ten rows.
        assertEquals(10, mine.getAdapter().getItemCount());

        restartServer();
        loginThroughApp("13900006005");
        // The new server is empty, so the login and the eleven messages are made again.
        leaveMessages(11);
        pullUp((SmartRefreshLayout) mine.getParent());
        // The next pull asks for the further page again and gets the eleventh message.
        assertEquals(11, mine.getAdapter().getItemCount());
    }

    /** Buys a month of VIP straight through the app's API (the test pays) and leaves n messages for 阿杰. */
    private void leaveMessages(int n) {
        ApiService api = NetWorkManager.getInstance().getApiService();
        // The order's trade number is marked paid on the server directly, with no payment screen.
        server.markPaid(api.joinVip("month").blockingFirst().data.tradeNo);
        UserLeaveRequest leave = new UserLeaveRequest();
        leave.talentId = "1002";
        leave.leaveNotion = "周六下午有空吗？";
        for (int i = 0; i < n; i++) {
            // 200 is the success code in the response body.
            assertEquals(200, api.sendLeave(leave).blockingFirst().code);
        }
    }

    /** Buys a month of VIP from the gate's VipActivity through the payment screen; the test pays. */
    private void becomeVip(Activity gate) {
        // Built from the start the gate queued, so the VIP screen gets that intent.
        ActivityController<VipActivity> vip = Robolectric.buildActivity(VipActivity.class,
                Shadows.shadowOf(gate).getNextStartedActivity()).setup();
        click(vip.get().findViewById(R.id.month_card));
        ((CheckBox) vip.get().findViewById(R.id.checkbox)).setChecked(true);
        click(vip.get().findViewById(R.id.submit));
        waitFor("the payment screen", () -> Shadows.shadowOf(vip.get()).peekNextStartedActivity() != null);
        Activity payment = followStarted(vip.get());
        // The order id from the payment screen's intent is marked paid, and the screen is closed
        // as after paying.
        server.markPaid(payment.getIntent().getStringExtra("order_id"));
        payment.finish();
        // A pause and resume, as on returning from the payment screen; the VIP flag is then
        // awaited.
        vip.pause().resume();
        waitFor("VIP from the backend", () -> UserLogin.get().getVip() == 1);
    }

    /** Joins as a talent from the home tab through both enrolment pages and the payment screen; the test pays. */
    private void becomeTalent(Activity main) throws Exception {
        RecyclerView tabs = main.findViewById(R.id.home_tab_recycler);
        waitFor("the home tabs", () -> row(tabs, "我要入驻") != null);
        click(row(tabs, "我要入驻"));
        // The start waits on the backend's join check.
        waitFor("the join check", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Activity intro = followStarted(main);
        ((CheckBox) intro.findViewById(R.id.checkbox)).setChecked(true);
        click(intro.findViewById(R.id.submit));
        Activity form = followStarted(intro);
        ((EditText) form.findViewById(R.id.real_name)).setText("陈小红");
        ((EditText) form.findViewById(R.id.id_card)).setText("440301199001011234");
        ((EditText) form.findViewById(R.id.nickname)).setText("小红");
        ((RadioButton) form.findViewById(R.id.sex_female)).setChecked(true);
        click(form.findViewById(R.id.birthday));
        // Accepts the birthday picker with its preset date.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(form.findViewById(R.id.service_type));
        // The categories come from the backend, so the dialog's title is awaited.
        waitFor("the categories", () -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择服务类型") != null);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the service items", () -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择服务项目") != null);
        View items = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first service item is picked, then the item dialog is confirmed.
        click(find(items, RecyclerView.class).getChildAt(0));
        click(withText(items, "确定"));
        // Six picture slots, each picked and uploaded in turn.
        for (int id : new int[]{R.id.id_card_1, R.id.id_card_2, R.id.id_card_3, R.id.cerify_book, R.id.user_avatar, R.id.user_avatar_1}) {
            pickPicture(form, form.findViewById(id));
        }
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        click(form.findViewById(R.id.submit));
        waitFor("the payment screen", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity payment = followStarted(form);
        server.markPaid(payment.getIntent().getStringExtra("order_id"));
        payment.finish();
    }

    /** Taps a picture slot and picks a picture in the gallery that the app opens, then waits for its upload. */
    private static void pickPicture(Activity screen, View slot) throws Exception {
        // A tiny temporary .png file, only a few bytes long.
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Intent gallery = pickInGallery(screen, slot, file, "image/png");
        // The started gallery must belong to the picture library's package.
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture"));
        // The upload shows a dialog; the latest dialog no longer showing marks the upload done.
        waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in and opens the message centre from the home tab on the given page. */
    private Activity messageCentre(String phone, int page) {
        Activity main = followStarted(loginThroughApp(phone));
        // The notice button exists only once the home tab has built its view.
        waitFor("the home tab", () -> main.findViewById(R.id.home_notice) != null);
        click(main.findViewById(R.id.home_notice));
        Activity centre = followStarted(main);
        ((ViewPager) centre.findViewById(R.id.notice_view_pager)).setCurrentItem(page);
        return centre;
    }

    private static RecyclerView waitForRows(Activity screen, int list, int rows) {
        // Null-checked because the list lives in a fragment that may not exist yet.
        waitFor("the list", () -> screen.findViewById(list) != null && ((RecyclerView) screen.findViewById(list)).getChildCount() >= rows);
        return screen.findViewById(list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out rows are searched; returns null when none shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

}
