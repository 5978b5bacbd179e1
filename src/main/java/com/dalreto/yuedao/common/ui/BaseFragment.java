/*
 * Base fragment that splits view creation in two. The platform's onCreateView stores the inflater
 * and container, then calls a protected onCreateView(Bundle) hook in which a subclass calls
 * setContentView; the stored view is then returned to the platform. Like BaseActivity, it pushes
 * each lifecycle event into a BehaviorSubject that bindToLifecycle maps to an ending event, with
 * an extra view phase here. It also keeps the application context from onAttach, and drops the
 * content view and the container in onDestroyView.
 */
package com.dalreto.yuedao.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment 基类。子类在 onCreateView(Bundle) 里用 setContentView 设置布局，用 getContentView
 * 取到它；bindToLifecycle() 把请求绑定到与发起时相对应的生命周期事件（onCreateView 之后发起的
 * 到 onDestroyView，onResume 的到 onPause，依此类推），onDestroy 之后发起的请求立即结束。
 */
public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Fragment 生命周期事件，按发生顺序排列。
     */
    private enum FragmentEvent {
        CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY
    }

    /**
     * 每个事件对应的结束事件；DESTROY 之后已没有生命周期可绑定。
     */
    private static final Function<FragmentEvent, FragmentEvent> FRAGMENT_LIFECYCLE =
            new Function<FragmentEvent, FragmentEvent>() {
                @Override
                public FragmentEvent apply(FragmentEvent lastEvent) throws Exception {
                    // Example: a stream composed in onStart sees START and ends at STOP; one
                    // composed after onStop sees STOP and ends at DESTROY_VIEW.
                    switch (lastEvent) {
                        case CREATE:
                            return FragmentEvent.DESTROY;
                        case CREATE_VIEW:
                            return FragmentEvent.DESTROY_VIEW;
                        case START:
                            return FragmentEvent.STOP;
                        case RESUME:
                            return FragmentEvent.PAUSE;
                        case PAUSE:
                            return FragmentEvent.STOP;
                        case STOP:
                            return FragmentEvent.DESTROY_VIEW;
                        case DESTROY_VIEW:
                            return FragmentEvent.DESTROY;
                        default:
                            throw new OutsideLifecycleException("Cannot bind to Fragment lifecycle after destroy.");
                    }
                }
            };

    /**
     * Keeps the latest event so a later binding knows the current phase.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Set in onCreateView and kept afterwards; setContentView(int) and getInflater need it, so
     * neither works before the first onCreateView.
     */
    private LayoutInflater mInflater;
    /**
     * Parent supplied by the platform, used only for layout params when inflating; cleared in
     * onDestroyView.
     */
    private ViewGroup mContainer;
    /**
     * What onCreateView returns; it stays null if the hook never calls setContentView, which
     * leaves the fragment without a view.
     */
    private View mContentView;
    /**
     * Null before onAttach.
     */
    private Context mApplicationContext;

    /**
     * 用法：observable.compose(bindToLifecycle())，见类注释。
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, FRAGMENT_LIFECYCLE);
    }

    /**
     * 应用上下文，从 onAttach 起可用，之后一直有效（请求回调晚于 onDetach 时也能弹提示）。
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The application context outlives this fragment, so holding it does not keep the host
        // activity alive.
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    /**
     * 记下 inflater 和 container 后交给 onCreateView(Bundle)，返回其中 setContentView 设置的视图。
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Stored before the hook runs because setContentView(int) inside the hook inflates with
        // them.
        mInflater = inflater;
        mContainer = container;
        // Streams composed inside this hook still see CREATE, because CREATE_VIEW is pushed only
        // in onViewCreated, so they run until onDestroy rather than onDestroyView.
        onCreateView(savedInstanceState);
        return mContentView;
    }

    /**
     * 子类在这里调用 setContentView 并初始化视图；基类本身没有视图要建。
     */
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        // 子类在 super 调用之后设置布局
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pushed here, after the view exists, so bindings made from now on end at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * 按布局 id 加载内容视图（用 onCreateView 传入的 inflater，不挂到 container 上）。
     */
    public void setContentView(int layoutResID) {
        // attachToRoot is false because the container only supplies layout params and the platform
        // attaches the returned view itself; attaching it here as well would give the view two
        // parents.
        setContentView(mInflater.inflate(layoutResID, mContainer, false));
    }

    public void setContentView(View view) {
        mContentView = view;
    }

    /**
     * setContentView 设置的视图；onDestroyView 之后为 null。
     */
    public View getContentView() {
        return mContentView;
    }

    /**
     * onCreateView 传入的 inflater。
     */
    protected LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Pushed before super so streams bound to the view end while the view still exists.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // Cleared after super so that, when a view is created again and the hook sets nothing, the
        // old view is not returned; the inflater is kept.
        mContentView = null;
        mContainer = null;
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Streams bound in onCreate or after onDestroyView end here, and any binding made after
        // this ends at once.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }
}
