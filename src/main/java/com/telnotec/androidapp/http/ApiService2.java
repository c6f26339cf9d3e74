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

import rx.g_2;

/**
 * Retrofit API 服务接口
 */
public interface ApiService2 {
    @POST("api/Appointment")
    g_2<OpenAppointmentBean> submitAppointment(@Body TGOpenRequest request);

    // 真题模拟
    @GET("api/mockexam")
    g_2<TiKuKaoShiBean> getExamPaper(@Query("UserId") int userId, @Query("PaperId") int paperId, @Query("UserAuthKey") String userAuthKey);

    // 获取每日错题练习列表
    @GET("api/DayWrongExercise")
    g_2<TiKuKaoShiBean> getDayWrongExercise(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId);

    // 根据报名id获取报名信息
    @GET("api/ReApplyRead")
    g_2<BaseResultNew> getReApplyReadById(@Query("reApplyReadID") int reApplyReadId);

    // 知识点掌握度
    @GET("api/SpecialExamSubjects")
    g_2<ThreeBean> getSpecialExamSubjects(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId);

    // 知识点掌握度模考
    @GET("api/SpecialGroupLevel")
    g_2<ThreeBean> getSpecialGroupLevelByExam(@Query("ExamId") String examId, @Query("UserId") int userId);

    // 知识点掌握度错题
    @GET("api/SpecialGroupLevel")
    g_2<ThreeBean> getWrongSpecialGroupLevel(@Query("UserAuthKey") String userAuthKey,
                                             @Query("UserId") int userId, @Query("IsWrong") String isWrong);

    @GET("api/SpecialGroupLevel")
    g_2<ThreeBean> getSpecialGroupLevel(@Query("UserId") int userId);

    // 获取我的成绩(全部)
    @GET("api/UserLevel")
    g_2<MyGradeBean> getUserLevel(@Query("UserId") String userId);

    //获取题目分类列表
    @GET("api/problemClassify")
    g_2<ProblemTypeBean> getProblemClassify();

    // 获取所有的省市
    @GET("api/CityDate")
    g_2<AddressBean> getCityData();

    //我的地址的列表
    @GET("api/ReceiverAddress")
    g_2<BaseResult> getReceiverAddress(@Query("TableId") int tableId, @Query("Status") int status);

    // 提交问题
    @POST("api/sumbmitProblem")
    g_2<SumbmitProblemResult> submitProblem(@Body SumbmitProblemRequest request);

    // 获取默认广告
    @GET("api/AppBanner")
    g_2<AppBannerResult> getAppBanner();

    // 同意协议接口
    @GET("api/XieYi")
    g_2<MyAgreementResult> getAgreement(@Query("userID") int userId,
                                        @Query("type") int type, @Query("UserAuthKey") String userAuthKey);

    // 我的报名详情
    @GET("api/ReApplyRead")
    g_2<OfferedClassResult> getOfferedClasses(@Query("userID") int userId,
                                              @Query("appId") int appId);

    @GET("api/mockexam")
    g_2<MockSingUpResult> getMockSignUp(@Query("PaperId") int paperId,
                                        @Query("UserId") int userId,
                                        @Query("NickName") String nickname,
                                        @Query("UserAuthKey") String userAuthKey);

    @GET("api/mockexam")
    g_2<MockBean> getMockExam(@Query("UserId") int userId,
                              @Query("PaperId") int paperId);

    @GET("api/mockexam")
    g_2<MockBean> getMockExamByExam(@Query("UserId") int userId,
                                    @Query("PaperId") int paperId, @Query("ExamId") int examId);

    @GET("api/AppBanner")
    g_2<AppBannerDataResult> getAppBannerData(@Query("appId") int appId, @Query("DirectoryId") int dir,
                                              @Query("Tag") String tag);

    @POST("api/UserLearn")
    g_2<BaseResultNew> submitUserLearn(@Body UserLearnRequest request);

    @POST("api/mockexam")
    g_2<BaseResult> submitMockExam(@Body TestMessage request);

    @GET("api/pkTg")
    g_2<PkTagBean> getPkTag();

