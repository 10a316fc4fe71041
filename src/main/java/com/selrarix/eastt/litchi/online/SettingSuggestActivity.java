/*
 * Runs a feedback form where the user enters a required contact phone, optional text, and pictures
 * chosen through the ChoosePicBaseActivity picker. Each confirmed picture is uploaded at once, and
 * its returned URL is kept in mImgs under that picture. Deleting a picture drops its URL. On
 * submit, the stored URLs, text and phone go out in one request through QuestionHttp.doComplain,
 * and the screen closes on success.
 */
package com.selrarix.eastt.litchi.online;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrarix.eastt.litchi.R;
import com.selrarix.eastt.litchi.http.bean.entity.PicResp;
import com.selrarix.eastt.litchi.http.bean.entity.SettingSuggestReq;
import com.selrarix.eastt.litchi.http.bean.net.QuestionHttp;
import com.selrarix.eastt.litchi.http.bean.net.UpImgHttp;
import com.selrarix.eastt.litchi.listener.IHttpFailListener;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.choosepic.activity.ChoosePicBaseActivity;
import com.selrarix.eastt.litchi.online.choosepic.listener.IChooseListPicListener;
import com.tortenix.spanbuilder.Spans;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingSuggestActivity extends ChoosePicBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Holds the uploaded image URLs in upload order, each under the picture it was uploaded for,
     * so onDelete removes that picture's URL.
     */
    private Map<LocalMedia, String> mImgs = new LinkedHashMap<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting_suggest;
    }

    @Override
    protected void initEvent() {
        initData();
        initListener();
        initPicGroup();
    }

    private void initPicGroup() {
        setRvOption(3);
        // Binds the picker to rvGroup; its callbacks keep mImgs in step with the pictures shown.
        addRecyclerView(rvGroup, true, new IChooseListPicListener() {
            @Override
            public void onConfirm(List<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    // Only the last picture in the result is uploaded, read from its compressed
                    // file path. For example, a result of three pictures uploads just the third.
                    LocalMedia media = result.get(result.size() - 1);
                    String url = media.getCompressPath();
                    File file = new File(url);
                    doUploadFileHttp(media, file);
                }
            }

            @Override
            public void onDelete(LocalMedia item, int index, IHttpListener listener) {
                // Removing by the LocalMedia key drops that picture's URL. A picture whose upload
                // never succeeded has no entry, so nothing is removed for it.
                mImgs.remove(item);
                // Reports the deletion as done to the picker; no server call is made.
                listener.onSuccess("");
            }

            @Override
            public void onMove(List<LocalMedia> list) {

            }
        });
    }

    /**
     * Tries the upload twice: the first failure starts a second attempt with the same file, and
     * only a second failure shows the error message.
     */
    private void doUploadFileHttp(LocalMedia media, File file) {
        doUploadHttp(media, file, new IHttpFailListener() {
            @Override
            public void onFail(String msg) {
                doUploadHttp(media, file, new IHttpFailListener() {
                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
            }
        });
    }

    private void doUploadHttp(LocalMedia media, File file, IHttpFailListener httpFailListener) {
        if (!isFinishing()) {
            UpImgHttp.getInstance().doUpdateFile(this, file, new IHttpListener() {
                @Override
                public void onSuccess(String msg) {
                    // An empty URL in the parsed reply counts as a failure but, unlike a network
                    // error, is not retried.
                    PicResp resp = JSONObject.parseObject(msg, PicResp.class);
                    if (TextUtils.isEmpty(resp.getUrl())) {
                        showToast("上传照片失败");
                    } else {
                        // The URL is stored under the picture key, so a second successful upload
                        // for the same LocalMedia replaces its URL instead of adding another.
                        mImgs.put(media, resp.getUrl());
                    }
                }

                @Override
                public void onError(String msg) {
                    // Hands network errors to the caller's listener, which decides whether to
                    // retry.
                    httpFailListener.onFail(msg);
                }
            });
        }
    }

    private void initData() {
        setBaseTitleContent("意见反馈");
        // A red asterisk before the dark label marks the contact field as required.
        tvTitle.setText(Spans.builder().text("*").color(Color.parseColor("#E43037"))
                .text("您的联系方式").color(Color.parseColor("#333333")).build());
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the untrimmed character count against 200. For example, 37 characters
                // shows "37/200".
                tv.setText(length + "/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                doSave();
                break;
        }
    }

    private void doSave() {
        String phoneStr = etPhone.getText().toString().trim();
        String complaintStr = et.getText().toString().trim();
        // Only the phone is checked; an empty complaint text is still submitted.
        if (TextUtils.isEmpty(phoneStr)) {
            showToast("请输入您的联系电话");
        } else {
            SettingSuggestReq req = new SettingSuggestReq();
            // URLs are sent as a JSON array in upload order, for example ["a.jpg","b.jpg"], or []
            // when no picture was uploaded.
            req.setImages(JSON.toJSONString(mImgs.values()));
            req.setComplaint(complaintStr);
            req.setTel(phoneStr);
            doSaveHttp(req);
        }
    }

    private void doSaveHttp(SettingSuggestReq req) {
        QuestionHttp.getInstance().doComplain(this, req, new IHttpListener() {
            @Override
            public void onSuccess(String msg) {
                showToast("提交成功");
                // Closes the form only after a successful submit.
                finish();
            }

            @Override
            public void onError(String msg) {
                // On error the form stays open with its input intact, so the user can submit
                // again.
                showToast(msg);
            }
        });
    }
}
