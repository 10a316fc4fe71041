/*
 * Binds twelve views of OSecondFragment's layout, the RelativeLayouts rl0 to rl3 and the TextViews
 * tvFirst to tvEight, from a given root, and nulls those twelve fields on unbind. It implements
 * Unbinder directly with no base binding, so it owns all the clearing and the double-unbind check.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;

public class OSecondFragment_ViewBinding implements Unbinder {
  private OSecondFragment target;

  public OSecondFragment_ViewBinding(OSecondFragment target, View source) {
    // The fragment reference is held until unbind, so this binding keeps the fragment reachable
    // until then.
    this.target = target;

    // rl_0 is bound here in addition to rl_1 to rl_3; a layout that lacks any of these ids makes
    // the lookup throw.
    target.rl0 = Utils.findRequiredViewAsType(source, R.id.rl_0, "field 'rl0'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvEight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tvEight'", TextView.class);
  }

  @Override
  public void unbind() {
    OSecondFragment target = this.target;
    // A null target means unbind already ran, and a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old views, so they can be
    // collected once the view hierarchy is gone.
    target.rl0 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvFour = null;
    target.tvFive = null;
    target.tvSix = null;
    target.tvSeven = null;
    target.tvEight = null;
  }
}