    // 场次列表
    @GET("api/LiveClassList")
    g_2<OpenClassResult> getOpenClassList(@Query("UserId") int userId);

    // 获取支持的多选Tag
    @GET("api/LiveClassMultiple")
    g_2<MultipleResult> getLiveClassMultiple();

    // 添加收货地址
    @POST("api/ReceiverAddress")
    g_2<BaseResult> submitAddress(@Body AddAddressRequest request);

    @GET("api/LiveClassList")
    g_2<MyClassResult> getMyLiveClassList(@Query("UserId") int userId,
                                          @Query("UserAuthKey") String userAuthKey, @Query("PageSize") int pageSize,
                                          @Query("PageIndex") int pageIndex, @Query("IsMyClass") int isMyClass);

    // 课程笔记
    @GET("api/classDoc")
    g_2<NotesBean> getNotes(@Query("userId") int userId,
                            @Query("examId") int examId, @Query("classTypeId") int classTypeId);

    // 学习记录
    @GET("XueXi/Learn")
    g_2<LearnRecordSigle> getLearnRecord(@Query("userId") int userId,
                                         @Query("lessonId") int lessonId, @Query("classId") int classId,
                                         @Query("Versions") int versions);

    @GET("api/AddRedPacket")
    g_2<BaseResultNew> addRedPacket(@Query("userid") int userid);

    // 我的红包列表
    @GET("api/MyRedPacketList")
    g_2<RedEnvelopesBean> getRedPacketList(@Query("type") int type,
                                           @Query("userid") int userID, @Query("pageindex") int pageindex,
                                           @Query("pagesize") int pagesize);

    // 获取重读课的状态
    @GET("api/ApplyReread")
    g_2<RereadStateResult> getRereadState(@Query("userID") int userId);

    // 真题模拟的列表页
    @GET("api/MockPage")
    g_2<MockPageResult> getMockPage(@Query("UserId") int userId);

    @GET("api/Activity")
    g_2<ActivitiesResult> getActivity(@Query("Edition") String edition);

    //我的重读申请列表
    @GET("api/ReApplyRead")
    g_2<RereadListResult> getRereadList(@Query("UserTableId") int userTableId);

    @GET("api/Activity")
    g_2<ActivitiesResult> getActivityById(@Query("ActivityId") int activityId, @Query("activityType") int activityType);

    // 获取当前所有在线课程
    @GET("api/LiveClassListFirst")
    g_2<LiveNowResult> getLiveNow(@Query("UserId") int userId);

    @GET("api/problemNotice")
    g_2<BaseResult> getProblemNotice(@Query("userId") int userId,
                                     @Query("appId") int appId);

    @GET("api/Elective")
    g_2<ElectiveListResult> getElectiveList(@Query("PageIndex") int pageindex,
                                            @Query("PageSize") int pagesize, @Query("tagId") int tagId);

    @GET("api/Elective")
    g_2<ElectiveListResult> getElectiveListById(@Query("PageIndex") int pageindex,
                                                @Query("PageSize") int pagesize, @Query("tagId") int tagId, @Query("ElectiveId") int electiveId);

    @GET("api/ReceiverAddress")
    g_2<BaseResult> getReceiverAddressById(@Query("TableId") int tableId);

    // 获取课程的推荐礼物
    @GET("api/RedPacketCount")
    g_2<RecommendGiftResult> getRedPacketCount(@Query("userId") int userId);

    @GET("api/ReApplyRead")
    g_2<OfferedClassResult> getOfferedClassesByPackage(@Query("packageID") int packageId,
                                                       @Query("getMyClass") String getMyClass, @Query("getNewClass") String getNewClass);

    // 获取我的重读的报名
    @GET("api/ReApplyRead")
    g_2<OfferedClassResult> getOfferedClassesByMy(@Query("userID") int userId,
                                                  @Query("getMyClass") String getMyClass);

    @GET("api/AppADControl")
    g_2<Advertisement> getAdvertisement();

    // 上传图片
    @Multipart
    @POST("api/Upload")
    g_2<UploadPictureDataResult> uploadPicture(@Query("UserId") int UserId, @Query("opType") int opType, @Part MultipartBody.Part image);

