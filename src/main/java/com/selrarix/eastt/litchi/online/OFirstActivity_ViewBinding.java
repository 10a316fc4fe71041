/*
 * Binds OFirstActivity's rv and tv on top of the base binding, and on unbind clears them before
 * letting the base clear its own target.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.online.base.SuperActivity_ViewBinding;

public class OFirstActivity_ViewBinding extends SuperActivity_ViewBinding {
  private OFirstActivity target;

  public OFirstActivity_ViewBinding(OFirstActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OFirstActivity_ViewBinding(OFirstActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv = null;

    super.unbind();
  }
}
