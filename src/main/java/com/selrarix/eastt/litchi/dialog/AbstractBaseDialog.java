/*
 * Template for dialogs: subclasses supply a layout id and a fill step, and onCreate runs them in a
 * fixed order.
 */
package com.selrarix.eastt.litchi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Dialog that shows getLayout() and then lets renderContent() fill it.
 */
public abstract class AbstractBaseDialog extends Dialog {

    public AbstractBaseDialog(Context context) {
        super(context);
    }

    public abstract int getLayout();

    public abstract void renderContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        renderContent();
    }
}
