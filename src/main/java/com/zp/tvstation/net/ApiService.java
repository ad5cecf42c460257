/*
 * Retrofit interface for the server API. Each JSON call takes a BodyParam, which the Gson
 * converter set up in ServiceFactory turns into the request body. The reply comes back as a raw
 * ResponseBody, so each request class parses the envelope itself using ApiConfig. Instances come
 * from ServiceFactory.getService, which resolves these relative paths against the base address.
 */
package com.zp.tvstation.net;

import com.zp.tvstation.mvp.model.BodyParam;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 接口定义：每个接口以 POST 发送 JSON 请求体，路径为 api/方法名，响应体由回调自行解析
 */
public interface ApiService {

    @POST("api/getAppInfo")
    Call<ResponseBody> getAppInfo(@Body BodyParam param);

    @POST("api/getApkVersion")
    Call<ResponseBody> getApkVersion(@Body BodyParam param);

    @POST("api/getHome")
    Call<ResponseBody> getHome(@Body BodyParam param);

    @POST("api/getModules")
    Call<ResponseBody> getModules(@Body BodyParam param);

    @POST("api/getCategories")
    Call<ResponseBody> getCategories(@Body BodyParam param);

    /**
     * CategoryNewsListPresenter calls this with appId, timeStamp, nonce, sign, channelid,
     * categoryId and startId in the body.
     */
    @POST("api/getNewsList")
    Call<ResponseBody> getNewsList(@Body BodyParam param);

    @POST("api/getNews")
    Call<ResponseBody> getNews(@Body BodyParam param);

    @POST("api/getNewsDetail")
    Call<ResponseBody> getNewsDetail(@Body BodyParam param);

    @POST("api/getVideoList")
    Call<ResponseBody> getVideoList(@Body BodyParam param);

    @POST("api/getWeekProgram")
    Call<ResponseBody> getWeekProgram(@Body BodyParam param);

    @POST("api/getTopComments")
    Call<ResponseBody> getTopComments(@Body BodyParam param);

    @POST("api/getLatestComments")
    Call<ResponseBody> getLatestComments(@Body BodyParam param);

    @POST("api/getHotComments")
    Call<ResponseBody> getHotComments(@Body BodyParam param);

    @POST("api/getComments")
    Call<ResponseBody> getComments(@Body BodyParam param);

    @POST("api/getCommentTemps")
    Call<ResponseBody> getCommentTemps(@Body BodyParam param);

    @POST("api/getCommentTempsPaged")
    Call<ResponseBody> getCommentTempsPaged(@Body BodyParam param);

    @POST("api/getBrokes")
    Call<ResponseBody> getBrokes(@Body BodyParam param);

    @POST("api/getBrokeById")
    Call<ResponseBody> getBrokeById(@Body BodyParam param);

    @POST("api/getMessages")
    Call<ResponseBody> getMessages(@Body BodyParam param);

    @POST("api/submitArticleComment")
    Call<ResponseBody> submitArticleComment(@Body BodyParam param);

    @POST("api/submitCommentReply")
    Call<ResponseBody> submitCommentReply(@Body BodyParam param);

    @POST("api/submitTypeComment")
    Call<ResponseBody> submitTypeComment(@Body BodyParam param);

    @POST("api/submitItemAction")
    Call<ResponseBody> submitItemAction(@Body BodyParam param);

    @POST("api/submitFeedback")
    Call<ResponseBody> submitFeedback(@Body BodyParam param);

    @POST("api/post")
    Call<ResponseBody> post(@Body BodyParam param);

    @POST("api/login")
    Call<ResponseBody> login(@Body BodyParam param);

    @POST("api/register")
    Call<ResponseBody> register(@Body BodyParam param);

    @POST("api/thirdPartyLogin")
    Call<ResponseBody> thirdPartyLogin(@Body BodyParam param);

    @POST("api/getUserInfo")
    Call<ResponseBody> getUserInfo(@Body BodyParam param);

    @POST("api/updateUserInfo")
    Call<ResponseBody> updateUserInfo(@Body BodyParam param);

    @POST("api/sign")
    Call<ResponseBody> sign(@Body BodyParam param);

    @POST("api/bindMobile")
    Call<ResponseBody> bindMobile(@Body BodyParam param);

    @POST("api/changePassword")
    Call<ResponseBody> changePassword(@Body BodyParam param);

    @POST("api/resetPassword")
    Call<ResponseBody> resetPassword(@Body BodyParam param);

    @Multipart
    @POST("api/uploadImage")
    Call<ResponseBody> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * Same as uploadImage, except each element of the list is sent as its own part, in list order.
     * An empty list sends no file parts.
     */
    @Multipart
    @POST("api/uploadImages")
    Call<ResponseBody> uploadImages(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);
}
