/*
 * Sets app-wide defaults for SmartRefreshLayout. The static block replaces the library's header
 * and footer label texts once, when the class is first used, so calling init runs it before any
 * creator is registered. init installs global creators that a SmartRefreshLayout calls when it
 * needs a default ClassicsHeader or ClassicsFooter. The header creator also applies shared
 * scrolling and sizing settings to the layout it is building for.
 */
package com.dalreto.yuedao.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MyRefreshLayout {
    static {
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";

        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经到底，滑不动了~";
    }

    /**
     * Must run before the layouts it should affect are created, because the creators are only
     * consulted when a layout picks its header and footer.
     */
    public static void init() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The layout settings are applied only from the header creator, so they reach only
                // layouts that use the default header. The footer creator does not repeat them.
                initRefreshLayout(layout);

                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setTextSizeTime(10);
                classicsHeader.setTextSizeTitle(12);
                classicsHeader.setDrawableSize(16);
                classicsHeader.setDrawableMarginRight(16);
                return classicsHeader;//返回刷新头

            }
        });


        //开始全局配置上拉加载
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setTextSizeTitle(12);
                classicsFooter.setDrawableSize(16);
                classicsFooter.setDrawableMarginRight(16);
                return classicsFooter;//返回加载尾

            }
        });
    }


    private static void initRefreshLayout(RefreshLayout layout) {
        layout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        layout.setDisableContentWhenLoading(true);//是否可以在加载的时候禁止列表的操作
        layout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        // Loading starts on its own when the list scrolls to the end, with no pull needed.
        layout.setEnableAutoLoadMore(true);
        // After loading finishes with no more data, the footer stays right below the content
        // instead of hiding.
        layout.setEnableFooterFollowWhenLoadFinished(true);
        // Heights are in dp, and each trigger rate is a fraction of its height. For the header, 60
        // × 0.8 means a 48 dp pull starts a refresh. For the footer, 50 × 0.8 means a 40 dp pull
        // starts a load.
        layout.setHeaderHeight(60);  //下拉刷新的高度
        layout.setFooterHeight(50);  //上拉加载的高度
        layout.setHeaderTriggerRate(0.8f);
        layout.setFooterTriggerRate(0.8f);

    }


}
