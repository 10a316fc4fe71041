/*
 * Base activity that lets subclasses pick a head picture, album image or video, either through the
 * picture selector library or through the system video camera. Each chosen LocalMedia is handed,
 * together with the current type, to an IChooseHeadPicListener. A subclass calls initPic first,
 * which stores the count and crop options, registers the activity-result launcher, and clears the
 * picker cache or asks for storage permission; only then can the selector methods launch. Selector
 * results come back through the launcher callback, where missing sizes are filled in, while system
 * video capture returns through onActivityResult. mType, set by choosePic, travels with every
 * result.
 */
package com.selrarix.eastt.litchi.online.choosepic.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.online.base.SuperActivity;
import com.selrarix.eastt.litchi.online.choosepic.GlideCacheEngine;
import com.selrarix.eastt.litchi.online.choosepic.GlideEngine;
import com.selrarix.eastt.litchi.online.choosepic.listener.IChooseHeadPicListener;
import com.selrarix.eastt.litchi.util.FileUtils;
import com.selrarix.eastt.litchi.util.lg;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract; subclasses reach the launcher, listener and style fields directly because
 * they are protected.
 */
public abstract class ChooseHeadPicActivity extends SuperActivity {
    /**
     * Default style instance; getWhiteStyle builds a separate local style and leaves this field
     * unchanged.
     */
    protected PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();// 相册样式
    /**
     * Both result paths check this for null, so any result that arrives while it is unset is
     * silently dropped.
     */
    protected IChooseHeadPicListener mListener;
    /**
     * Assigned only by getWhiteStyle and null until that method runs.
     */
    protected PictureCropParameterStyle mCropParameterStyle; // 裁剪样式
    /**
     * Created by initListener and null until then, so no selector launch may run before initPic.
     */
    protected ActivityResultLauncher<Intent> launcherResult;
    /**
     * Only choosePic writes it, so camera-only paths report whatever type the last choosePic call
     * left, or 0 if there was none.
     */
    private int mType;// 当前拍照类型0.拍摄头像，1.拍摄相册
    private List<LocalMedia> mChooseList = new ArrayList<>();
    /**
     * Derived in setCropOption from a non-zero x ratio and passed to isEnableCrop in both gallery
     * builders.
     */
    private boolean isEdit = false;// 是否需要裁剪
    /**
     * initPic always sets this to 1 through setCropOption; any other limit needs a direct
     * setCropOption call.
     */
    private int maxSelectNum;// 最多选择张数
    /**
     * Crop ratio parts passed to withAspectRatio; for example, 1 and 1 give a square crop.
     */
    private int aspect_ratio_x;
    private int aspect_ratio_y;

