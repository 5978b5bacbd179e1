/*
 * Tests browsing talents after a login through the app: Home, a category's list, new talents, a
 * talent's detail and its VIP gate, reviews, posts and the viewers. homeLoaded waits for Home's
 * first load. homeIn then picks a province and city in the location popup and waits for that
 * city's exact talent count, and detailOfXiaoYa opens the first talent from that list. Most tests
 * start from one of these three. The @Before gives every MediaPlayer source a one-second clip with
 * no delay, and one test overrides it with a prepare delay. readCaptcha reads the captcha bitmap
 * by sampling pixels against the GLYPHS table.
 */
package com.dalreto.yuedao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.ui.activity.MainActivity;
import com.dalreto.yuedao.ui.activity.TalentDetailActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 4-10: Home, a category's talents, new talents, a talent's detail and VIP gate, reviews, posts, viewers. */
public class BrowseTalentsJobTest extends AppTestBase {

    /** The host's player reads no files; the seed's voice clip and video are one second long. */
    @Before
    public void oneSecondMedia() {
        // MediaInfo(1000, 0) means a duration of 1000 ms and a prepare delay of 0 ms, for any data
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Logs in as a new user and waits for Home's first load, whose late answer would overwrite another city's. */
    private MainActivity homeLoaded(String phone) {
        // loginThroughApp leaves the main tabs as the login screen's next start.
        MainActivity main = (MainActivity) followStarted(loginThroughApp(phone));
        waitFor("Home's talents", () -> count(main, R.id.recommend_friends_recycler) > 0);
        return main;
    }

    /** Logs in as a new user and picks a province and city (rows of Home's drop-down) for the talents. */
    private MainActivity homeIn(String phone, int province, int city, int talents) {
        MainActivity main = homeLoaded(phone);
        click(main.findViewById(R.id.user_location));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content holds two ListViews: provinces at child 0, cities at child 1. The
        // province row is clicked before the city row.
        LinearLayout lists = (LinearLayout) popup.getContentView();
        ((ListView) lists.getChildAt(0)).performItemClick(null, province, province);
        ((ListView) lists.getChildAt(1)).performItemClick(null, city, city);
        // Waits for the exact count, so the rows belong to the chosen city and not to the earlier
        // load.
        waitFor("the city's talents", () -> count(main, R.id.recommend_friends_recycler) == talents);
        return main;
    }

    /** Shenzhen's first recommended talent, 小雅, opened from Home. */
    private TalentDetailActivity detailOfXiaoYa(String phone) {
        // Row 4 of the provinces and row 1 of that province's cities, where four talents are
        // expected.
        MainActivity main = homeIn(phone, 4, 1, 4);
        click(row(main, R.id.recommend_friends_recycler, 0));
        TalentDetailActivity detail = (TalentDetailActivity) followStarted(main);
        // Three services mark the detail as loaded.
        waitFor("the detail", () -> count(detail, R.id.talent_service_recycler) == 3);
        return detail;
    }

    private static int count(Activity activity, int recycler) {
        // Counts adapter items, including rows that are not laid out.
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    private static View row(Activity activity, int recycler, int position) {
        // getChildAt indexes laid-out child views. These match adapter positions only while the
        // list sits at its top.
        return ((RecyclerView) activity.findViewById(recycler)).getChildAt(position);
    }

    private static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** A finger pulls the list up past the footer and lets go; the next page loads while the footer shows. */
    private static void loadMore(Activity activity) {
        ViewGroup refresh = activity.findViewById(R.id.refresh_layout);
        // The code takes the footer to be the refresh layout's last child and the header its
        // first.
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        // a pull does nothing while the screen's own first refresh still runs (its header shows)
        waitFor("the refresh to end", () -> refresh.getChildAt(0).getVisibility() == View.GONE);
        // the list is scrolled to its end first, as a finger would
        RecyclerView list = find(refresh, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down 10 px above the layout's bottom at x 100, moves up 100 px and then
        // 300 px, and lifts at that height.
        int bottom = refresh.getHeight() - 10;
        int[] ys = {bottom, bottom - 100, bottom - 300, bottom - 300};
        for (int i = 0; i < actions.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        // A footer visible right after the release shows a load started; GONE shows it ended.
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor("the next page", () -> footer.getVisibility() == View.GONE);
    }

    /** Taps "确定开通" in the VIP prompt, after checking its text. */
    private static void confirmVipPrompt(String text) {
        // The latest dialog is taken as the prompt, and its R.id.post button confirms it.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(prompt.getWindow().getDecorView()).contains(text));
        click(prompt.findViewById(R.id.post));
    }

    /** The picture viewer ignores a tap within 0.8 s of the last one (an earlier test's too): the user taps again. */
    private static void tapUntilStarted(Activity from, View picture) {
        // Taps once per round until a start is queued. peek leaves the intent in place for
        // followStarted or started.
        waitFor("the picture viewer", () -> {
            click(picture);
            return Shadows.shadowOf(from).peekNextStartedActivity() != null;
        });
    }

    private static String started(Activity from) {
        // Consumes the next start and gives its short class name, relative to the package, such as
        // ".ui.activity.user.VipActivity".
        return Shadows.shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** The backend's captcha font: 3x5 cells of 5 pixels, digits 22 pixels apart from x 10. */
    private static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111"};

    /** Reads the four digits off the captcha picture, as a user does. */
    private static String readCaptcha(Bitmap picture) {
        StringBuilder code = new StringBuilder();
        // Four columns start at x 10, 32, 54 and 76; the loop stops before 90.
        for (int x0 = 10; x0 < 90; x0 += 22) {
            int top = 0;
            // top moves down until any of the three column centres (x0+2, x0+7, x0+12) is dark:
            // that row is the glyph's first.
            while (dark(picture, x0 + 2, top) + dark(picture, x0 + 7, top) + dark(picture, x0 + 12, top) == 0) {
                top++;
            }
            StringBuilder glyph = new StringBuilder();
            for (int cell = 0; cell < 15; cell++) {
                // Cells are read row by row at their centres, cell % 3 giving the column and cell
                // / 3 the row. For example, cell 7 is column 1, row 2, sampled at (x0+7, top+12).
                glyph.append(dark(picture, x0 + cell % 3 * 5 + 2, top + cell / 3 * 5 + 2));
            }
            // The digit is the 15-character pattern's index in GLYPHS, or -1 when no glyph
            // matches.
            code.append(Arrays.asList(GLYPHS).indexOf(glyph.toString()));
        }
        return code.toString();
    }

    private static int dark(Bitmap picture, int x, int y) {
        // Only the low byte of the ARGB int, the blue channel, is compared: below 0x90 gives 1,
        // otherwise 0.
        return (picture.getPixel(x, y) & 0xFF) < 0x90 ? 1 : 0;
    }

    @Test
    public void homeShowsTheCitysBannersCategoriesAndTalents() {
        MainActivity main = homeIn("13900005001", 4, 1, 4);
        List<String> home = texts(main);
        assertTrue(home.containsAll(Arrays.asList("健康陪伴", "我要入驻", "小雅", "老周师傅")));
        assertEquals(3, count(main, R.id.new_recommend_recycler));
        assertEquals(2, ((Banner) main.findViewById(R.id.home_banner)).getRealCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.notice_state).getVisibility());
        // readLoginInfo reloads the saved login, so the city checked is the one that was persisted
        // and not only the one shown.
        UserLogin.get().readLoginInfo();
        assertEquals("深圳市", UserLogin.get().getCity());

        click(row(main, R.id.home_tab_recycler, 0));
        // Taps are checked through the started intents' extras; these screens are not launched.
        assertEquals("1", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("classify_id"));
        click(row(main, R.id.recommend_friends_recycler, 0));
        assertEquals("1001", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("talent_id"));
        // "我要入驻" asks the backend first: a new user is not a talent yet
        click(row(main, R.id.home_tab_recycler, 7));
        // This start waits on a backend answer, so it is awaited with peek before started consumes
        // it.
        waitFor("the entry check", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(".ui.activity.home.TalentEnterActivity", started(main));
    }

    @Test
    public void aReportedLocationIsKeptForTheCityAndDistances() {
        MainActivity main = homeLoaded("13900005008");
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(23.1291);
        here.setLongitude(113.3244);
        here.setProvince("广东省");
        here.setCity("广州市");
        // Posted on the EventBus where the app's location callback would post it; its coordinates
        // feed the distances.
        EventBus.getDefault().post(here);
        waitFor("the talents near", () -> count(main, R.id.recommend_friends_recycler) == 2);
        List<String> texts = texts(main);
        // A distance of 0.0km shows that distances are measured from the posted point.
        assertTrue(texts.contains("广州市") && texts.contains("0.0km"));
        assertFalse(texts.contains("9999km"));
    }

    @Test
    public void aCategoryListsItsTalentsPageByPage() {
        MainActivity main = homeIn("13900005002", 4, 1, 4);
        click(row(main, R.id.home_tab_recycler, 0));
        Activity list = followStarted(main);
        // Two of the city's talents fall in this category.
        waitFor("the category's talents", () -> count(list, R.id.talent_recycler) == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("健康陪伴", "小雅", "晴晴")));
        assertFalse(texts(list).contains("阿杰"));

        // page 2 of 20 is empty: the list keeps its two talents, page 1 is not appended again
        loadMore(list);
        assertEquals(2, count(list, R.id.talent_recycler));
    }

    @Test
    public void allNewTalentsComeNewestFirst() {
        MainActivity main = homeIn("13900005003", 4, 1, 4);
        click(main.findViewById(R.id.new_recommend_friends_more));
        Activity all = followStarted(main);
        waitFor("the new talents", () -> count(all, R.id.talent_recycler) == 4);
        List<String> texts = texts(all);
        // The order is checked by the positions of the names among the visible texts.
        assertTrue(texts.indexOf("老周师傅") < texts.indexOf("晴晴") && texts.indexOf("晴晴") < texts.indexOf("阿杰"));
        click(row(all, R.id.talent_recycler, 0));
        // After sorting, row 0 is talent 1004.
        assertEquals("1004", Shadows.shadowOf(all).getNextStartedActivity().getStringExtra("talent_id"));
    }

    @Test
    public void detailShowsTheTalentAndLeadsANonVipToVip() {
        TalentDetailActivity detail = detailOfXiaoYa("13900005004");
        assertTrue(texts(detail).containsAll(Arrays.asList("小雅", "耐心细致", "温柔体贴", "散步陪伴", "免费预约",
                "(2)", "准时到达，流程熟悉。", "(1)", "今天陪阿姨在公园走了一圈，天气真好。", "1''")));

        // the VIP-only service and a message lead a non-VIP to VIP, and nowhere else
        click(row(detail, R.id.talent_service_recycler, 2).findViewById(R.id.create_order));
        // The prompt's text tells which gate fired; both gates lead to VipActivity.
        confirmVipPrompt("Vip用户可预约服务，是否前往开通Vip？");
        assertEquals(".ui.activity.user.VipActivity", started(detail));
        click(detail.findViewById(R.id.remark_to_talent));
        confirmVipPrompt("Vip用户可给达人留言，是否前往开通Vip？");
        assertEquals(".ui.activity.user.VipActivity", started(detail));
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());

        click(row(detail, R.id.talent_service_recycler, 0).findViewById(R.id.create_order));
        // A free service goes straight to the order screen, with no prompt.
        assertEquals(".ui.activity.order.ConfigOrderActivity", started(detail));

        // the voice clip plays for its second, and the button is free again afterwards
        click(detail.findViewById(R.id.voice_player_layout));
        // The button stays disabled while the clip plays. Two seconds of looper time cover the
        // one-second clip set in @Before.
        assertFalse(detail.findViewById(R.id.voice_player_layout).isEnabled());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(detail.findViewById(R.id.voice_player_layout).isEnabled());

        click(detail.findViewById(R.id.see_qualification));
        // The extra is a location ending in this talent's certificate file.
        assertTrue(Shadows.shadowOf(detail).getNextStartedActivity().getStringExtra("qualification_img").endsWith("/files/cert_1001.png"));
    }

    /** Job 7: the age shows, a slow voice clip doesn't hold the page, and a detail that failed to load ignores taps. */
    @Test
    public void detailShowsTheAgeWaitsForNoClipAndIgnoresTapsUnloaded() throws Exception {
        // the clip takes 3 s to prepare, as on a slow network
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 3000));
        TalentDetailActivity detail = detailOfXiaoYa("13900005008");
        // The expected age is computed from the seeded birth date in the Asia/Shanghai zone, so
        // the test stays right after each birthday; getYears counts only full years.
        int age = Period.between(LocalDate.of(1996, 5, 12), LocalDate.now(ZoneId.of("Asia/Shanghai"))).getYears();
        assertEquals(String.valueOf(age), ((TextView) detail.findViewById(R.id.talent_age)).getText().toString());
        // With a 3000 ms prepare delay the clip's label is still missing while the rest of the
        // detail already shows.
        assertFalse(texts(detail).contains("1''"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(texts(detail).contains("1''"));

        // With the server stopped, the next detail load fails.
        server.stop();
        TalentDetailActivity unloaded = launch(TalentDetailActivity.class, new Intent().putExtra("talent_id", "1001"));
        waitFor("the failed load", () -> "网络错误，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // Taps on the qualification, follow and voice controls of the unloaded detail must start
        // nothing.
        for (int id : new int[]{R.id.see_qualification, R.id.add_attention, R.id.voice_player_layout}) {
            click(unloaded.findViewById(id));
        }
        assertNull(Shadows.shadowOf(unloaded).getNextStartedActivity());
        // A running server again, for stopServer in @After to stop.
        restartServer();
    }

    @Test
    public void reviewsOfATalent() {
        TalentDetailActivity detail = detailOfXiaoYa("13900005005");
        click(detail.findViewById(R.id.talent_appraise_more));
        Activity reviews = followStarted(detail);
        waitFor("the reviews", () -> count(reviews, R.id.talent_appraise_recycler) == 2);
        assertTrue(texts(reviews).containsAll(Arrays.asList("王女士", "很有耐心，陪老人聊得很开心。", "张先生")));
        loadMore(reviews);
        // loadMore asserts that a load ran; a count still at two shows that nothing was appended.
        assertEquals(2, count(reviews, R.id.talent_appraise_recycler));
    }

    @Test
    public void postsOfATalentAndTheirPictures() {
        TalentDetailActivity detail = detailOfXiaoYa("13900005006");
        click(detail.findViewById(R.id.talent_dynamic_more));
        Activity posts = followStarted(detail);
        waitFor("the posts", () -> count(posts, R.id.dynamic_recycler) == 1);
        assertTrue(texts(posts).contains("今天陪阿姨在公园走了一圈，天气真好。"));
        // Each post row holds its own picture RecyclerView; child 1 is its second picture.
        RecyclerView pictures = row(posts, R.id.dynamic_recycler, 0).findViewById(R.id.talent_dynamic_pictures_recycler);
        tapUntilStarted(posts, pictures.getChildAt(1));
        // "2/2" is the viewer's position label: the second of two pictures.
        assertTrue(texts(followStarted(posts)).contains("2/2"));
    }

    @Test
    public void videoPictureAndQualificationViewersOpen() {
        // Row 0 of province 4's cities, where two talents are expected.
        MainActivity main = homeIn("13900005007", 4, 0, 2);
        click(row(main, R.id.recommend_friends_recycler, 0));
        TalentDetailActivity detail = (TalentDetailActivity) followStarted(main);
        waitFor("木子's detail", () -> count(detail, R.id.talent_service_recycler) == 2);

        // the banner leads with the video; on mobile data the player asks first, then starts loading
        Banner banner = detail.findViewById(R.id.talent_photo);
        assertEquals(2, banner.getRealCount());
        // ViewPager2's first child is its internal RecyclerView; that view's child 0 is the first
        // banner page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pages.getChildAt(0));
        Activity video = followStarted(detail);
        // The latest dialog is taken as the player's mobile-data prompt, and its positive button
        // accepts it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // STATE_PREPARING shows the player began loading once accepted.
        assertEquals(Jzvd.STATE_PREPARING, ((JzvdStd) video.findViewById(R.id.video_layout)).state);

        // the picture after it previews as the first of the pictures
        banner.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        tapUntilStarted(detail, pages.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(texts(followStarted(detail)).contains("1/1"));

        click(detail.findViewById(R.id.see_qualification));
        Activity qualification = followStarted(detail);
        ImageView captcha = qualification.findViewById(R.id.location_code);
        // The captcha bitmap arrives from the backend asynchronously.
        waitFor("the captcha", () -> captcha.getDrawable() != null);
        ((EditText) qualification.findViewById(R.id.input_code))
                .setText(readCaptcha(((BitmapDrawable) captcha.getDrawable()).getBitmap()));
        // The digits read off the captcha are entered and confirmed before the qualification
        // picture is tapped.
        click(qualification.findViewById(R.id.config));
        click(qualification.findViewById(R.id.qualification_img));
        Activity picture = followStarted(qualification);
        ImageView image = picture.findViewById(R.id.image);
        // The picture screen loads its image asynchronously.
        waitFor("the picture", () -> image.getDrawable() != null);
    }
}
