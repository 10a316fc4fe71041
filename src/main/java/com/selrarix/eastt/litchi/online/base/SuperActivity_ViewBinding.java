/*
 * Base binding for SuperActivity screens that binds no views; it only keeps the target so a second
 * unbind throws, and subclass bindings call it last.
 */
package com.selrarix.eastt.litchi.online.base;

import android.view.View;

import butterknife.Unbinder;

public class SuperActivity_ViewBinding implements Unbinder {
  private SuperActivity target;

  public SuperActivity_ViewBinding(SuperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuperActivity_ViewBinding(SuperActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
