/*
 * Binds ODkFragment's view fields to views found by id under a given root and clears them on
 * unbind. A second unbind throws, so each binding instance is unbound at most once.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;

public class ODkFragment_ViewBinding implements Unbinder {
  private ODkFragment target;

  public ODkFragment_ViewBinding(ODkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must match.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ODkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.iv = null;
    target.rv = null;
    target.tvMore = null;
  }
}