    // 更新用户信息
    @POST("api/Users")
    g_2<PostNickNameBean> postNickName(@Body PostNickNameRequest request);

    // 数据报告详情
    @GET("api/Question")
    g_2<DataReportDes> getDataReportDes(@Query("SpecialParentID") int SpecialParentId,
                                        @Query("IsGetInfo") int IsGetInfo, @Query("UserId") int UserId);

    // 数据报告
    @GET("api/Question")
    g_2<DataReportBean> getDataReport(@Query("SpecialParentID") int SpecialParentId,
                                      @Query("UserId") int UserId);

    // 获取启动文字信息
    @GET("api/appstartnew")
    g_2<AppStartNewsBean> getAppStartNews();

    // 获取弹框图
    @GET("api/AppPopup")
    g_2<AppBannerDataResult> getAppPopup(@Query("appId") int appId, @Query("DirectoryId") int dir);

    @GET("api/config")
    g_2<TgConfigBean> getConfig();

    @GET("api/CityDate")
    g_2<ReceiverAddressBean> getReceiverCityData(@Query("UserId") int userId, @Query("UserAuthKey") String UserAuthKey);

    // 获取班主任
    @GET("api/banzhuren")
    g_2<ClassAdviserResult> getClassAdviser(@Query("userid") int userid);

    @GET("api/mockreport")
    g_2<MockTestReportResult> getMockTestReport(@Query("PaperId") int paperId, @Query("UserId") int userId);

    @GET("api/mockreport")
    g_2<MockReportResult> getMockReport(@Query("PaperId") int paperId, @Query("UserId") int userId, @Query("is") int is);

    // 获取省份的排名
    @GET("api/ProvinceSort")
    g_2<OverYearsProvincesBean> getProvinceSort();

    // 获取真题报告
    @GET("api/Report")
    g_2<TestReportBean> getTestReport(@Query("UserAuthKey") String UserAuthKey, @Query("UserId") int userId, @Query("ReportID") String reportID);

    // 获取专项报告
    @GET("api/SpecialReport")
    g_2<TestReportBean> getSpecialReport(@Query("UserAuthKey") String userAuthKey, @Query("UserId") int userId, @Query("ReportID") String reportId);

    @GET("api/mockexam")
    g_2<TiKuKaoShiBean> getExamPaperByKey(@Query("UserId") int userId, @Query("PaperId") int paperId, @Query("UserAuthKey") String userAuthKey);

    // 考试排名
    @GET("api/MockRakingList")
    g_2<MockRankingListResult> getMockRankingList(@Query("PaperId") int PaperId,
                                                  @Query("UserId") int UserId, @Query("PageIndex") int PageIndex,
                                                  @Query("PageSize") int PageSize);

    // 上传图片文件，可以多张上传
    @Multipart
    @POST("api/uploadFiles")
    g_2<UploadFilesBean> uploadFiles(@Part List<MultipartBody.Part> files);

    @POST("api/LiveRoom")
    g_2<BaseResultNew> getLiveRoom(@Body MultipleRequest request);

    @GET("api/UserLearn")
    g_2<UserLearn> getUserLearn(@Query("UserId") String userId);

    // 提交重读申请
    @POST("api/ReApplyRead")
    g_2<BaseResultNew> submitReread(@Body ApplyRereadSubmitRequest request);

    @GET("api/problemDetail")
    g_2<ProblemDetailBean> getProblemDetail(@Query("problemId") int problemId);

    @GET("api/problemList")
    g_2<AnswerQuestionResult> getProblemList(@Query("userid") int userId, @Query("appId") int appId);

    // 搜索题目
    @GET("api/SearchResult")
    g_2<TiKuKaoShiBean> getSearchResult(@Query("pageSize") int pageSize, @Query("pageindex") int pageIndex,
                                        @Query("userid") int userId, @Query("text") String text);

    //模拟试题筛选
    @GET("api/CommonExamDirectory")
    g_2<CommonExamDirectory> getCommonExamDirectory(@Query("level") int level, @Query("parentId") int parentDirectoryID);
}
