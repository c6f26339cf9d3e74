/*
 * Lists the level 3 directory entries under the "parent_id" intent extra and returns the tapped
 * entry as the page's result. The list starts empty and is wrapped in a LoadMoreWrapper. It is
 * refilled in place when the presenter's reply has msgCode "001". A tap sets RESULT_OK with
 * THREE_DIRECTORY_ID and DIRECTORY_NAME and closes the page, while the back button leaves without
 * this page setting a result.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.telnotec.androidapp.utils.ToastUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.CommonExamDirectoryContract;

public class BelongClassSecondActivity extends BaseActivity implements CommonExamDirectoryContract.View {

   @BindView(R.id.tv_title) TextView tvTitle;
   @BindView(R.id.rv_level3) RecyclerView rvLevel3;
   @BindView(R.id.fl_content) FrameLayout flContent;
   private Context context;
   private List<CommonExamDirectory.InfoBean> directoryList;
   private LoadMoreWrapper listWrapper;
   private ExamDirectoryPresenter presenter;
   private LoadingDialog loadingDialog;

   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_belong_class_second);
      ButterKnife.bind(this);
      context = this;
      loadingDialog = new LoadingDialog(context);
      presenter = new ExamDirectoryPresenter(this);
      initView();
   }

   private void initView() {
      tvTitle.setText("所属课程");
      // The list must exist before the adapter, which keeps this object and sees every later
      // refill.
      directoryList = new ArrayList<>();
      rvLevel3.setLayoutManager(new LinearLayoutManager(context));
      MultiItemTypeAdapter adapter =
          new CommonAdapter<CommonExamDirectory.InfoBean>(context, R.layout.item_belong_level3, directoryList) {
             @Override protected void convert(ViewHolder holder, CommonExamDirectory.InfoBean item, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(directoryList.get(position).getDirectoryName());
             }
          };
      adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
         @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Only the level 3 id and name go into the result. The page that opened this one adds
            // the level 1 and level 2 ids.
            Intent intent = new Intent();
            intent.putExtra("THREE_DIRECTORY_ID", directoryList.get(position).getDirectoryId());
            intent.putExtra("DIRECTORY_NAME", directoryList.get(position).getDirectoryName());
            setResult(RESULT_OK, intent);
            finish();
         }

         @Override public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
         }
      });
      listWrapper = new LoadMoreWrapper(adapter);
      rvLevel3.setAdapter(listWrapper);
      // A missing extra gives parent id 0.
      int parentId = getIntent().getIntExtra("parent_id", 0);
      presenter.requestExamDirectory(0, parentId);
   }

   @OnClick(R.id.btn_back) public void onClick(View view) {
      if (view.getId() == R.id.btn_back) {
         onBackPressed();
      }
   }

   @Override public void showLoading() {
      loadingDialog.showWithMessage(context, "加载中...", true, null);
   }

   @Override public void hideLoading() {
      loadingDialog.hide();
   }

   @Override public void showExamDirectory(CommonExamDirectory response) {
      // Replies with any other msgCode leave the current list untouched.
      if ("001".equals(response.getMsgCode())) {
         directoryList.clear();
         directoryList.addAll(response.getInfo());
         listWrapper.notifyDataSetChanged();
      }
   }

   /**
    * The error text is ignored, and the same network toast is shown for every failure.
    */
   @Override public void onError(String msg) {
      ToastUtils2.showCenterToast(context, "亲，请检查网络");
   }
}
