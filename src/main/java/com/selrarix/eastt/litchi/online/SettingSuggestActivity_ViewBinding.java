/*
 * Adds six views of SettingSuggestActivity to the base activity binding: two EditTexts, three
 * TextViews and a RecyclerView, all found by id beneath the given root. unbind nulls them and then
 * passes on to the base unbind.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.online.base.SuperActivity_ViewBinding;

public class SettingSuggestActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SettingSuggestActivity target;

  public SettingSuggestActivity_ViewBinding(SettingSuggestActivity target) {
    // The one-argument form roots the lookup at the decor view, so the content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingSuggestActivity_ViewBinding(SettingSuggestActivity target, View source) {
    // The base constructor runs first and records its own target; this class keeps a typed copy
    // for its own unbind.
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // rv_group maps to rvGroup; changing the id or the view class in the layout must be mirrored
    // here.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.et = null;
    target.tv = null;
    target.rvGroup = null;
    target.tvTitle = null;
    target.tvSubmit = null;

    super.unbind();
  }
}
