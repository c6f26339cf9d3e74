/*
 * Lets the user pick a course directory in three levels. One directory request fills the level 1
 * and level 2 lists shown side by side. A level 2 tap opens BelongClassSecondActivity with that
 * entry's id as the parent for the level 3 choice. Both lists are changed in place, shown through
 * LoadMoreWrapper adapters and coloured by the selected positions. When the level 3 page returns
 * OK, its intent gets the level 1 and level 2 ids and becomes this page's result, and the ids are
 * also saved so they are still available after the page is recreated.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.CommonExamDirectory;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.ExamDirectoryPresenter;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.CommonExamDirectoryContract;

public class BelongClassFirstActivity extends BaseActivity implements CommonExamDirectoryContract.View {

   /**
    * This code pairs the launch of the level 3 page with its result in onActivityResult.
    */
   private static final int LEVEL2_REQUEST_CODE = 10001;
   @BindView(R.id.tv_title) TextView tvTitle;
   @BindView(R.id.rv_level1) RecyclerView rvLevel1;
   @BindView(R.id.rv_level2) RecyclerView rvLevel2;
   private Context context;
   private ExamDirectoryPresenter presenter;
   private List<CommonExamDirectory.InfoBean> level1List;
   private List<CommonExamDirectory.InfoBean> level2List;
   private LoadMoreWrapper level1Wrapper;
   /**
    * -1 means nothing is selected. Both positions index into the lists below and must stay inside
    * them.
    */
   private int selectedLevel1Position = -1;
   private LoadMoreWrapper level2Wrapper;
   private int selectedLevel2Position = -1;
   private LoadingDialog loadingDialog;
   /**
    * Holds the state passed to onCreate, which is null on a first launch. directoryIds falls back
    * on it when the selections have been lost through recreation.
    */
   private Bundle restoredState;


   private void setupLevel1Adapter() {
      MultiItemTypeAdapter adapter =
          new CommonAdapter<CommonExamDirectory.InfoBean>(context, R.layout.item_belong_level1, level1List) {
             @Override protected void convert(ViewHolder holder, CommonExamDirectory.InfoBean item, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(level1List.get(position).getDirectoryName());
                // The selected row gets the color_first text on a color_f2f4f7 background, and
                // every other row is reset to the plain colours. The reset is needed because
                // recycled holders keep the colours from their last bind.
                if (selectedLevel1Position == position) {
                   tv.setTextColor(getResources().getColor(R.color.color_first));
                   holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_f2f4f7));
                } else {
                   tv.setTextColor(getResources().getColor(R.color.color_222222));
                   holder.itemView.setBackgroundColor(getResources().getColor(R.color.color_white));
                }
             }
          };
      adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
         @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Tapping the row that is already selected does nothing, so the level 2 selection
            // survives. For example, moving from row 0 to row 2 marks row 2, loads row 2's
            // sub-entries and clears the level 2 selection.
            if (selectedLevel1Position != position) {
               selectedLevel1Position = position;
               // The whole wrapper is refreshed so that both the old and the new row recolour.
               level1Wrapper.notifyDataSetChanged();
               level2List.clear();
               // The level 2 list is refilled rather than replaced because the level 2 adapter
               // holds this same list object.
               level2List.addAll(level1List.get(position).getSubList());
               selectedLevel2Position = -1;
               level2Wrapper.notifyDataSetChanged();
            }
         }

         @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
         }
      });
      level1Wrapper = new LoadMoreWrapper(adapter);
      rvLevel1.setAdapter(level1Wrapper);
   }

   private void setupLevel2Adapter() {
      MultiItemTypeAdapter adapter =
          new CommonAdapter<CommonExamDirectory.InfoBean>(context, R.layout.item_belong_level2, level2List) {
             @Override protected void convert(ViewHolder holder, CommonExamDirectory.InfoBean item, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(level2List.get(position).getDirectoryName());
                if (selectedLevel2Position == position) {
                   tv.setTextColor(getResources().getColor(R.color.color_first));
                } else {
                   tv.setTextColor(getResources().getColor(R.color.color_222222));
                }
             }
          };
      adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
         @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
               // The selection is recorded before the level 3 page opens, so directoryIds can read
               // it when the result comes back.
               selectedLevel2Position = position;
               level2Wrapper.notifyDataSetChanged();
               Bundle bundle = new Bundle();
               bundle.putInt("parent_id", level2List.get(position).getDirectoryId());
               openPageForResult(BelongClassSecondActivity.class, LEVEL2_REQUEST_CODE, bundle);
         }

         @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
         }
      });
      level2Wrapper = new LoadMoreWrapper(adapter);
      rvLevel2.setAdapter(level2Wrapper);
   }


   private void initData() {
      tvTitle.setText("所属课程");
      // Both lists are created before the adapters because each CommonAdapter is given the list
      // object itself, and every later update mutates that object.
      level1List = new ArrayList<>();
      level2List = new ArrayList<>();
      rvLevel1.setLayoutManager(new LinearLayoutManager(context));
      rvLevel2.setLayoutManager(new LinearLayoutManager(context));
      setupLevel1Adapter();
      setupLevel2Adapter();
      presenter.requestExamDirectory(2, 0);
   }

   @OnClick(R.id.btn_back) public void onClick(View view) {
      if (view.getId() == R.id.btn_back) {
         onBackPressed();
      }
   }


   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_belong_class);
      ButterKnife.bind(this);
      context = this;
      restoredState = savedInstanceState;
      loadingDialog = new LoadingDialog(context);
      presenter = new ExamDirectoryPresenter(this);
      initData();
   }

   @Override public void showLoading() {
      loadingDialog.showWithMessage(context, "加载中...", true, null);
   }

   @Override public void hideLoading() {
      loadingDialog.hide();
   }

   @Override public void showExamDirectory(CommonExamDirectory response) {
      // Only msgCode "001" updates the lists, and any other reply leaves them as they were. A
      // reply with three entries selects entry 0 and shows its sub-entries. An empty reply clears
      // level 2 and sets the level 1 selection to -1.
      if ("001".equals(response.getMsgCode())) {
         level1List.clear();
         level1List.addAll(response.getInfo());
         selectedLevel1Position = response.getInfo().isEmpty() ? -1 : 0;
         level2List.clear();
         if (!response.getInfo().isEmpty()) {
            level2List.addAll(response.getInfo().get(0).getSubList());
         }
         level1Wrapper.notifyDataSetChanged();
         level2Wrapper.notifyDataSetChanged();
      }

   }

   @Override public void onError(String msg) {
      ToastUtils2.showCenterToast(context, "亲，请检查网络");
   }


   /** The chosen level 1 and 2 ids, else those saved before the page was recreated; empty when neither is known. */
   private Bundle directoryIds() {
      Bundle ids = new Bundle();
      // Both positions must be set to return live ids. After recreation both fields start again at
      // -1, so the ids saved in restoredState are used instead.
      if (selectedLevel1Position >= 0 && selectedLevel2Position >= 0) {
         ids.putInt("ONE_DIRECTORY_ID", level1List.get(selectedLevel1Position).getDirectoryId());
         ids.putInt("TWO_DIRECTORY_ID", level2List.get(selectedLevel2Position).getDirectoryId());
      } else if (restoredState != null && restoredState.containsKey("TWO_DIRECTORY_ID")) {
         ids.putInt("ONE_DIRECTORY_ID", restoredState.getInt("ONE_DIRECTORY_ID"));
         ids.putInt("TWO_DIRECTORY_ID", restoredState.getInt("TWO_DIRECTORY_ID"));
      }
      return ids;
   }

   @Override protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The saved keys are the same ones read back in directoryIds, and nothing is added when
      // neither a selection nor earlier saved ids exist.
      outState.putAll(directoryIds());
   }

   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // On RESULT_OK from the level 3 page, data is the intent that page set, which carries
      // THREE_DIRECTORY_ID and DIRECTORY_NAME.
      if (resultCode == RESULT_OK && (requestCode == LEVEL2_REQUEST_CODE)) {
         // Add the selected first- and second-level ids to the third-level result and pass it on
         data.putExtras(directoryIds());
         // The log shows 0 when the level 3 id is absent.
         LogUtils.logWarn("MDirectoryId", "DirectoryId = " + data.getIntExtra("THREE_DIRECTORY_ID" , 0));
        // Returning the same intent hands all three ids and the name to whatever opened this page.
        setResult(RESULT_OK, data);
        finish();
      }
   }
}