    /**
     * Builds a white-themed album style as a new local object and returns it, while the field of
     * the same name is shadowed and left untouched. As a side effect it replaces
     * mCropParameterStyle, copying the status bar font flag from the returned style.
     */
    public PictureParameterStyle getWhiteStyle(Context mContext) {
        // 白色主题
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = true;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.app_color_black);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.app_color_black);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval; // 相册列表勾选图片样式
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.app_color_53575e);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;

        // 设置裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(mContext, R.color.app_color_white),
                ContextCompat.getColor(mContext, R.color.app_color_white),
                ContextCompat.getColor(mContext, R.color.app_color_black),
                mPictureParameterStyle.isChangeStatusBarFontColor);
        return mPictureParameterStyle;
    }

    /** 标题 */
    public void showTitle(String title) {
        // Null or empty titles leave the current title as it is.
        if (!TextUtils.isEmpty(title)) {
            setBaseTitleContent(title);
        }
    }

    /** 照片初始化 */
    public void initPic(IChooseHeadPicListener mListener) {
        // Fixes one selectable item and a 1:1 crop; because the x part is non-zero, cropping is
        // on.
        setCropOption(1, 1, 1);
        // registerForActivityResult may only be called before the activity reaches STARTED, so
        // initPic belongs in onCreate.
        initListener();
        this.mListener = mListener;
    }

    public void initPic(int aspect_ratio_x, int aspect_ratio_y, IChooseHeadPicListener mListener) {
        // Passing 0 as aspect_ratio_x turns cropping off; for example, (16, 9) crops at 16:9,
        // while (0, 0) returns the image uncropped.
        setCropOption(1, aspect_ratio_x, aspect_ratio_y);
        initListener();
        this.mListener = mListener;
    }

    public void chooseCameraGalleryPic(int choiceMode) {
        // choiceMode 1 opens the album without a camera button and sets mType to 1. Any other
        // value opens the camera directly, leaves mType unchanged, and delivers its result through
        // launcherResult.
        if (1 == choiceMode) {
            choosePic(choiceMode, false);
        } else {
            // 拍照
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .forResult(launcherResult);
        }
    }

    public void chooseCameraGalleryPicNeedConfirm(int choiceMode) {
        // Same split as chooseCameraGalleryPic; the only difference is that the camera branch adds
        // isQuickCapture(false).
        if (1 == choiceMode) {
            choosePic(choiceMode, false);
        } else {
            // 拍照
            PictureSelector.create(this)//
                    .openCamera(PictureMimeType.ofImage())//
                    .isQuickCapture(false)//
                    .isCompress(true)//
                    .forResult(launcherResult);
        }
    }

    public void chooseVideoGalleryPicNeedConfirm(int choiceMode) {
        // Only choiceMode 1 does anything; other values return without launching, and mType is
        // left as it was.
        if (1 == choiceMode) {
            // Single video pick with the camera button hidden. maxVideoSelectNum is fixed at 1,
            // while maxSelectNum comes from setCropOption. The result returns through
            // launcherResult, whose callback fills in width and height when the library reports
            // zero.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                    .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                    .isWeChatStyle(false)
                    .isUseCustomCamera(false)
                    .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)
                    .isWithVideoImage(false)
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                    .setCaptureLoadingColor(ContextCompat.getColor(getContext(), R.color.app_color_blue))//摄像镜头
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .maxVideoSelectNum(1)// 视频最大选择数量
                    .imageSpanCount(3)// 每行显示个数 int
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片或视频宽高小于或等于0时，会自动去查询图片或视频的宽高值
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//保存Android 10以下的视频时间和宽高
                    .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && .isEnableCrop(false);有效,默认处理
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 仅针对全局生效，动态设置请通过.theme()方法
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .isDisplayOriginalSize(true)// 查看大图时是否显示原图大小
                    .isEditorImage(false) // 是否可拍后编辑图片
                    .selectionMode(PictureConfig.SINGLE) //  多选or单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .isPreviewImage(false) // 是否可预览图片
                    .isPreviewVideo(false) // 是否可预览视频 also uCrop Mode .isNotPreviewDownload(true)
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(false) // 是否显示拍照按钮
                    .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                    .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀,默认jpeg
                    .setCameraVideoFormat(".mp4") // 拍照保存视频格式后缀,默认mp4
                    .setCameraAudioFormat(".amr") // 录音保存音频格式后缀,默认amr
                    .isEnableCrop(isEdit) // 是否裁剪 true or false
                    .isCompress(true) // 是否压缩 true or false
                    .synOrAsy(false) //同步true或异步false 压缩 默认同步
                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y) // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                    .isCropDragSmoothToCenter(true) // 裁剪框拖动时图片自动跟随居中
                    .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                    .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false) // 拍照是否开启声音
                    .cutOutQuality(80) // 裁剪输出质量 默认100
                    .minimumCompressSize(100) // 小于100kb的图片不压缩
                    .forResult(launcherResult);
        }
    }

    /** 打开相机选择视频，不裁剪 */
    public void chooseVideoCamera() {
        // Uses the system capture intent with the legacy startActivityForResult, so the result is
        // handled by onActivityResult below rather than by launcherResult, and initPic does not
        // have to have run.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no installed app handles video capture, in which case
        // a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.putExtra("android.intent.extra.quickCapture", false); //关闭快速拍摄
            // EXTRA_DURATION_LIMIT is in seconds, so recording stops after 10 seconds.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10); //限制时长
            // This request code must match the check in onActivityResult.
            startActivityForResult(intent, 10010); //通过Data方式获取系统返回的视频
        } else {
            showToast("无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video capture request is handled here; any other code reaches only the
        // superclass.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK && data != null) {
                // Starts from the raw URI path; a content URI's path is not a file path, so it is
                // replaced by FileUtils' lookup from the URI string.
                String path = data.getData().getPath();
                if (data.getScheme() != null && data.getScheme().contains("content")) {
                    path = FileUtils.getFilePathByUri_BELOWAPI11(Uri.parse(data.getDataString()), this);
                }
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(path);
                // The compress path is cleared so the listener sees only the real path of the
                // recorded video.
                localMedia.setCompressPath(null);
                // mType is sent as it stands, since this path never sets it.
                if (null != mListener) {
                    mListener.onConfirm(localMedia, mType);
                }

                lg.d("CHeadPicAct", "点击doSubmit videoUrl =" + JSON.toJSONString(data));
                lg.d("CHeadPicAct", "点击doSubmit path =" + path + " mType = " + mType);
            }
        }
    }

    /**
     * Opens the camera with isCameraAroundState(true) and image rotation on; the shot returns
     * through launcherResult and is reported with the current mType.
     */
    public void openCameraAround() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isCameraAroundState(true)// 是否开启前置摄像头
                .isCameraRotateImage(true)
                .isCompress(true)
                .forResult(launcherResult);
    }

    /** 选择照片(类型，是否开启摄像头) */
    public void choosePic(int type, boolean showCamera) {
        // Stored before launching so the launcher callback, which runs later, reports this type
        // with each picked item.
        mType = type;

        // Single-image pick that returns as soon as an item is chosen. Cropping and its ratio
        // follow setCropOption, compression is on with synOrAsy(false), and showCamera decides
        // whether the camera button appears.
        PictureSelector.create(this)//
                .openGallery(PictureMimeType.ofImage())//
                .imageEngine(GlideEngine.createGlideEngine())//
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//
                .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
                .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle())
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
                .isWithVideoImage(false)// 图片和视频是否可以同选,只针对compress(false); && .isEnableCrop(false);有效,默认是false
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setCaptureLoadingColor(ContextCompat.getColor(getContext(), R.color.app_color_blue))//摄像镜头
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .maxVideoSelectNum(1)// 视频最大选择数量
                .imageSpanCount(3)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片或视频宽高小于或等于0时，会自动去查询图片或视频的宽高值
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//保存Android 10以下的视频时间和宽高
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && .isEnableCrop(false);有效,默认处理
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 仅针对全局生效，动态设置请通过.theme()方法
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .isDisplayOriginalSize(true)// 查看大图时是否显示原图大小
                .isEditorImage(false) // 是否可拍后编辑图片
                .selectionMode(PictureConfig.SINGLE) //  多选or单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(false) // 是否可预览图片
                .isPreviewVideo(false) // 是否可预览视频 also uCrop Mode .isNotPreviewDownload(true)
                .isEnablePreviewAudio(false) // 是否可播放音频
                .isCamera(showCamera) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀,默认jpeg
                .setCameraVideoFormat(".mp4") // 拍照保存视频格式后缀,默认mp4
                .setCameraAudioFormat(".amr") // 录音保存音频格式后缀,默认amr
                .isEnableCrop(isEdit) // 是否裁剪 true or false
                .isCompress(true) // 是否压缩 true or false
                .synOrAsy(false) //同步true或异步false 压缩 默认同步
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y) // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                .isCropDragSmoothToCenter(true) // 裁剪框拖动时图片自动跟随居中
                .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false) // 拍照是否开启声音
                .cutOutQuality(80) // 裁剪输出质量 默认100
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(launcherResult);
    }

    /**
     * Shorthand that keeps the camera button visible.
     */
    public void choosePic(int type) {
        choosePic(type, true);
    }

    private void initListener() {
        // Registered here rather than at launch time; this one launcher serves every selector call
        // and is released in onDestroy.
        launcherResult = createActivityResultLauncher();
        // Clears the picker cache now if storage can be written. Otherwise it asks for the permission
        // under APPLY_STORAGE_PERMISSIONS_CODE, and onRequestPermissionsResult does the clearing.
        clearCache();
    }

    /** 清除缓存 */
    private void clearCache() {
        boolean isStorage = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 清理缓存
        if (isStorage) {
            // Removes every cache directory with refresh, whereas the permission callback clears
            // only the image cache.
            PictureCacheManager.deleteAllCacheDirRefreshFile(ChooseHeadPicActivity.this);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE);
        }
    }

    /**
     * Wraps the StartActivityForResult contract so selector results arrive here; cancelled results
     * are ignored because only RESULT_OK is read.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                lg.d("picImageTest", "onActivityResult data = ");
                if (resultCode == RESULT_OK) {
                    // obtainMultipleResult reads the picked list out of the returned Intent; each
                    // item in it triggers its own onConfirm call.
                    List<LocalMedia> mList = PictureSelector.obtainMultipleResult(result.getData());
                    for (LocalMedia localMedia : mList) {
                        // Either side at 0 triggers a lookup from the file. For example, an image
                        // with width 1080 and height 0 goes to MediaUtils.getImageSize on its
                        // path, which overwrites both values. Items that are neither image nor
                        // video keep their zero sizes.
                        if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {// 宽高为0时，查询图片或视频的宽高值
                            if (PictureMimeType.isHasImage(localMedia.getMimeType())) { // 图片
                                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(localMedia.getPath());
                                localMedia.setWidth(imageExtraInfo.getWidth());
                                localMedia.setHeight(imageExtraInfo.getHeight());
                            } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) { // 视频
                                MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), localMedia.getPath());
                                localMedia.setWidth(videoExtraInfo.getWidth());
                                localMedia.setHeight(videoExtraInfo.getHeight());
                            }
                        }
                        lg.d("picImageTest", "chooseResult data = " + JSON.toJSONString(localMedia));
                        // Called once per item, after its size has been filled in.
                        if (null != mListener) {
                            mListener.onConfirm(localMedia, mType);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the storage request issued by clearCache; the loop checks each grant
        // result, which is a single pass because one permission was requested.
        if (requestCode == PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    // Unlike clearCache, this deletes only the image cache, and each deleted path
                    // is passed back so the media scanner connection can be created for it.
                    PictureCacheManager.deleteCacheDirFile(this, PictureMimeType.ofImage(), new OnCallbackListener<String>() {
                        @Override
                        public void onCall(String data) {
                            new PictureMediaScannerConnection(ChooseHeadPicActivity.this, data);
                            Log.i("CHeadPicAct", "刷新图库:" + data);
                        }
                    });
                } else {
                    // A denial only shows a toast and leaves the cache as it is.
                    showToast(getString(R.string.picture_jurisdiction));
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // launcherResult is null when initPic never ran, so the check avoids a
        // NullPointerException.
        if (null != launcherResult) {
            launcherResult.unregister();
        }
    }

    /** 设置裁剪参数 */
    public void setCropOption(int maxNum,  int aspect_ratio_x, int aspect_ratio_y) {
        // maxNum becomes maxSelectNum in the gallery builders, which also set single selection
        // mode.
        maxSelectNum = maxNum;
        // Cropping is on for any non-zero x part, whatever y is. For example, (3, 0, 5) allows up
        // to 3 items with no crop, and (1, 4, 3) allows 1 item with a 4:3 crop.
        this.isEdit = 0 != aspect_ratio_x;
        this.aspect_ratio_x = aspect_ratio_x;
        this.aspect_ratio_y = aspect_ratio_y;
    }

    /**
     * Returns the activity itself, used where the builders need a Context for colours and video
     * sizes.
     */
    private Context getContext() {
        return this;
    }
}
