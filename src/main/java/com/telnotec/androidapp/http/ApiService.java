/*
 * Declares the app's HTTP endpoints for Retrofit, which builds an implementation from these
 * annotations so that each method returns an rx Observable describing one request. Every endpoint
 * except getAgreement targets a variant of the APIService.aspx path and is told apart by the
 * method query parameter, usually with v and a req string alongside; the Java method name itself
 * never reaches the server. Relative paths resolve against the base URL of whichever Retrofit
 * instance creates this interface. The return type picks what the response becomes: ResponseBody
 * hands back the raw body, String needs a converter that yields text, and bean types are parsed
 * from the reply.
 */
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

import rx.Observable;

/**
 * Retrofit Api 描述
 *
 */
public interface ApiService {
    /**
     * v is an int here and a String in most other calls; Retrofit turns either into text, so v=2
     * goes out the same way in both forms.
     */
    @GET("APIService.aspx/")
    Observable<ExamTimeResult> getExamTime(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    /**
     * The lowercase path without a trailing slash is a different URL string from APIService.aspx/,
     * and only the server decides whether both reach one handler; the ResponseBody comes back
     * unparsed and must be read or closed by the subscriber so the connection is released.
     */
    @GET("apiservice.aspx")
    Observable<ResponseBody> fetchLegacyResponse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    /**
     * Calling the method only builds the Observable; with Retrofit's RxJava adapter the request
     * runs when it is subscribed to, once per subscription.
     */
    @GET("APIService.aspx/")
    Observable<LRChooseClass> getChooseOptions(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @POST("APIService.aspx/")
    Observable<XuanKetListBean> postXuanKetList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> postTiKuSubmit(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    /**
     * Adds a format parameter between method and v; a null format is left out of the URL, because
     * Retrofit skips null query values.
     */
    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchFormattedResponse(@Query("method") String method, @Query("format") String format, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TGLogin> getTgLogin(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Same parameters and return type as getChooseOptions and getClassChoices; Retrofit treats
     * them as separate calls, and which data comes back depends only on the method value passed
     * in.
     */
    @GET("APIService.aspx/")
    Observable<LRChooseClass> getChooseClassList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<VersionBeen> getVersion(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<LRChooseClass> getClassChoices(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * No trailing slash on the path, plus a timestamp parameter; query parameters appear in the
     * URL in declaration order: method, v, timestamp, req.
     */
    @GET("APIService.aspx")
    Observable<ResponseBody> fetchTimestampedResponse(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    /**
     * Overloaded with the three-argument getRegisterResult below; Java picks this one when a
     * timestamp is passed, and it parses into RegisterResultBean rather than RegisterResult.
     */
    @GET("APIService.aspx/")
    Observable<RegisterResultBean> getRegisterResult(@Query("method") String method, @Query("v") String v,@Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<LuBoAndHuiFangListBean> getRecordList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Retrofit percent-encodes each query value, so a req containing a space or a double quote
     * arrives as %20 or %22.
     */
    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchGeneralResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Takes no req at all; the URL carries only method and v.
     */
    @GET("apiservice.aspx")
    Observable<ResponseBody> fetchServiceResponse(@Query("method") String method, @Query("v") int v);

    /**
     * Same parameters as the four-argument getRegisterResult above, and both parse into
     * RegisterResultBean.
     */
    @GET("APIService.aspx/")
    Observable<RegisterResultBean> getRegisterResultBean(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<BaseResult> getBaseResult(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TGSMSCode> getSmsCode(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * The three-argument overload; without a timestamp the reply parses into RegisterResult
     * instead.
     */
    @GET("APIService.aspx/")
    Observable<RegisterResult> getRegisterResult(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ChapterCourseBean> getChapterCourse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<LuBoAndHuiFangListBean> getReplayList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ExamSubjectListBean> getExamSubjectList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<FreeClassListBean> getFreeClassList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    /**
     * No req parameter, and the body is delivered as a String, which only works if the Retrofit
     * instance has a converter able to produce String.
     */
    @GET("APIService.aspx/")
    Observable<String> getStringByVersion(@Query("method") String method, @Query("v") int v);

    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getTiKuExamList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx")
    Observable<ResponseBody> fetchExtraResponse(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<FreeClassDetailBean> getFreeClassDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TiKuSelfInfoBean> getSelfInfo(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TreeListBean> getTreeList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    /**
     * Needs the same String-producing converter as getStringByVersion, here with a req value.
     */
    @GET("APIService.aspx/")
    Observable<String> getRawString(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchStatusResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<LRGanXinQuCourse> getGanXinQuCourse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<MyClassDetailBean> getMyClassDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<NewsListBean> getNewsList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getTiKuJiXi(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<MyClassListBean> getMyClassList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<LRLectureBean> getLecture(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<QuestionListBean> getQuestionList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getTiKuJiXiDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TiKuKaoShiBean> getTiKuExam(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchRawResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<PaperTreeListBean> getPaperTreeList(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<LiveClassDetailBean> getLiveClassDetail(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Sends method and v only, with no req.
     */
    @GET("APIService.aspx/")
    Observable<LanMuData> getLanMuData(@Query("method") String method, @Query("v") String v);

    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> postTiKuResult(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    /**
     * The only endpoint off the service path and without a method selector: the relative XieYi
     * path is resolved against the base URL like the rest, with userID and type as its only query
     * parameters.
     */
    @GET("XieYi")
    Observable<MyAgreementResult> getAgreement(@Query("userID") String userID, @Query("type") String type);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchCourseResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx")
    Observable<ResponseBody> fetchSignedRawResponse(@Query("method") String method, @Query("v") String v, @Query("timestamp") String timestamp, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchVersionedResponse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getTiKuJiXiList(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<LeyuProbeConfig> getLeyuProbeConfig(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getTiKuJiXiInfo(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Retrofit hands the full generic type LRBaseHttpObjectBean<LRCourse> to the converter, so a
     * converter such as Gson can parse the wrapped payload as LRCourse instead of leaving it
     * untyped.
     */
    @GET("APIService.aspx/")
    Observable<LRBaseHttpObjectBean<LRCourse>> getCourseBase(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<BaseResult> postBaseResult(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @GET("APIService.aspx/")
    Observable<TiKuJiXiBean> getTiKuJiXiRecord(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchAuxResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Lowercase path again, here with an int v and a req value.
     */
    @GET("apiservice.aspx")
    Observable<ResponseBody> fetchMessageResponse(@Query("method") String method, @Query("v") int v, @Query("req") String req);

    /**
     * The body still passes through the converter, into EmptyBean, so an unparseable reply fails
     * the Observable even though no fields are read from it here.
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<EmptyBean> postEmpty(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchPlainResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchDataResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchInfoResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    @GET("APIService.aspx/")
    Observable<ResponseBody> fetchResultResponse(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * postRawResponse and postFormResponse build identical form posts; only their names differ.
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<ResponseBody> postRawResponse(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<ResponseBody> postFormResponse(@Query("method") String method, @Query("v") String v, @Field("req") String req);

    @GET("APIService.aspx/")
    Observable<FreeClassListBean> getFreeClasses(@Query("method") String method, @Query("v") String v, @Query("req") String req);

    /**
     * Form-posts req like postTiKuSubmit and postTiKuResult and parses the reply as TiKuResult.
     */
    @FormUrlEncoded
    @POST("APIService.aspx/")
    Observable<TiKuResult> postExamPaperExercise(@Query("method") String method, @Query("v") String v, @Field("req") String req);
}
