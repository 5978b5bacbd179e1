/*
 * Binding with a single WebView field, looked up under R.id.web_view and set back to null by
 * unbind. The decor-view constructor needs the content view to be set already, and a missing or
 * mistyped view throws at binding time.
 */
package com.dalreto.yuedao.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalreto.yuedao.R;

/**
 * Looks up the annotated views of SliderVerifyActivity; unbind clears them again.
 */
public class SliderVerifyActivity_ViewBinding implements Unbinder {
  private SliderVerifyActivity target;

  public SliderVerifyActivity_ViewBinding(SliderVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SliderVerifyActivity_ViewBinding(final SliderVerifyActivity target, View source) {
    this.target = target;

    // Throws with an error naming 'webView' when the id is absent or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SliderVerifyActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
