/*
 * Declares the server endpoints as Retrofit methods; Retrofit.create in ApiClient builds the
 * implementation, prefixing each relative path with that client's base URL. Every method returns
 * an RxJava 1 Observable, so no request is made until a subscriber attaches, and Gson parses the
 * response body into the declared result class. Many paths are shared by several methods that
 * differ only in query parameters, HTTP method or result class, so the set of values sent is what
 * tells these calls apart. Query names go out exactly as written, casing included; a null String
 * query value is dropped from the URL, while an int parameter is always sent.
 */
package com.telnotec.androidapp.http;

import com.telnotec.androidapp.been.ActivitiesResult;
import com.telnotec.androidapp.been.AddAddressRequest;
import com.telnotec.androidapp.been.AddressBean;
import com.telnotec.androidapp.been.Advertisement;
import com.telnotec.androidapp.been.AnswerQuestionResult;
import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.AppBannerResult;
import com.telnotec.androidapp.been.AppStartNewsBean;
import com.telnotec.androidapp.been.ApplyRereadSubmitRequest;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.ClassAdviserResult;
import com.telnotec.androidapp.been.CommonExamDirectory;
import com.telnotec.androidapp.been.DataReportBean;
import com.telnotec.androidapp.been.DataReportDes;
import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.been.LearnRecordSigle;
import com.telnotec.androidapp.been.LiveNowResult;
import com.telnotec.androidapp.been.MockBean;
import com.telnotec.androidapp.been.MockPageResult;
import com.telnotec.androidapp.been.MockRankingListResult;
import com.telnotec.androidapp.been.MockReportResult;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.been.MockTestReportResult;
import com.telnotec.androidapp.been.MultipleRequest;
import com.telnotec.androidapp.been.MultipleResult;
import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.been.MyClassResult;
import com.telnotec.androidapp.been.MyGradeBean;
import com.telnotec.androidapp.been.NotesBean;
import com.telnotec.androidapp.been.OfferedClassResult;
import com.telnotec.androidapp.been.OpenAppointmentBean;
import com.telnotec.androidapp.been.OpenClassResult;
import com.telnotec.androidapp.been.OverYearsProvincesBean;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.been.PostNickNameBean;
import com.telnotec.androidapp.been.PostNickNameRequest;
import com.telnotec.androidapp.been.ProblemDetailBean;
import com.telnotec.androidapp.been.ProblemTypeBean;
import com.telnotec.androidapp.been.ReceiverAddressBean;
import com.telnotec.androidapp.been.RecommendGiftResult;
import com.telnotec.androidapp.been.RedEnvelopesBean;
import com.telnotec.androidapp.been.RereadListResult;
import com.telnotec.androidapp.been.RereadStateResult;
import com.telnotec.androidapp.been.SumbmitProblemRequest;
import com.telnotec.androidapp.been.SumbmitProblemResult;
import com.telnotec.androidapp.been.TGOpenRequest;
import com.telnotec.androidapp.been.TestMessage;
import com.telnotec.androidapp.been.TestReportBean;
import com.telnotec.androidapp.been.TgConfigBean;
import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UploadFilesBean;
import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.been.UserLearn;
import com.telnotec.androidapp.been.UserLearnRequest;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit API 服务接口
 */
public interface ApiService2 {
    /**
     * The request object is serialised into the JSON body by ApiClient's Gson, which also writes
     * fields that are left null.
     */
    @POST("api/Appointment")
    Observable<OpenAppointmentBean> submitAppointment(@Body TGOpenRequest request);

    // 真题模拟
    @GET("api/mockexam")
    Observable<TiKuKaoShiBean> getExamPaper(@Query("UserId") int userId, @Query("PaperId") int paperId, @Query("UserAuthKey") String userAuthKey);

    // 获取每日错题练习列表
    @GET("api/DayWrongExercise")
    Observable<TiKuKaoShiBean> getDayWrongExercise(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId);

    // 根据报名id获取报名信息
    @GET("api/ReApplyRead")
    Observable<BaseResultNew> getReApplyReadById(@Query("reApplyReadID") int reApplyReadId);

    // 知识点掌握度
    @GET("api/SpecialExamSubjects")
    Observable<ThreeBean> getSpecialExamSubjects(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId);

    // 知识点掌握度模考
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean> getSpecialGroupLevelByExam(@Query("ExamId") String examId, @Query("UserId") int userId);

    // 知识点掌握度错题
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean> getWrongSpecialGroupLevel(@Query("UserAuthKey") String userAuthKey,
                                             @Query("UserId") int userId, @Query("IsWrong") String isWrong);

