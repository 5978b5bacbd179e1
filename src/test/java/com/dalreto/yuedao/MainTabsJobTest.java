package com.dalreto.yuedao;

import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalreto.yuedao.ui.activity.MainActivity;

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
        assertTrue(visibleTexts(prompt.getWindow().getDecorView()).contains("请允许使用位置信息，以便获取您所在区域的达人列表"));

        ViewPager pager = main.findViewById(R.id.main_fragment_view);
        com.flyco.tablayout.CommonTabLayout tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(0);
        assertEquals(3, tabs.getTabCount());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());

        main.onBackPressed();
        assertEquals("再次点击返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
