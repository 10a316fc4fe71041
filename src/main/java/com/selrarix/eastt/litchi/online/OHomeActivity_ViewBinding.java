/*
 * Looks up the four tab radio buttons in the given root view, or in the window's decor view, and
 * stores them in OHomeActivity's fields after the superclass binds its own views. unbind clears
 * those fields and drops the target.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.online.base.SuperActivity_ViewBinding;

public class OHomeActivity_ViewBinding extends SuperActivity_ViewBinding {
  private OHomeActivity target;

  public OHomeActivity_ViewBinding(OHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OHomeActivity_ViewBinding(OHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rbDaka = Utils.findRequiredViewAsType(source, R.id.rb_daka, "field 'rbDaka'", RadioButton.class);
    target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    target.rbTask = Utils.findRequiredViewAsType(source, R.id.rb_task, "field 'rbTask'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    OHomeActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDaka = null;
    target.rbVideo = null;
    target.rbTask = null;
    target.rbMine = null;

    super.unbind();
  }
}