    /**
     * Third GET on this path; it sends only UserId, while the two methods above add ExamId, or
     * UserAuthKey and IsWrong, to the same URL.
     */
    @GET("api/SpecialGroupLevel")
    Observable<ThreeBean> getSpecialGroupLevel(@Query("UserId") int userId);

    // 获取我的成绩(全部)
    @GET("api/UserLevel")
    Observable<MyGradeBean> getUserLevel(@Query("UserId") String userId);

    //获取题目分类列表
    @GET("api/problemClassify")
    Observable<ProblemTypeBean> getProblemClassify();

    // 获取所有的省市
    @GET("api/CityDate")
    Observable<AddressBean> getCityData();

    //我的地址的列表
    @GET("api/ReceiverAddress")
    Observable<BaseResult> getReceiverAddress(@Query("TableId") int tableId, @Query("Status") int status);

    // 提交问题
    @POST("api/sumbmitProblem")
    Observable<SumbmitProblemResult> submitProblem(@Body SumbmitProblemRequest request);

    // 获取默认广告
    @GET("api/AppBanner")
    Observable<AppBannerResult> getAppBanner();

    // 同意协议接口
    @GET("api/XieYi")
    Observable<MyAgreementResult> getAgreement(@Query("userID") int userId,
                                        @Query("type") int type, @Query("UserAuthKey") String userAuthKey);

    // 我的报名详情
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getOfferedClasses(@Query("userID") int userId,
                                              @Query("appId") int appId);

    /**
     * One of five GET methods on api/mockexam; adding NickName and UserAuthKey is what separates
     * it, and the reply is read as MockSingUpResult. A null nickname drops NickName from the query
     * string.
     */
    @GET("api/mockexam")
    Observable<MockSingUpResult> getMockSignUp(@Query("PaperId") int paperId,
                                        @Query("UserId") int userId,
                                        @Query("NickName") String nickname,
                                        @Query("UserAuthKey") String userAuthKey);

    /**
     * Smallest mockexam query, just UserId and PaperId, with the reply read as MockBean.
     */
    @GET("api/mockexam")
    Observable<MockBean> getMockExam(@Query("UserId") int userId,
                              @Query("PaperId") int paperId);

    /**
     * Same as getMockExam plus ExamId; because that value is an int it is always sent, zero
     * included.
     */
    @GET("api/mockexam")
    Observable<MockBean> getMockExamByExam(@Query("UserId") int userId,
                                    @Query("PaperId") int paperId, @Query("ExamId") int examId);

    /**
     * Shares api/AppBanner with getAppBanner, which sends no parameters; here a null tag omits Tag
     * from the URL.
     */
    @GET("api/AppBanner")
    Observable<AppBannerDataResult> getAppBannerData(@Query("appId") int appId, @Query("DirectoryId") int dir,
                                              @Query("Tag") String tag);

    /**
     * POST with a JSON body; getUserLearn calls the same path with GET and a UserId query instead.
     */
    @POST("api/UserLearn")
    Observable<BaseResultNew> submitUserLearn(@Body UserLearnRequest request);

    /**
     * Only the HTTP method separates this submission from the mockexam GET calls; the TestMessage
     * object goes as the JSON body.
     */
    @POST("api/mockexam")
    Observable<BaseResult> submitMockExam(@Body TestMessage request);

    /**
     * Takes no parameters, so every call sends the same URL apart from the headers the client
     * adds.
     */
    @GET("api/pkTg")
    Observable<PkTagBean> getPkTag();

    // 场次列表
    @GET("api/LiveClassList")
    Observable<OpenClassResult> getOpenClassList(@Query("UserId") int userId);

    // 获取支持的多选Tag
    @GET("api/LiveClassMultiple")
    Observable<MultipleResult> getLiveClassMultiple();

    // 添加收货地址
    @POST("api/ReceiverAddress")
    Observable<BaseResult> submitAddress(@Body AddAddressRequest request);

    /**
     * Shares api/LiveClassList with getOpenClassList; the extra paging values and the IsMyClass
     * flag are all ints, so each is always present in the URL.
     */
    @GET("api/LiveClassList")
    Observable<MyClassResult> getMyLiveClassList(@Query("UserId") int userId,
                                          @Query("UserAuthKey") String userAuthKey, @Query("PageSize") int pageSize,
                                          @Query("PageIndex") int pageIndex, @Query("IsMyClass") int isMyClass);

