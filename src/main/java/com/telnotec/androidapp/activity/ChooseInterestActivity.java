/*
 * Shows a list of exams gathered from column data and lets the user pick one, which is saved in
 * UserSettings and returned to the caller. ColumnPresenter loads the data and calls back into
 * showLanMu or showLanMuList, which refill the shared examList behind ExamAdapter. A tap stores
 * the exam's ID and name, sets the result and closes the screen. Back also sets the result, taking
 * it from UserSettings.
 */
package com.telnotec.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.ExamAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.presenter.ColumnPresenter;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import contract.LanMuContract;

/**
 * 定制兴趣界面
 */

public class ChooseInterestActivity extends BaseActivity implements LanMuContract.View {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.list_view_intersted)
  ListView listViewIntersted;
  @BindView(R.id.bottom_line)
  View bottomLine;

  ColumnPresenter interestPresenter;
  /**
   * Same list object that the adapter was given, so the callbacks clear and refill it in place and
   * then notify the adapter.
   */
  private ArrayList<LanMuData.LanMuList.ExamList> examList;
  private ExamAdapter adapter;

  /**
   * Stays -1 unless showLanMu finds the saved exam ID in the loaded list.
   */
  private int selectedIndex = -1;

  private void initViews() {
    tvTitle.setText(R.string.title_choose_examination);
    //这里要显示横线
    bottomLine.setVisibility(View.VISIBLE);

    examList = new ArrayList<>();
    interestPresenter = new ColumnPresenter(this);
    adapter = new ExamAdapter(examList, this);
    listViewIntersted.setAdapter(adapter);
    listViewIntersted.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's selection is updated before finish so the highlight changes at once.
        adapter.setSelected(position);
        adapter.notifyDataSetChanged();
        //保存选中考试信息
        UserSettings.setExamId(examList.get(position).getExamID());
        UserSettings.setExamName(examList.get(position).getExamName());
        // The result is set after UserSettings has been updated, so it carries the exam just
        // tapped.
        saveSelection();
        finish();
      }
    });

    interestPresenter.requestLanMuList();
  }

  // 去除重复考试
  public static List<LanMuData.LanMuList.ExamList> removeDuplicateExams(List<LanMuData.LanMuList.ExamList> examlists) {
    for ( int i = 0 ; i < examlists.size() ; i ++  )
    {
      for ( int j = examlists.size() - 1 ; j > i  ; j -- )
      {
        LanMuData.LanMuList.ExamList  earlier = examlists.get(i);
        LanMuData.LanMuList.ExamList  later = examlists.get(j);
        // Null entries are never compared or removed.
        if ( earlier != null && later != null){
          if ( earlier.getExamID().equals(later.getExamID() ))
          {
            examlists.remove(j) ;
          }
        }
      }
    }
    return examlists ;
  }


  //返回选中兴趣的 id 和 名称
  private void saveSelection() {
    // Reads back from UserSettings, so a back press with no new tap returns the exam saved
    // earlier.
    Intent intent = new Intent();
    intent.putExtra("dir_name", UserSettings.getExamName());
    intent.putExtra("dir_id", UserSettings.getExamId());
    setResult(RESULT_OK, intent);
  }

  @Override public void showError(String msg) {

  }

  /**
   * Flattens the exams of every column, drops nulls and removes duplicate IDs, then highlights the
   * saved exam. After de-duplication, at most one index can match.
   */
  @Override public void showLanMu(LanMuData data) {
    examList.clear();
    ArrayList<LanMuData.LanMuList.ExamList> allExams = new ArrayList<>();
    if ( data != null)
    {
      List<LanMuData.LanMuList> lanMuList = data.getLanMuList();
      if ( lanMuList != null && lanMuList.size() > 0)
      {
        for( LanMuData.LanMuList tag : lanMuList)
        {
          List<LanMuData.LanMuList.ExamList> exams = tag.getExamList();
          if ( exams != null && exams.size() > 0)
          {
            for ( LanMuData.LanMuList.ExamList exam : exams )
            {
              if (exam != null) allExams.add(exam);
            }
          }
        }
      }
    }
    List<LanMuData.LanMuList.ExamList> examFilter = removeDuplicateExams(allExams);
    examList.addAll(examFilter);

    //选中之前保存的考试
    String previousId = UserSettings.getExamId();
    if(!TextUtils.isEmpty(previousId)) {
      for (int i = 0; i < examList.size(); i++) {
        LanMuData.LanMuList.ExamList exam = examList.get(i);
        String id = exam == null ? null : exam.getExamID();
        if (previousId.equals(id)) {
          selectedIndex = i;
          adapter.setSelected(i);
        }
      }
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Unlike showLanMu, this keeps null entries and repeated exams as they come.
   */
  @Override public void showLanMuList(LanMuData lanMuData) {
    examList.clear();
    if ( lanMuData != null)
    {
      List<LanMuData.LanMuList> lanMuList = lanMuData.getLanMuList();
      if ( lanMuList != null && lanMuList.size() > 0)
      {
        for( LanMuData.LanMuList tag : lanMuList)
        {
          List<LanMuData.LanMuList.ExamList> exams = tag.getExamList();
          if ( exams != null && exams.size() > 0)
          {
            for ( LanMuData.LanMuList.ExamList exam : exams )
            {
              examList.add(exam);
            }
          }
        }
      }
    }

    adapter.notifyDataSetChanged();
  }

  /**
   * Set before super, because the default back handling finishes the activity.
   */
  @Override public void onBackPressed() {
    //返回选中兴趣信息
    saveSelection();
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_interest);
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    StatusBarUtils.setLightMode(this);
    initViews();
  }
}
