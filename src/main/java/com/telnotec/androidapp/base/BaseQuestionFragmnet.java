/*
 * A base fragment for one question page hosted by SearchDetailActivity, giving subclasses collect
 * and uncollect handling, image loading, and title and content text setup. collectState (0 not
 * collected, 1 collected) is flipped locally by toggleCollect or by the cancel dialog's OK button.
 * collectListener.showCollectState shows the new state at once, and addCollection then sends the
 * request, whose response handler reports added or removed from the flipped state. Subclasses must
 * set subjectId and collectListener before toggleCollect runs. The inflated rootView is kept
 * across view recreation, while ButterKnife binds in onCreateView and unbinds in onDestroyView.
 */
package com.telnotec.androidapp.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.SearchDetailActivity;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.customView.AutoSplitTextView;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.ImageGetter.ImageLoader;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.ImageUtils;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Subclasses give the layout id and fill their views in initViews, which runs after ButterKnife
 * binding.
 */
public abstract class BaseQuestionFragmnet extends Fragment{

    protected View rootView;
    protected Context context;
    protected SearchDetailActivity searchActivity;
    protected Unbinder unbinder;
    protected TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subjectBean;
    /**
     * 0 means not collected and 1 collected; toggleCollect does nothing for any other value.
     */
    protected int collectState;
    protected SpannableString titleText;
    protected int sortIndex;

    /**
     * It is dereferenced in toggleCollect, the cancel dialog and the response handler, so it must
     * be assigned before any of them runs.
     */
    protected CollectListener collectListener;
    protected int subjectId;

    /**
     * This class only ever sets it to true, once a collect request gets a response.
     */
    public  boolean collectSynced=false;

    /**
     * showCollectState is called with the new state before the request is sent; onCollectAdded or
     * onCollectRemoved follows only after a response.
     */
    public interface CollectListener {
        void onCollectRemoved();

        void onCollectAdded();

        void showCollectState(int state);
    }
    protected abstract void initViews();
    protected abstract int getLayoutId();

