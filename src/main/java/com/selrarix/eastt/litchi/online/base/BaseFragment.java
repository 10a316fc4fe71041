/*
 * Keeps the ButterKnife Unbinder from view creation so onDestroyView can release the bound views;
 * the fragment also serves as a click listener whose default onClick does nothing.
 */
package com.selrarix.eastt.litchi.online.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrarix.eastt.litchi.util.ToastUtils;

/**
 * Base tab page: inflates getContentResId(), binds its views, then initView and initData, so both
 * have run before the first onResume.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder mUnbinder;

    protected abstract int getContentResId();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getContentResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        // getActivity() is passed as the context; it is non-null here because the fragment is
        // attached while it creates its view.
        initData(getActivity());
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(Context context, String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
