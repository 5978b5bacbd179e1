/*
 * Checks the main screen after a login: the location permission prompt shows as the latest dialog,
 * each tab button moves the ViewPager to its page and that page fills with backend data, and back
 * exits only on the second press.
 */
package com.dalreto.yuedao;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalreto.yuedao.ui.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: the three tabs, the location permission prompt, back twice to exit. */
public class MainTabsJobTest extends AppTestBase {

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = (MainActivity) followStarted(loginThroughApp("13900000004"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt text is read from the dialog's decor view, since it is the latest dialog
        // right after the main screen opens.
        assertTrue(visibleTexts(prompt.getWindow().getDecorView()).contains("请允许使用位置信息，以便获取您所在区域的达人列表"));

        ViewPager pager = main.findViewById(R.id.main_fragment_view);
        CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        View root = main.getWindow().getDecorView();
        // Home: the city's categories and talents from the backend
        waitFor("Home", () -> visibleTexts(root).contains("健康陪伴") && visibleTexts(root).contains("老周师傅"));
        // The tab layout's first child holds one view per tab, so child 1 is the second tab and
        // moves the pager to item 1.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        waitFor("the circle's posts", () -> visibleTexts(root).contains("肩颈不舒服的朋友可以约我。"));
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        waitFor("the Me tab's user", () -> visibleTexts(root).contains("用户0004"));

        // The first back press only shows the toast and leaves the activity running; the second
        // press finishes it.
        main.onBackPressed();
        assertEquals("再次点击返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
