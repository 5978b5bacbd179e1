/*
 * Defers building a fragment's real layout until the fragment is first visible.
 * onCreateView(Bundle) installs an empty FrameLayout as the content view. Resume, pause,
 * visibility-hint and hidden changes all call dispatchVisibility, which runs onCreateViewLazy once
 * per view and onFragmentStartLazy on each change to visible. mInit and mStarted track those two
 * steps and are reset in onDestroyView.
 */
package com.dalreto.yuedao.common.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

/**
 * 懒加载 Fragment：视图创建时只放一个空的 FrameLayout，第一次对用户可见（已 resume、
 * userVisibleHint 为 true 且未隐藏）时才调用 onCreateViewLazy 建真正的布局；之后每次从不可见
 * 变为可见都调用 onFragmentStartLazy（第一次紧跟在 onCreateViewLazy 之后）。视图销毁时调用
 * onDestroyViewLazy，再次创建视图后重新懒加载。
 * <p>
 * 在 ViewPager 里两种方式都适用：旧式适配器用 setUserVisibleHint 标记当前页，
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT 只让当前页 resume。
 */
public class LazyFragment extends BaseFragment {

    private FrameLayout mLazyLayout;
    /**
     * Bundle from onCreateView, held until onCreateViewLazy runs, which may be much later.
     */
    private Bundle mSavedInstanceState;
    /**
     * onCreateViewLazy 是否已为当前视图调用过。
     */
    private boolean mInit;
    /**
     * 最近一次通知的是可见（onFragmentStartLazy）。
     */
    private boolean mStarted;

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // The container fills its parent so the lazily inflated layout can size itself against the
        // whole page.
        mLazyLayout = new FrameLayout(requireContext());
        mLazyLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Uses the View overload in super, so getContentView keeps returning this container.
        super.setContentView(mLazyLayout);
    }

    /**
     * 第一次可见时调用，子类在这里 setContentView 并初始化视图。
     */
    @CallSuper
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState) {
        // 子类在 super 调用之后设置布局
    }

    /**
     * 每次变为可见时调用，子类在这里加载或刷新数据。
     */
    @CallSuper
    protected void onFragmentStartLazy() {
        // 子类在 super 调用之后加载数据
    }

    /**
     * 懒加载过的视图销毁时调用，子类在这里解绑视图。
     */
    @CallSuper
    protected void onDestroyViewLazy() {
        // 子类在 super 调用之后解绑视图
    }

    /**
     * 布局放进懒加载容器里，替换容器中原有的内容；getContentView 返回的仍是容器。
     */
    @Override
    public void setContentView(int layoutResID) {
        // Removing first means a second call replaces the layout instead of stacking it; the
        // container serves as the inflation parent only for layout params.
        mLazyLayout.removeAllViews();
        mLazyLayout.addView(getInflater().inflate(layoutResID, mLazyLayout, false));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists or while the fragment is paused; isResumed
        // then gives false, so nothing is dispatched until onResume.
        dispatchVisibility(isResumed());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(isResumed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts as resumed here; the hint and the hidden state still decide.
        dispatchVisibility(true);
    }

    @Override
    public void onPause() {
        // Clears mStarted before super so the next resume reports visible again; for example,
        // leaving the page and returning calls onFragmentStartLazy a second time.
        dispatchVisibility(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mInit) {
            // Called only when the lazy layout was built, so subclasses never unbind views that
            // were never made.
            onDestroyViewLazy();
        }
        mInit = false;
        mStarted = false;
        // With no container, dispatchVisibility treats the fragment as invisible until a new view
        // is created.
        mLazyLayout = null;
        super.onDestroyView();
    }

    /**
     * resumed 表示 Fragment 此刻是否处于 resume 状态；再加上 userVisibleHint 和未隐藏才算可见。
     */
    private void dispatchVisibility(boolean resumed) {
        // Example: on the first call with the fragment resumed, the hint true, not hidden and the
        // container present, onCreateViewLazy runs and then onFragmentStartLazy; a repeat call
        // with nothing changed does nothing.
        boolean visible = resumed && mLazyLayout != null && getUserVisibleHint() && !isHidden();
        if (visible) {
            if (!mInit) {
                mInit = true;
                onCreateViewLazy(mSavedInstanceState);
            }
            if (!mStarted) {
                mStarted = true;
                onFragmentStartLazy();
            }
        } else {
            // mInit stays true, so becoming visible again calls only onFragmentStartLazy.
            mStarted = false;
        }
    }
}
