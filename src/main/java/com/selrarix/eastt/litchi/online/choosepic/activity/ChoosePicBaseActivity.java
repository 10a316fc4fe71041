/*
 * Adds a picture grid on top of the single-pick flow of ChooseHeadPicActivity. Each pick reported
 * through initPic is appended to mPicList, and the whole list is then passed to the listener.
 * refreshPicList rebuilds what the adapter shows from mPicList plus a trailing null that draws the
 * add cell. A delete asks the listener first and removes the picture only when the listener's
 * IHttpListener reports success.
 */
package com.selrarix.eastt.litchi.online.choosepic.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.choosepic.GlideEngine;
import com.selrarix.eastt.litchi.online.choosepic.listener.IChooseListPicListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked pictures on top of ChooseHeadPicActivity: an add cell while fewer than
 * setRvOption's limit are picked, and a delete on each picture. Call addRecyclerView in initEvent,
 * before the screen starts, since it registers the picker's launcher.
 */
public abstract class ChoosePicBaseActivity extends ChooseHeadPicActivity {

    /**
     * Upper bound on pictures. It is read on every refresh, so a change shows on the next pick or
     * delete.
     */
    private int mMaxNum = 1;
    /**
     * Only real pictures, in pick order. The add cell's null lives in the adapter's copy and never
     * here, so indexes and sizes given to the listener ignore it.
     */
    private final List<LocalMedia> mPicList = new ArrayList<>();
    private BaseQuickAdapter<LocalMedia, BaseViewHolder> mPicAdapter;

    /** 最多可选张数 */
    public void setRvOption(int maxNum) {
        mMaxNum = maxNum;
    }

    public void addRecyclerView(RecyclerView rv, boolean showDelete, IChooseListPicListener listener) {
        initPic(0, 0, (media, type) -> {
            mPicList.add(media);
            refreshPicList();
            // The listener receives mPicList itself, not a copy, so later picks and deletes change
            // the list it holds.
            listener.onConfirm(mPicList);
        });
        // Three cells per row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // A null item stands for the add cell.
        mPicAdapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_choose_pic, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LocalMedia item) {
                ImageView ivPic = helper.getView(R.id.iv_pic);
                helper.getView(R.id.tv_add).setVisibility(item == null ? View.VISIBLE : View.GONE);
                helper.getView(R.id.iv_delete).setVisibility(item != null && showDelete ? View.VISIBLE : View.GONE);
                if (item == null) {
                    ivPic.setImageDrawable(null);
                    // The add cell opens the picker. The listener is set again on every bind
                    // because a recycled holder may have come from a picture cell.
                    ivPic.setOnClickListener(v -> choosePic(1));
                    return;
                }
                // Uses the compressed file when one exists and otherwise the original path.
                String path = TextUtils.isEmpty(item.getCompressPath()) ? item.getPath() : item.getCompressPath();
                GlideEngine.createGlideEngine().loadGridImage(ChoosePicBaseActivity.this, path, ivPic);
                // A holder reused from the add cell would still open the picker on tap, so the
                // picture cell clears that listener.
                ivPic.setOnClickListener(null);
                helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                    // The position within mPicList, taken before the request. The first picture
                    // gives 0 whether or not an add cell is shown.
                    int index = mPicList.indexOf(item);
                    listener.onDelete(item, index, new IHttpListener() {
                        @Override
                        public void onSuccess(String resp) {
                            // Removal waits for the listener's success. On error the picture stays
                            // and only a toast shows.
                            mPicList.remove(item);
                            refreshPicList();
                        }

                        @Override
                        public void onError(String err) {
                            showToast(err);
                        }
                    });
                });
            }
        };
        rv.setAdapter(mPicAdapter);
        // With nothing picked this shows the add cell alone.
        refreshPicList();
    }

    private void refreshPicList() {
        // Copying keeps the null out of mPicList. Example with mMaxNum 3: two pictures show [a, b,
        // null], three cells in all, while three pictures show [a, b, c] with no add cell.
        List<LocalMedia> shown = new ArrayList<>(mPicList);
        if (shown.size() < mMaxNum) {
            shown.add(null);
        }
        mPicAdapter.setNewData(shown);
    }
}
