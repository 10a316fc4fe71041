/*
 * Uploads one file as a multipart request together with the stored token and an optional folder
 * name. The network check, the null Observable case and the forwarding of callbacks follow the
 * same pattern as the other request classes: an empty hasNet result means online, and the reply
 * reaches the caller through NetReqUtil.getLinkEnd. The two-argument overload passes an empty
 * folder, which leaves out the folder part.
 */
package com.selrarix.eastt.litchi.http.bean.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrarix.eastt.litchi.http.base.NetReqUtil;
import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.listener.IHttpListener;
import com.selrarix.eastt.litchi.online.base.BaseApps;
import com.selrarix.eastt.litchi.util.SPUtils;
import com.selrarix.eastt.litchi.util.lg;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * desc   :  获取网络请求数据类
 */
public class UpImgHttp extends BaseHttp {

    private final String TAG = getClass().getSimpleName();
    private static UpImgHttp mInstance;

    public static UpImgHttp getInstance() {
        if (mInstance == null) {
            mInstance = new UpImgHttp();
        }
        return mInstance;
    }

    /*****************************************
     * 上传单文件及其他参数，动态类型
     *****************************************/
    public void doUpdateFile(final Context context, File file, String folder, final IHttpListener listener) {
        String netStr = NetReqUtil.hasNet();
        if (TextUtils.isEmpty(netStr)) {//Network OK
            List<MultipartBody.Part> parts = new ArrayList<>();
            // file must not be null; its name becomes the filename of the "file" part below.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //file
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            //token
            String tokens = SPUtils.get(BaseApps.getInstance(), "TOKEN");
            // The token is read through SPUtils under the key TOKEN and sent as a plain form
            // field.
            MultipartBody.Part partToken = MultipartBody.Part.createFormData("token", tokens);
            //folder
            if (!TextUtils.isEmpty(folder)) {
                MultipartBody.Part partFolder = MultipartBody.Part.createFormData("folder", folder);
                parts.add(partFolder);
            }
            // Parts are added in the order folder (when present), token, then file, and sent in
            // that order.
            parts.add(partToken);
            parts.add(part);
            lg.d("Network  = " + JSON.toJSONString(parts));
            Observable<BaseResp> fileObservable = NetReqUtil.getLinkHead().getUploadFile(parts);
            if (null != fileObservable) {
                NetReqUtil.getLinkEnd(context, fileObservable, new IHttpListener() {
                    @Override
                    public void onSuccess(String resp) {
                        listener.onSuccess(resp);
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            } else {
                listener.onError("");
            }
        } else {//Network Fail
            listener.onError(netStr);
        }
    }

    public void doUpdateFile(final Context context, File file, final IHttpListener listener){
        // An empty folder fails the isEmpty check, so no folder part is sent.
        doUpdateFile(context, file, "", listener);
    }

}