    // 课程笔记
    @GET("api/classDoc")
    Observable<NotesBean> getNotes(@Query("userId") int userId,
                            @Query("examId") int examId, @Query("classTypeId") int classTypeId);

    // 学习记录
    @GET("XueXi/Learn")
    Observable<LearnRecordSigle> getLearnRecord(@Query("userId") int userId,
                                         @Query("lessonId") int lessonId, @Query("classId") int classId,
                                         @Query("Versions") int versions);

    /**
     * The query key is lower-case userid here, unlike UserId elsewhere; Retrofit sends names
     * unchanged, so the spelling per endpoint must be kept.
     */
    @GET("api/AddRedPacket")
    Observable<BaseResultNew> addRedPacket(@Query("userid") int userid);

    // 我的红包列表
    @GET("api/MyRedPacketList")
    Observable<RedEnvelopesBean> getRedPacketList(@Query("type") int type,
                                           @Query("userid") int userID, @Query("pageindex") int pageindex,
                                           @Query("pagesize") int pagesize);

    // 获取重读课的状态
    @GET("api/ApplyReread")
    Observable<RereadStateResult> getRereadState(@Query("userID") int userId);

    // 真题模拟的列表页
    @GET("api/MockPage")
    Observable<MockPageResult> getMockPage(@Query("UserId") int userId);

    /**
     * Edition is a String, so passing null sends the path with no query at all; getActivityById
     * uses the same path with two int parameters instead.
     */
    @GET("api/Activity")
    Observable<ActivitiesResult> getActivity(@Query("Edition") String edition);

    //我的重读申请列表
    @GET("api/ReApplyRead")
    Observable<RereadListResult> getRereadList(@Query("UserTableId") int userTableId);

    /**
     * Both values are ints and always sent; getActivity sends only Edition on this path.
     */
    @GET("api/Activity")
    Observable<ActivitiesResult> getActivityById(@Query("ActivityId") int activityId, @Query("activityType") int activityType);

    // 获取当前所有在线课程
    @GET("api/LiveClassListFirst")
    Observable<LiveNowResult> getLiveNow(@Query("UserId") int userId);

    /**
     * Sends userId and appId; getProblemList sends the same two values under userid and appId
     * instead.
     */
    @GET("api/problemNotice")
    Observable<BaseResult> getProblemNotice(@Query("userId") int userId,
                                     @Query("appId") int appId);

    /**
     * PageIndex and PageSize come first in the URL, matching parameter order; getElectiveListById
     * adds ElectiveId on the same path.
     */
    @GET("api/Elective")
    Observable<ElectiveListResult> getElectiveList(@Query("PageIndex") int pageindex,
                                            @Query("PageSize") int pagesize, @Query("tagId") int tagId);

    @GET("api/Elective")
    Observable<ElectiveListResult> getElectiveListById(@Query("PageIndex") int pageindex,
                                                @Query("PageSize") int pagesize, @Query("tagId") int tagId, @Query("ElectiveId") int electiveId);

    /**
     * Three methods use api/ReceiverAddress: this one sends only TableId, getReceiverAddress also
     * sends Status, and submitAddress POSTs a body.
     */
    @GET("api/ReceiverAddress")
    Observable<BaseResult> getReceiverAddressById(@Query("TableId") int tableId);

    // 获取课程的推荐礼物
    @GET("api/RedPacketCount")
    Observable<RecommendGiftResult> getRedPacketCount(@Query("userId") int userId);

    /**
     * api/ReApplyRead carries five GET variants and one POST; here getMyClass and getNewClass are
     * Strings, so a null value leaves that key out of the request.
     */
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getOfferedClassesByPackage(@Query("packageID") int packageId,
                                                       @Query("getMyClass") String getMyClass, @Query("getNewClass") String getNewClass);

    // 获取我的重读的报名
    @GET("api/ReApplyRead")
    Observable<OfferedClassResult> getOfferedClassesByMy(@Query("userID") int userId,
                                                  @Query("getMyClass") String getMyClass);

    /**
     * No parameters; like every method here, the request still carries the headers added by the
     * client's interceptor.
     */
    @GET("api/AppADControl")
    Observable<Advertisement> getAdvertisement();

    // 上传图片
    @Multipart
    @POST("api/Upload")
    Observable<UploadPictureDataResult> uploadPicture(@Query("UserId") int UserId, @Query("opType") int opType, @Part MultipartBody.Part image);

    // 更新用户信息
    @POST("api/Users")
    Observable<PostNickNameBean> postNickName(@Body PostNickNameRequest request);

