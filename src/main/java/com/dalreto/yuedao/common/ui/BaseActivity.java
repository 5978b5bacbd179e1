/*
 * Base activity that publishes its lifecycle into a BehaviorSubject and turns that stream into an
 * RxLifecycle transformer. Each lifecycle callback pushes its event into the subject,
 * ACTIVITY_LIFECYCLE maps the latest event to the event that should end a stream, and
 * bindToLifecycle combines the two. Creation events are pushed after the platform call and ending
 * events before it. It also routes the toolbar home arrow to onBackPressed.
 */
package com.dalreto.yuedao.common.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 所有页面的基类。提供 getActivity()、日志用的 TAG，以及把网络请求绑定到页面生命周期的
 * bindToLifecycle()：请求在与发起时相对应的生命周期事件到来时结束（onCreate 里发起的到
 * onDestroy，onStart 的到 onStop，onResume 的到 onPause），onDestroy 之后发起的请求立即结束。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * 页面生命周期事件，按发生顺序排列。
     */
    private enum ActivityEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /**
     * 每个事件对应的结束事件；DESTROY 之后已没有生命周期可绑定。
     */
    private static final Function<ActivityEvent, ActivityEvent> ACTIVITY_LIFECYCLE =
            new Function<ActivityEvent, ActivityEvent>() {
                @Override
                public ActivityEvent apply(ActivityEvent lastEvent) throws Exception {
                    // Example: a request composed after onResume sees RESUME and ends at PAUSE;
                    // one composed between onPause and onStop sees PAUSE and ends at STOP.
                    switch (lastEvent) {
                        case CREATE:
                            return ActivityEvent.DESTROY;
                        case START:
                            return ActivityEvent.STOP;
                        case RESUME:
                            return ActivityEvent.PAUSE;
                        case PAUSE:
                            return ActivityEvent.STOP;
                        case STOP:
                            return ActivityEvent.DESTROY;
                        default:
                            throw new OutsideLifecycleException("Cannot bind to Activity lifecycle after destroy.");
                    }
                }
            };

    /**
     * Holds the most recent event, so a binding made at any point learns the current phase at
     * once.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 当前页面本身，供需要 Activity/AppCompatActivity/Context 的地方使用（包括匿名内部类里）。
     */
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * 用法：observable.compose(bindToLifecycle())，见类注释。
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycleSubject, ACTIVITY_LIFECYCLE);
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed after super so the activity is already created when bound streams see CREATE.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Pushed before super.onPause so streams bound in onResume end while the activity is still
        // fully active.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // Pushed before super.onDestroy so streams bound in onCreate or after onStop end before
        // teardown; bindings made later find DESTROY and end at once.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * 标题栏的返回箭头（android.R.id.home）与系统返回键一样走 onBackPressed，
     * 子类覆写的 onBackPressed 也就同样生效。
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the id the platform gives the action bar's up arrow; returning true
        // marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
