/*
 * Builds and submits a question made of 5–500 characters of text and up to three images. A new
 * question also needs a course (three directory ids) and a problem type, each chosen on another
 * screen for a result; a follow-up question needs neither. On submit, the fields are checked
 * first. With no images the request goes straight to ProblemPresenter.requestSubmitProblem;
 * otherwise the compressed images are uploaded first, and showUploadResult sends the request with
 * the returned image info. A successful submit sets RESULT_OK and leaves the screen. The launch
 * extras are read before initViews, because the follow-up flag decides which rows are shown.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.FullyGridLayoutManager;
import com.telnotec.androidapp.adapter.GridImageAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.SumbmitProblemRequest;
import com.telnotec.androidapp.been.SumbmitProblemResult;
import com.telnotec.androidapp.been.UploadFilesBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.ProblemPresenter;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.GlideImageEngine;
import com.telnotec.androidapp.utils.ImagePickerUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.SubmitProblemContract;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 提问题页面
 */
public class ProblemAskActivity extends BaseActivity implements SubmitProblemContract.View {

    private static final int REQUEST_BELONG_CLASS = 10001;//请求代码，选择科目
    private static final int REQUEST_PROBLEM_TYPE = 10002;//请求代码，选择问题类型

    //所属课程的id
    private int oneDirectoryId;
    /**
     * 0 means not chosen yet; submitProblem rejects a new question while any of the three
     * directory ids is still 0.
     */
    private int twoDirectoryId;
    private int threeDirectoryId;
    private int problemTypeId;//问题类型id
    private int problemId;//再次向教师提问的问题id，如果不是再次提问，则为0

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_belong_class)
    LinearLayout ll_belong_class;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.ll_question_type)
    LinearLayout ll_question_type;
    @BindView(R.id.tv_belong_class)
    TextView tvDirectory;
    @BindView(R.id.tv_question_type)
    TextView tvProblemType;

    /**
     * Created at the end of onCreate; the showUploadResult, showSubmitResult, showLoading,
     * hideLoading and onError callbacks are expected back from it.
     */
    private ProblemPresenter presenter;
    private LoadingDialog loadingDialog;
    private Context context;
    /**
     * The same list object is given to the adapter and read by submitProblem and uploadImages, so
     * new picks are appended to it in place.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private GridImageAdapter imageAdapter;

    private boolean isAskAgain;//是否为在问教师界面进入当前界面的

    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Asks only for the remaining slots, out of three in total: with one image already
            // picked, the gallery allows up to 2 more.
            int maxSelectNum = 3 - selectedMedia.size();
            PictureSelector.create(ProblemAskActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(maxSelectNum)
                    .setImageEngine(GlideImageEngine.getInstance())
                    .setMinSelectNum(1)// 最小选择数量
                    .setImageSpanCount(4)// 每行显示个数
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setCompressEngine(new ImagePickerUtils.LubanCompressEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_ask);
        ButterKnife.bind(this);
        context = this;
        // Must run before initViews, since isAskAgain decides which rows initViews hides.
        readIntentExtras();
        initViews();
        loadingDialog = new LoadingDialog(context);
        presenter = new ProblemPresenter(this);
    }

    /**
     * 读取传递过来的Intent Extra
     */
    private void readIntentExtras(){
        // Without extras these default to false and 0, which is treated as a new question.
        isAskAgain = getIntent().getBooleanExtra("is_ask_again",false);
        problemId = getIntent().getIntExtra("problemId",0);
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        if (isAskAgain){
            ll_belong_class.setVisibility(View.GONE);
            ll_question_type.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            // Assumes etContent sits in a LinearLayout; for a follow-up it gets a 15dp margin on
            // the left, top and right and none at the bottom, converted to pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    etContent.getLayoutParams();
            layoutParams.setMargins(DensityUtils.dp2px(context,15.0F),DensityUtils.dp2px(context,15.0F),
                    DensityUtils.dp2px(context,15.0F),0);
        }else {
            ll_belong_class.setVisibility(View.VISIBLE);
            ll_question_type.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
        // Three columns, matching the three-image limit.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        imageAdapter.setList(selectedMedia);
        recycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position is used directly as an index into selectedMedia, so the adapter's
                // positions must match that list.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    // Only images are previewed; the preview gets a copy of the list, not the
                    // shared selectedMedia.
                    if (mediaType == SelectMimeType.TYPE_IMAGE) {
                        // 预览图片
                        PictureSelector.create(ProblemAskActivity.this).openPreview()
                                .setImageEngine(GlideImageEngine.getInstance())
                                .startActivityPreview(position, false, new ArrayList<>(selectedMedia));
                    }
                }
            }
        });
        etContent.addTextChangedListener(contentWatcher);
    }

    @OnClick({R.id.btn_back,R.id.btn_right,R.id.ll_question_type,R.id.ll_belong_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                submitProblem();
                break;
            case R.id.ll_belong_class:
                openPageForResult(BelongClassFirstActivity.class,REQUEST_BELONG_CLASS);
                break;
            case R.id.ll_question_type:
                openPageForResult(ProblemTypeActivity.class, REQUEST_PROBLEM_TYPE);
                break;
        }
    }

    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cuts the text down to 500 characters: pasting 520 keeps the first 500 and shows a
            // toast. The delete fires this method again with length 500, which does not pass the
            // check, so it does not loop.
            if (s.length() > 500) {
                ToastUtils2.showCenterToast(context, "最多输入500字");
                s.delete(500, s.length());
            }
        }
    };

    /**
     * 提交问题
     */
    private void submitProblem() {
        // A follow-up question skips the course and type checks, so its ids are sent as 0.
        if (!isAskAgain) {
            if (oneDirectoryId == 0 || twoDirectoryId == 0 || threeDirectoryId == 0) {
                ToastUtils2.showCenterToast(context, "请选择所属课程");
                return;
            }
            if (problemTypeId == 0) {
                ToastUtils2.showCenterToast(context, "请选择问题分类");
                return;
            }
        }
        // The length is checked after trimming, so "  abcd  " fails the minimum of 5.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())
                || etContent.getText().toString().trim().length() < 5) {
            ToastUtils2.showCenterToast(context, "请输入5-500字以内的问题");
            return;
        }
        // With no images the request is sent at once, with null as the image info.
        if (selectedMedia.size() <= 0) {
            String userId = UserSettings.getUserTableId();
            // An empty user id is sent as 0; a non-numeric id throws NumberFormatException.
            int id = 0;
            if (!TextUtils.isEmpty(userId)) id = Integer.parseInt(userId);
            String content = etContent.getText().toString().trim();
            SumbmitProblemRequest request = new SumbmitProblemRequest(id, oneDirectoryId, twoDirectoryId,
                    threeDirectoryId, content, null, problemTypeId,problemId);
            presenter.requestSubmitProblem(request);
        } else {
           uploadImages();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages(){
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Every compressed image becomes a part under the field "file"; if none are compressed, an
        // empty list is still passed to requestUpload.
        for (LocalMedia media : selectedMedia) {
            if (media.isCompressed()) {
                String path = media.getCompressPath();
                File file = new File(path);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                parts.add(part);
            }
        }
        presenter.requestUpload(parts);
    }

    @Override
    public void showUploadResult(UploadFilesBean data) {
        // On a "001" upload code, the info returned by the upload goes into the question request
        // as its image field, and the rest of the request is built as in submitProblem.
        if ("001".equals(data.getMsgCode())) {
            String userId = UserSettings.getUserTableId();
            int id = 0;
            if (!TextUtils.isEmpty(userId)) id = Integer.parseInt(userId);
            String content = etContent.getText().toString().trim();
            SumbmitProblemRequest request = new SumbmitProblemRequest(id, oneDirectoryId, twoDirectoryId,
                    threeDirectoryId, content, data.getInfo(), problemTypeId,problemId);
            presenter.requestSubmitProblem(request);
        } else {
            ToastUtils2.showCenterToast(context, "图片上传失败," + data.getErrMsg());
        }
    }

    @Override
    public void showSubmitResult(SumbmitProblemResult data) {
        if ("001".equals(data.getMsgCode())) {
            Toast.makeText(context, "问题提交成功", Toast.LENGTH_LONG).show();
            // Reports success to the screen that launched this one before closing.
            setResult(RESULT_OK);
            onBackPressed();
        } else {
            ToastUtils2.showCenterToast(context, "问题提交失败," + data.getErrMsg());
        }
    }

    @Override
    public void showLoading() {
        // The same dialog covers both the image upload and the question submit.
        loadingDialog.showWithMessage(context,"上传中...",true,null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onError(String errMsg) {
        ToastUtils2.showCenterToast(context,errMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // New picks are appended to the ones already chosen, and the whole grid is
                // redrawn.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    selectedMedia.addAll(selectList);
                    imageAdapter.setList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_BELONG_CLASS:
                    // A missing extra gives 0, which submitProblem treats as no course chosen.
                    oneDirectoryId = data.getIntExtra("ONE_DIRECTORY_ID",0);
                    twoDirectoryId = data.getIntExtra("TWO_DIRECTORY_ID",0);
                    threeDirectoryId = data.getIntExtra("THREE_DIRECTORY_ID",0);
                    String dName = data.getStringExtra("DIRECTORY_NAME");
                    tvDirectory.setText(dName);
                    LogUtils.logWarn("MDirectoryId"
                            ,"DirectoryId = "+oneDirectoryId+" & "+twoDirectoryId+" & "+threeDirectoryId);
                    break;
                case REQUEST_PROBLEM_TYPE:
                    // A missing extra gives 0, which submitProblem rejects as no problem type
                    // chosen.
                    problemTypeId = data.getIntExtra("PROBLEMTYPE_ID",0);
                    String typeName = data.getStringExtra("PROBLEMTYPE_NAME");
                    tvProblemType.setText(typeName);
                    break;
            }
        }
    }

}
