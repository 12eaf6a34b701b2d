package com.alnora.baseproject.test;

import android.view.View;

import androidx.annotation.UiThread;

import com.alnora.baseproject.base.CommonListActivity_ViewBinding;

/**
 * XTestActivity binds no views of its own: the list views it inherits from CommonListActivity
 * are bound by the parent binding.
 */
public class XTestActivity_ViewBinding extends CommonListActivity_ViewBinding {
  @UiThread
  public XTestActivity_ViewBinding(XTestActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XTestActivity_ViewBinding(XTestActivity target, View source) {
    super(target, source);
  }
}
