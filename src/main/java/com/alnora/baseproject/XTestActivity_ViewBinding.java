package com.alnora.baseproject;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds XTestActivity.button to the view R.id.testAaa and clears it again on unbind.
 */
public class XTestActivity_ViewBinding implements Unbinder {
  private XTestActivity target;

  @UiThread
  public XTestActivity_ViewBinding(XTestActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XTestActivity_ViewBinding(XTestActivity target, View source) {
    this.target = target;

    // Throws if testAaa is missing or is not a Button.
    target.button = Utils.findRequiredViewAsType(source, R.id.testAaa, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently passing.
    this.target = null;

    target.button = null;
  }
}
