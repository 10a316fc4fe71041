package com.selrarix.eastt.litchi.online.choosepic.listener;

import com.luck.picture.lib.entity.LocalMedia;
import com.selrarix.eastt.litchi.listener.IHttpListener;

import java.util.List;

/**
 * Events of a picture grid: the list after a pick, a delete to confirm through the listener, and
 * the list after a move.
 */
public interface IChooseListPicListener {
    void onConfirm(List<LocalMedia> result);

    void onDelete(LocalMedia item, int index, IHttpListener listener);

    void onMove(List<LocalMedia> list);
}
