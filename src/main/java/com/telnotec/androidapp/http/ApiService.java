package com.telnotec.androidapp.http;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.ChapterCourseBean;
import com.telnotec.androidapp.been.EmptyBean;
import com.telnotec.androidapp.been.ExamSubjectListBean;
import com.telnotec.androidapp.been.ExamTimeResult;
import com.telnotec.androidapp.been.FreeClassDetailBean;
import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.been.LRBaseHttpObjectBean;
import com.telnotec.androidapp.been.LRChooseClass;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.been.LRGanXinQuCourse;
import com.telnotec.androidapp.been.LRLectureBean;
import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.been.LeyuProbeConfig;
import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.been.MyClassListBean;
import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.QuestionListBean;
import com.telnotec.androidapp.been.RegisterResult;
import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.been.TGLogin;
import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TiKuSelfInfoBean;
import com.telnotec.androidapp.been.TreeListBean;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.been.XuanKetListBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.g_2;

/**
 * Retrofit Api 描述
 *
 */
public interface ApiService {
    /**
     * Almost every call hits one endpoint; the method query picks the server operation, v its
     * version, req its payload. Retrofit leaves out a query whose value is null.
     */
    @GET("APIService.aspx/")
    g_2<ExamTimeResult> getExamTime(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    /**
     * Lowercase path without a trailing slash; Retrofit sends paths exactly as written, so this
     * reaches the server as a different path string.
     */
    @GET("apiservice.aspx")
    g_2<ResponseBody> fetchLegacyResponse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LRChooseClass> getChooseOptions(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * POST that still puts req in the query string; with no body parameter Retrofit sends an empty
     * body.
     */
    @POST("APIService.aspx/")
    g_2<XuanKetListBean> postXuanKetList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Form-encoded, so req travels in the request body, not the URL. Retrofit rejects a
     * form-encoded method that has no field parameter.
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    g_2<TiKuResult> postTiKuSubmit(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    /**
     * Same endpoint with an extra format query; the raw body comes back unparsed, and the caller
     * must read or close it to free the connection.
     */
    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchFormattedResponse(@Query("method") String method, @Query("format") String format, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TGLogin> getTgLogin(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LRChooseClass> getChooseClassList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<VersionBeen> getVersion(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LRChooseClass> getClassChoices(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * The timestamp is sent as its own query next to req; this path has no trailing slash.
     */
    @GET("APIService.aspx")
    g_2<ResponseBody> fetchTimestampedResponse(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    /**
     * Overload of the three-argument getRegisterResult below; the extra timestamp parameter
     * selects this one and its different result type.
     */
    @GET("APIService.aspx/")
    g_2<RegisterResultBean> getRegisterResult(@Query("method") String method, @Query("v") String v,@Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LuBoAndHuiFangListBean> getRecordList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchGeneralResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * No req parameter, so only method and v reach the server.
     */
    @GET("apiservice.aspx")
    g_2<ResponseBody> fetchServiceResponse(@Query("method") String method, @Query("v") int v);

    @GET("APIService.aspx/")
    g_2<RegisterResultBean> getRegisterResultBean(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<BaseResult> getBaseResult(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TGSMSCode> getSmsCode(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Three-argument overload; it returns RegisterResult, not RegisterResultBean.
     */
    @GET("APIService.aspx/")
    g_2<RegisterResult> getRegisterResult(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * v is an int here; Retrofit writes it with toString, so 3 and "3" give the same query.
     */
    @GET("APIService.aspx/")
    g_2<ChapterCourseBean> getChapterCourse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LuBoAndHuiFangListBean> getReplayList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ExamSubjectListBean> getExamSubjectList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<FreeClassListBean> getFreeClassList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    /**
     * The body is delivered as a String, which needs a registered converter able to produce
     * String; without one Retrofit fails when the method is first called.
     */
    @GET("APIService.aspx/")
    g_2<String> getStringByVersion(@Query("method") String method, @Query("v") int v);

    @GET("APIService.aspx/")
    g_2<TiKuKaoShiBean> getTiKuExamList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Same request shape as fetchTimestampedResponse.
     */
    @GET("APIService.aspx")
    g_2<ResponseBody> fetchExtraResponse(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<FreeClassDetailBean> getFreeClassDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TiKuSelfInfoBean> getSelfInfo(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TreeListBean> getTreeList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<String> getRawString(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchStatusResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LRGanXinQuCourse> getGanXinQuCourse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<MyClassDetailBean> getMyClassDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<NewsListBean> getNewsList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TiKuJiXiBean> getTiKuJiXi(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<MyClassListBean> getMyClassList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LRLectureBean> getLecture(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<QuestionListBean> getQuestionList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TiKuJiXiBean> getTiKuJiXiDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TiKuKaoShiBean> getTiKuExam(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchRawResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<PaperTreeListBean> getPaperTreeList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LiveClassDetailBean> getLiveClassDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Sends only method and v; no req is attached.
     */
    @GET("APIService.aspx/")
    g_2<LanMuData> getLanMuData(@Query("method") String method, @Query("v") String v);

    @FormUrlEncoded
    @POST("APIService.aspx/")
    g_2<TiKuResult> postTiKuResult(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    /**
     * Relative path outside APIService.aspx, resolved against whatever base URL built this
     * service; userID and type are plain queries.
     */
    @GET("XieYi")
    g_2<MyAgreementResult> getAgreement(@Query("userID") String userID, @Query("type") String type);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchCourseResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx")
    g_2<ResponseBody> fetchSignedRawResponse(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchVersionedResponse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TiKuJiXiBean> getTiKuJiXiList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<LeyuProbeConfig> getLeyuProbeConfig(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<TiKuJiXiBean> getTiKuJiXiInfo(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Retrofit reads the full generic return type from the signature, so the LRCourse type
     * argument reaches the converter.
     */
    @GET("APIService.aspx/")
    g_2<LRBaseHttpObjectBean<LRCourse>> getCourseBase(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Form-encoded, unlike the query-only POST above: req is in the body here.
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    g_2<BaseResult> postBaseResult(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @GET("APIService.aspx/")
    g_2<TiKuJiXiBean> getTiKuJiXiRecord(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchAuxResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Lowercase path without a trailing slash, as in fetchLegacyResponse.
     */
    @GET("apiservice.aspx")
    g_2<ResponseBody> fetchMessageResponse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @FormUrlEncoded
    @POST("APIService.aspx/")
    g_2<EmptyBean> postEmpty(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchPlainResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchDataResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchInfoResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    g_2<ResponseBody> fetchResultResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Form body with an unparsed result; req is sent once, as a form field.
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    g_2<ResponseBody> postRawResponse(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @FormUrlEncoded
    @POST("APIService.aspx/")
    g_2<ResponseBody> postFormResponse(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @GET("APIService.aspx/")
    g_2<FreeClassListBean> getFreeClasses(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Same signature and request as postTiKuSubmit and postTiKuResult; only the Java name differs.
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    g_2<TiKuResult> postTiKuSubmit2(@Query("method") String method, @Query("v") String v, @Field("req") String req);
}