    /**
     * Sends the same request for adding and for cancelling, with no state field in it. A missing
     * auth key or user id goes out as an empty string.
     */
    protected void addCollection(int subjectId){
        ApiService apiService= RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        RequestParams requestParams=new RequestParams();

        String token = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();


        requestParams.putString("UserAuthKey",TextUtils.isEmpty(token)?"":token);
        requestParams.putString("UserID",TextUtils.isEmpty(userTableId)?"":userTableId);
        requestParams.putInt("SbjId",subjectId);
        requestParams.putLong("TimeStamp",System.currentTimeMillis());

        // The request runs on a new thread and both callbacks run on the main thread. The response
        // body is not read, so any reply counts as success. On failure only a log line is written
        // and collectState keeps its flipped value.
        apiService.fetchGeneralResponse("SpecialExam.AddSpecialSubjectsCollection","1",requestParams.toEncodedJson(requestParams))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        collectSynced=true;
                        // collectState has already been flipped when the response arrives: by
                        // toggleCollect for an add (0 to 1, so onCollectAdded runs), and by the
                        // cancel dialog's OK button for a confirmed cancel (1 to 0, so
                        // onCollectRemoved runs).
                        switch (collectState) {
                            case 0://当前状态未收藏
                                collectListener.onCollectRemoved();
                                break;
                            case 1://当前状态已收藏
                                collectListener.onCollectAdded();
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logInfo("BaseFragment","添加收藏失败");
                    }
                });

    }

    /**
     * 加载图片
     */
    protected void loadImage(String url, final ImageView img) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (!url.contains("http://")&&!url.contains("https://")){
            url= AppConfig.WEB_ROOT_URL+url;
        }
        RequestOptions option = new RequestOptions();
        option.error(R.drawable.load_fail_pic);
        option.placeholder(R.drawable.load_fail_pic);
        option.fitCenter();
        option.skipMemoryCache(true);
            Glide.with(context).load(url).apply(option).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The cast to BitmapDrawable throws for other drawable types; that exception
                    // is caught and logged, and the ImageView is left as it was.
                    try {
                        final Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        double width = bitmap.getWidth();
                        double height = bitmap.getHeight();
                        img.setImageBitmap(bitmap);
                        ImageUtils.adjustImageSize(context, width, height, img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //查看大图
                                ImageUtils.showFullScreenImage(context, bitmap);
                            }
                        });
                    }catch (Exception e){
                        LogUtils.logInfo("gitDrawable","格式转化错误");
                    }

                }
            });

    }
    protected void showCancelDialog() {
        MessageDialog cancelDialog = new MessageDialog.Builder(context, 2)
                .setBody(context.getResources().getString(R.string.cancleCollect))
                .setOkText(context.getResources().getString(R.string.confime))
                .setCancelText(context.getResources().getString(R.string.cancle))
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a confirmed cancel sets the state to 0. The dismiss button and back
                        // send no request and leave the item collected (state 1).
                        collectState = 0;
                        collectListener.showCollectState(collectState);
                        addCollection(subjectId);
                        dialog.dismiss();

                    }
                }).setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        cancelDialog.show();

    }

    /**
     * When offline, a toast is shown and nothing changes. From 0 the state is set to 1 and shown
     * before the request, so the display updates without waiting for the server; from 1 the user
     * must confirm in the dialog first.
     */
    protected void toggleCollect() {
        if (!CommonUtils.isNetworkConnected(context)) {
            ToastUtils2.showCenterToast(context,"亲，请检查网络...");
            return;
        }
        switch (collectState) {
            case 0://当前状态未收藏
                collectState = 1;
                collectListener.showCollectState(1);
                addCollection(this.subjectId);

                break;
            case 1://当前状态已收藏
                showCancelDialog();
                break;
        }
    }

    /**
     * Returns 0 for null, empty or non-positive input, so "12" gives 12 and "-3" gives 0. Text
     * that is not an integer makes Integer.parseInt throw NumberFormatException.
     */
    protected int parsePositiveInt(String str) {
        int value = 0;
        if (str!=null&&!TextUtils.isEmpty(str)) {
            value = Integer.parseInt(str);
        }
        return value > 0 ? value : 0;
    }
    public TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX getSubjectBean(){
        return subjectBean;
    }

    protected void setQuestionTitle(AutoSplitTextView questionTitle, ImageView jiexi_icon,int index,String qType,String questionContent, String knowEntityCN) {
        // The title is the question type in full-width brackets followed by the question content.
        String title ="（" + qType + "）" +questionContent;
        titleText = new SpannableString(title);
        // The blue span covers the first qType.length() characters counted from index 0, where the
        // opening bracket sits.
        titleText.setSpan(new ForegroundColorSpan(Color.parseColor("#3599fe")), 0, qType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        questionTitle.setText(titleText);
        ImageLoader.loadImg(questionTitle,titleText);
        questionTitle.setquestionType(qType);
    }

    public void setContentText(TextView textView, ImageView iconView, String content, String knowEntityCN) {
        // Sets the raw text, then passes it to ImageLoader.loadImg.
        textView.setText(content);
        ImageLoader.loadImg(textView,content);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context is set here and stays set until onDetach clears it.
        context=activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is returned again instead of inflating a new
        // one, so initViews runs on the same views each time.
        if (rootView==null){
            rootView=inflater.inflate(getLayoutId(),container,false);
        }
        unbinder=ButterKnife.bind(this,rootView);
        // The host must be SearchDetailActivity, otherwise this cast throws ClassCastException.
        searchActivity= (SearchDetailActivity) getActivity();
        initViews();
        return rootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context=null;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Falls back to the given view only if onCreateView did not set rootView.
        if(null == rootView) {
            rootView = view;
        }
        super.onViewCreated(rootView== null ? view : rootView, savedInstanceState);
    }
}