    // 数据报告详情
    @GET("api/Question")
    Observable<DataReportDes> getDataReportDes(@Query("SpecialParentID") int SpecialParentId,
                                        @Query("IsGetInfo") int IsGetInfo, @Query("UserId") int UserId);

    // 数据报告
    @GET("api/Question")
    Observable<DataReportBean> getDataReport(@Query("SpecialParentID") int SpecialParentId,
                                      @Query("UserId") int UserId);

    // 获取启动文字信息
    @GET("api/appstartnew")
    Observable<AppStartNewsBean> getAppStartNews();

    // 获取弹框图
    @GET("api/AppPopup")
    Observable<AppBannerDataResult> getAppPopup(@Query("appId") int appId, @Query("DirectoryId") int dir);

    @GET("api/config")
    Observable<TgConfigBean> getConfig();

    /**
     * Same path as getCityData, which sends nothing; supplying UserId and UserAuthKey here changes
     * the result class to ReceiverAddressBean.
     */
    @GET("api/CityDate")
    Observable<ReceiverAddressBean> getReceiverCityData(@Query("UserId") int userId, @Query("UserAuthKey") String UserAuthKey);

    // 获取班主任
    @GET("api/banzhuren")
    Observable<ClassAdviserResult> getClassAdviser(@Query("userid") int userid);

    /**
     * Both mockreport methods send PaperId and UserId; only the third int in getMockReport and the
     * result class differ.
     */
    @GET("api/mockreport")
    Observable<MockTestReportResult> getMockTestReport(@Query("PaperId") int paperId, @Query("UserId") int userId);

    @GET("api/mockreport")
    Observable<MockReportResult> getMockReport(@Query("PaperId") int paperId, @Query("UserId") int userId, @Query("is") int is);

    // 获取省份的排名
    @GET("api/ProvinceSort")
    Observable<OverYearsProvincesBean> getProvinceSort();

    // 获取真题报告
    @GET("api/Report")
    Observable<TestReportBean> getTestReport(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int userId, @Query("ReportID") String reportID);

    // 获取专项报告
    @GET("api/SpecialReport")
    Observable<TestReportBean> getSpecialReport(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId, @Query("ReportID") String reportId);

    /**
     * Builds the same URL as getExamPaper: identical path, parameter names and order, and the same
     * result class.
     */
    @GET("api/mockexam")
    Observable<TiKuKaoShiBean> getExamPaperByKey(@Query("UserId") int userId, @Query("PaperId") int paperId, @Query("UserAuthKey") String userAuthKey);

    // 考试排名
    @GET("api/MockRakingList")
    Observable<MockRankingListResult> getMockRankingList(@Query("PaperId") int PaperId,
                                                  @Query("UserId") int UserId, @Query("PageIndex") int PageIndex,
                                                  @Query("PageSize") int PageSize);

    // 上传图片文件，可以多张上传
    @Multipart
    @POST("api/uploadFiles")
    Observable<UploadFilesBean> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * Although named as a getter, this is a POST whose MultipleRequest object becomes the JSON
     * body.
     */
    @POST("api/LiveRoom")
    Observable<BaseResultNew> getLiveRoom(@Body MultipleRequest request);

    /**
     * UserId is a String here, as in getUserLevel, unlike most endpoints, so passing null omits it
     * from the query.
     */
    @GET("api/UserLearn")
    Observable<UserLearn> getUserLearn(@Query("UserId") String userId);

    // 提交重读申请
    @POST("api/ReApplyRead")
    Observable<BaseResultNew> submitReread(@Body ApplyRereadSubmitRequest request);

    /**
     * problemId is an int, so some value is always sent; there is no way to omit it.
     */
    @GET("api/problemDetail")
    Observable<ProblemDetailBean> getProblemDetail(@Query("problemId") int problemId);

    /**
     * Uses lower-case userid with appId, while getProblemNotice sends userId; each casing is sent
     * exactly as declared.
     */
    @GET("api/problemList")
    Observable<AnswerQuestionResult> getProblemList(@Query("userid") int userId, @Query("appId") int appId);

    // 搜索题目
    @GET("api/SearchResult")
    Observable<TiKuKaoShiBean> getSearchResult(@Query("pageSize") int pageSize, @Query("pageindex") int pageIndex,
                                        @Query("userid") int userId, @Query("text") String text);

    //模拟试题筛选
    @GET("api/CommonExamDirectory")
    Observable<CommonExamDirectory> getCommonExamDirectory(@Query("level") int level, @Query("parentId") int parentDirectoryID);
}
