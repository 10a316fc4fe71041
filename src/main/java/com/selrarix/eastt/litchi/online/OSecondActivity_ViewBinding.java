/*
 * Extends the base activity binding with rv, llNoMoreData and tv, found by id in the activity's
 * root; unbind clears these three and then runs the base unbind.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.online.base.SuperActivity_ViewBinding;

public class OSecondActivity_ViewBinding extends SuperActivity_ViewBinding {
  private OSecondActivity target;

  public OSecondActivity_ViewBinding(OSecondActivity target) {
    // Uses the decor view as the root, so it only works after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  public OSecondActivity_ViewBinding(OSecondActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llNoMoreData = Utils.findRequiredViewAsType(source, R.id.ll_no_more_data, "field 'llNoMoreData'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    OSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.llNoMoreData = null;
    target.tv = null;

    // Runs after this class's own check and clearing; the base holds its own target and throws on
    // its own second unbind.
    super.unbind();
  }
}
