package com.selrarix.eastt.litchi.online.choosepic.listener;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Gets each chosen picture or video with the type of the request that chose it.
 */
public interface IChooseHeadPicListener {
    void onConfirm(LocalMedia media, int type);
}
