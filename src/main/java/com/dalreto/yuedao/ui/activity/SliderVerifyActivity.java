/*
 * Shows a slider check page from the app's assets in a transparent WebView and returns its result
 * to the caller. The page calls checkcallBack through the object registered as "AndroidInterface".
 * A ret of 0 sets RESULT_OK with the parsed CodeJSResponse on the starting intent; any other ret
 * just finishes. The WebViewClient creates a Timer when the page starts, and its task may post a
 * hide message to mHandler while progress is under 100. onPageFinished cancels that same timer
 * field, and a main-frame load error hides the view and closes the activity with a toast.
 */
package com.dalreto.yuedao.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalreto.yuedao.R;
import com.dalreto.yuedao.common.ui.BaseActivity;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.dalreto.yuedao.common.utils.UIUtils;
import com.dalreto.yuedao.entity.CodeJSResponse;

import java.util.Timer;
import java.util.TimerTask;

public class SliderVerifyActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_verify);
        ButterKnife.bind(this);

        WebSettings mWebSettings = webView.getSettings();
        /*
        做透明背景设置
         */
        webView.setBackgroundColor(Color.TRANSPARENT);
        // A transparent background colour alone can leave an opaque drawable, so alpha is also
        // zeroed to let the activity behind show through.
        webView.getBackground().setAlpha(0);
        /*
        滚动条不显示
         */
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        // 启用JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        // Lets the page's viewport meta tag set the layout width instead of the screen width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 注入js
        webView.addJavascriptInterface(new VerifyCodeJSInterface(), "AndroidInterface");
        // 给webView设置一个监听
        webView.setWebViewClient(webViewClient);
        // The interface and client are registered before this load so the page can reach
        // AndroidInterface from its first script and onPageStarted arms the timer.
        webView.loadUrl("file:///android_asset/slider_verify.html");

    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch the WebView; msg.what is never read, so any message hides the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //加载超时，隐藏webView
            webView.clearAnimation();
            webView.setVisibility(View.GONE);
        }
    };

    //加载超时时间（毫秒）
    private long timeout = 5000;
    WebViewClient webViewClient = new WebViewClient() {
        /**
         * 页面开始加载的时侯调用此方法
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //开启计时器，超时后开始检查加载进度
            timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    // A one-element array, so the Runnable posted to the WebView's thread can
                    // write a value that this timer thread reads.
                    final int[] progress = {0};
                    //获取当前的webView加载进度
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            progress[0] = webView.getProgress();
                        }
                    });
                    //如果小于100，认为加载超时
                    if (progress[0] < 100) {
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        //结束这个定时器
                        timer.cancel();
                        timer.purge();
                    }
                }
            };
            // The first run comes after timeout (5000 ms), then every 1 ms until cancel stops it;
            // each page start replaces the timer field with a new Timer.
            timer.schedule(tt, timeout, 1);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the page itself failing counts; a sub-resource's failure leaves the page open.
            if (!request.isForMainFrame()) {
                return;
            }
            // 断网或者网络连接超时
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.clearAnimation();
                    webView.setVisibility(View.GONE);
                    finish();
                    UIUtils.showToast(getActivity(), "网络连接失败，请检查网络重试！");
                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //结束这个定时器
            timer.cancel();
            timer.purge();
        }
    };

    Timer timer;

    public class VerifyCodeJSInterface {
        @JavascriptInterface
        public void checkcallBack(String code) {

            // Called by page script on a WebView background thread, not the main thread; code must
            // be JSON that maps onto CodeJSResponse.
            Gson gson = new Gson();
            CodeJSResponse response = gson.fromJson(code, CodeJSResponse.class);
            LogUtils.e("验证通过返回", response.toString());
            // A failed check finishes without setResult, so the caller receives RESULT_CANCELED.
            if (response.ret != 0) {
                UIUtils.showToast(getApplicationContext(), "验证不通过");
                finish();
                return;
            }
            Intent intent = getIntent();
            intent.putExtra("CodeJSResponse", response);
            // The intent is the one that started this activity, now carrying the response.
            SliderVerifyActivity.this.setResult(RESULT_OK, intent);
            finish();
        }
    }
}
