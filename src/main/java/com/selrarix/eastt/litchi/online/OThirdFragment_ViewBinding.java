/*
 * Finds OThirdFragment's iv, rv and tvVersion by id under a given root and assigns them, then
 * clears them on unbind; a second unbind throws IllegalStateException.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;

public class OThirdFragment_ViewBinding implements Unbinder {
  private OThirdFragment target;

  public OThirdFragment_ViewBinding(OThirdFragment target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // tv_version must be a TextView in the layout; any other view type there makes this lookup
    // throw.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    OThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.rv = null;
    target.tvVersion = null;
  }
}
