/*
 * Binds SplashActivity's iv and tv, an ImageView and a TextView, by id under the given root on top
 * of the base binding; unbind clears both and then calls the base unbind.
 */
package com.selrarix.eastt.litchi.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.online.base.SuperActivity_ViewBinding;

public class SplashActivity_ViewBinding extends SuperActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Throws if unbind already ran; the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;

    super.unbind();
  }
}
