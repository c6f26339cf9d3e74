/*
 * Shows one of two pages of question-bank shortcuts, picked by the "position" argument: page 0
 * holds five practice entries and any other value holds three review entries. onCreateView reads
 * the arguments into fields, inflates the matching layout, and initViews wires only that layout's
 * text views to this fragment's onClick. onClick opens the activity for the tapped entry and
 * passes subjectId, subjectName and isBuy along. It checks login and purchase first for two of the
 * entries.
 */
package com.telnotec.androidapp.fragment.lineTestMenus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.DataRecordActivity;
import com.telnotec.androidapp.activity.LearningRecordActivity;
import com.telnotec.androidapp.activity.MyCollectionActivity;
import com.telnotec.androidapp.activity.MyTikuActivity;
import com.telnotec.androidapp.activity.TiKuKaoShiActivity;
import com.telnotec.androidapp.ui.question.error.MyErrorListActivity;
import com.telnotec.androidapp.ui.question.special.SpecialActivity;
import com.telnotec.androidapp.utils.PageTrackUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;

/**
 * The fragment is its own click listener, so every menu entry shares one onClick that switches on
 * the tapped view's id.
 */
public class LineTestMenu extends Fragment implements View.OnClickListener {

    private View view;//抽取的layout
    private Context mContext;
    private TextView tvCollect;//我的收藏
    private TextView tvConcept;//历年真题
    private TextView tvBrushProblem;//智能刷金题
    private TextView tvChapter;//章节练习
    private TextView tvWrongQuestion;//错题重做
    private TextView tvReport;//数据报告
    private TextView tvRecord;//学习记录

    private TextView tvSpecial;//专项练习

    /**
     * These four fields are filled from the arguments in onCreateView and read by onClick when it
     * builds each launch.
     */
    private int position = 0;
    private int subjectId = 0;
    private String subjectName;
    private boolean isBuy = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Expects an arguments bundle. A missing position or subjectId defaults to 0, a missing
        // isBuy to false and a missing subjectName to null.
        position = getArguments().getInt("position", 0);
        subjectId = getArguments().getInt("subjectId", 0);
        isBuy = getArguments().getBoolean("isBuy");
        subjectName = getArguments().getString("subjectName");
        // Position 0 picks the practice layout; every other value, negatives included, picks the
        // review layout.
        if (position == 0) {
            view = inflater.inflate(R.layout.layout_line_test_menu0, null);
        } else {
            view = inflater.inflate(R.layout.layout_line_test_menu1, null);

        }
        // A view that still has a parent cannot be added to the fragment's container, so it is
        // detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // mContext must be set before any click can arrive, because onClick passes it to every
        // toast and intent.
        mContext = getContext();
        initViews();
        return view;
    }

    private void initViews() {

        // Only the views of the inflated layout are looked up, so the fields for the other page
        // stay null and never receive clicks.
        if (position == 0) {
            tvCollect = view.findViewById(R.id.tv_shoucang);
            tvConcept = view.findViewById(R.id.tv_linian);
            tvBrushProblem = view.findViewById(R.id.tv_brush_problem);
            tvChapter = view.findViewById(R.id.tv_zhangjie);
            tvSpecial = view.findViewById(R.id.tv_zhuanxiang);
            tvCollect.setOnClickListener(this);
            tvConcept.setOnClickListener(this);
            tvBrushProblem.setOnClickListener(this);
            tvChapter.setOnClickListener(this);
            tvSpecial.setOnClickListener(this);

        } else {
            tvWrongQuestion = view.findViewById(R.id.tv_cuoti);
            tvReport = view.findViewById(R.id.tv_report);
            tvRecord = view.findViewById(R.id.tv_record);
            tvWrongQuestion.setOnClickListener(this);
            tvReport.setOnClickListener(this);
            tvRecord.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs both a logged-in user and isBuy. A guest gets the login toast, and a logged-in
            // user without a purchase gets the second toast.
            case R.id.tv_brush_problem:   //智能刷金题
                if (!UserSettings.isLogin()) {
                    ToastUtils2.showToast(mContext, "本功能仅对正式学员开放，请您先手机登录哦～");
                } else {
                    if (isBuy) {
                        Intent intentIntelligenBrush = new Intent(mContext, TiKuKaoShiActivity.class);
                        intentIntelligenBrush.putExtra("tag", "intelligenBrush");
                        intentIntelligenBrush.putExtra("PaperType", "9");
                        // SubjectID goes in as an int extra here, while the launch helpers below
                        // receive it as a string, e.g. 12 becomes "12".
                        intentIntelligenBrush.putExtra("SubjectID", subjectId);
                        startActivity(intentIntelligenBrush);
                    } else {
                        ToastUtils2.showToast(mContext, "本功能仅对正式学员开放，您暂时还不能使用哟~");
                    }
                }
                break;
            case R.id.tv_zhuanxiang:    //专项练习

                // Same two-step gate as the entry above, but it launches SpecialActivity through
                // its helper instead of an intent.
                if (!UserSettings.isLogin()) {
                    ToastUtils2.showToast(mContext, "本功能仅对正式学员开放，请您先手机登录哦～");
                } else {
                    if (isBuy) {
                        SpecialActivity.launch(mContext, subjectId + "", subjectName, isBuy);
                    } else {
                        ToastUtils2.showToast(mContext, "本功能仅对正式学员开放，您暂时还不能使用哟~");
                    }
                }

                break;
            // Chapter practice and past papers open the same activity without any login or
            // purchase check. The two calls differ only in the final argument, 0 or 1.
            case R.id.tv_zhangjie://章节练习
                MyTikuActivity.startWithParams(mContext, subjectId + "", subjectName, isBuy, 0);
                break;
            case R.id.tv_linian://历年真题
                MyTikuActivity.startWithParams(mContext, subjectId + "", subjectName, isBuy, 1);
                break;
            case R.id.tv_shoucang: //我的收藏
                // This entry and the two review entries that start MyErrorListActivity and
                // LearningRecordActivity log a tracking event first; the report entry logs none.
                PageTrackUtils.onEvent(mContext, "TIKU_SHOUCANG");
                Intent intent = new Intent(mContext, MyCollectionActivity.class);
                intent.putExtra("SubjectID", subjectId);
                startActivity(intent);
                break;
            case R.id.tv_cuoti://错题重做
                PageTrackUtils.onEvent(mContext, "TIKU_CUOTI");

                Intent intentCuoti = new Intent(mContext, MyErrorListActivity.class);
                intentCuoti.putExtra("SubjectID", subjectId);
                startActivity(intentCuoti);
                break;
            case R.id.tv_record: //学习记录
                PageTrackUtils.onEvent(mContext, "TIKU_XUEXI");
                Intent intentXuexi = new Intent(mContext, LearningRecordActivity.class);
                intentXuexi.putExtra("SubjectID", subjectId);
                // Besides SubjectID, the learning record screen also gets a PaperType string
                // extra.
                intentXuexi.putExtra("PaperType", "7");
                startActivity(intentXuexi);
                break;
            case R.id.tv_report: //数据报告
                // The report screen is started with no extras, so it never receives subjectId.
                Intent intentReport = new Intent(mContext, DataRecordActivity.class);
                startActivity(intentReport);
                break;

        }
    }

}
