/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Observable of BaseResp,
 * which is read for status, msg and data, or of BaseSimpleResp, which is read for status and msg.
 * NetReqUtil.getLinkEnd and getLinkSimpleEnd subscribe to these two kinds. Paths that start with a
 * slash resolve against the host root of the base URL NetRequest used to build the instance. The
 * getMyInfo path at 246 has no leading slash, so it resolves relative to the base URL's own path.
 */
package com.selrarix.eastt.litchi.http.base;

import com.selrarix.eastt.litchi.http.bean.base.BaseResp;
import com.selrarix.eastt.litchi.http.bean.base.BaseSimpleResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface BaseHttpApi {

    @GET("/api/v1/user/info")
    Observable<BaseResp> doMineHome(
    );

    @GET("/api/v1/index")
    Observable<BaseResp> doHIndex(
    );

    /**
     * QueryMap entries become URL query parameters; Retrofit rejects a null key or value with
     * IllegalArgumentException.
     */
    @GET("/api/v1/article/list")
    Observable<BaseResp> doHList(
            @QueryMap Map<String, Object> params
    );

    @GET("api/v1/getMyInfo")
    Observable<BaseResp> doMyInfo(
    );

    @GET("/api/v1/question/getErrorHome")
    Observable<BaseResp> doQErrorHome(
    );

    @GET("/api/v1/question/getErrorList")
    Observable<BaseResp> doQErrorList(
            @QueryMap Map<String, Object> params
    );

    @GET("/api/v1/question/getQuestionHome")
    Observable<BaseResp> doQHome(
    );

    @GET("/api/v1/question/getQuestionInfo")
    Observable<BaseResp> doQInfo(
            @QueryMap Map<String, Object> params
    );

    /**
     * A POST that sends no body; the caller is identified only by the headers that NetRequest
     * adds.
     */
    @POST("/api/v1/question/sign")
    Observable<BaseResp> doSign(
            );

    @GET("/api/v1/question/signInfo")
    Observable<BaseResp> doSignList(
            @QueryMap Map<String, Object> params
    );




    /*domain接口*/
    @Multipart
    @POST("/index.php")
    Observable<BaseResp> getDomain(
            @PartMap Map<String, RequestBody> params);

    /*domain接口*/
    @GET("/api/v1/getAppConfig")
    Observable<BaseResp> getSecondDomain(
    );

    /*登录接口*/
    @Multipart
    @POST("/api/v1/login")
    Observable<BaseResp> getLogin(
            @PartMap Map<String, RequestBody> params);

    /*获取用户信息接口*/
    @GET("/api/v1/getMyInfo")
    Observable<BaseResp> getMyInfo(
    );

    /*找回密码接口*/
    @Multipart
    @POST("/api/v1/backPassword")
    Observable<BaseSimpleResp> getBackPassword(
            @PartMap Map<String, RequestBody> params
    );

    /*退出账号接口*/
    @GET("/api/v1/logout")
    Observable<BaseSimpleResp> getLogout(
    );

    /*上传文件接口*/
    @Multipart
    @POST("/client_api/friend/uploadSource")
    Observable<BaseResp> getUploadFile(
            @Part List<MultipartBody.Part> parts
    );

    /*做题提交接口*/
    @Multipart
    @POST("/api/v1/question/doQuestion")
    Observable<BaseSimpleResp> setDoQuestion(
            @PartMap Map<String, RequestBody> params
    );

    /*投诉提交接口*/
    @Multipart
    @POST("/api/v1/complaintSub")
    Observable<BaseSimpleResp> setComplaintSub(
            @PartMap Map<String, RequestBody> params
    );
}
