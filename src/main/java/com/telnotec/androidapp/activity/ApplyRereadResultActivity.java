/*
 * Shows the outcome of a reread application inside a LoadingStatePage placed in flContent, with
 * the outcome chosen by the "restate" intent extra. The under-review state shows text only. The
 * approved state offers a button that reports reapplyReadId through
 * StatusPresenter.onResultChanged and then closes the page. The rejected state shows the remark
 * with a button that opens ApplyRereadActivity for a result, and an OK return from there closes
 * this page too. A presenter result delivered to showResult also closes the page.
 */
package com.telnotec.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.StatusPresenter;

import contract.ResultNewContract;

public class ApplyRereadResultActivity extends BaseActivity implements ResultNewContract.View {


  /**
   * The same code launches the reapply page in the rejected case and is matched in
   * onActivityResult.
   */
  private static final int REAPPLY_REQUEST_CODE = 10000;

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.fl_content) FrameLayout flContent;
  private LoadingDialog loadingDialog;
  private LoadingStatePage loadingStatePage;
  private StatusPresenter presenter;
  private int reapplyReadId;

  @Override public void showLoading() {
    loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
  }

  @Override public void hideLoading() {
    loadingDialog.hide();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK from the reapply page closes this page, so after a cancelled reapply the
    // rejection stays on screen.
    if (resultCode == RESULT_OK && (requestCode == REAPPLY_REQUEST_CODE)) {
      finish();
    }
  }

  @OnClick(R.id.btn_back) public void onViewClicked() {
    finish();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply_result);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    tvTitle.setText("申请结果");
    loadingDialog = new LoadingDialog(this);
    presenter = new StatusPresenter(this);
    // Retry on the state page calls reloadData, and the login action does nothing here.
    loadingStatePage = new LoadingStatePage(this) {
      @Override public void onRetryClick() {
        ApplyRereadResultActivity.this.reloadData();
      }

      @Override public void onLoginClick() {
      }
    };
    flContent.addView(loadingStatePage);
    Intent intent = getIntent();
    // Missing extras give 0 for restate and reapplyReadId, so a page opened without extras shows
    // the under-review state. A missing remark is null.
    int restate = intent.getIntExtra("restate", 0);
    String remark = intent.getStringExtra("remark");
    reapplyReadId = intent.getIntExtra("REAPPLYREADID", 0);

    // restate: 0 = under review, 1 = approved, 2 = rejected
    switch (restate)
    {
      case 0:
        loadingStatePage.showErrorState("正在审核中", "工作人员将会尽快处理您的申请\n如有疑问请联系客服或班主任");
        break;
      case 1:
        loadingStatePage.showErrorStateWithButton("您的申请已经通过", "工作人员已经为您开通相关课程，请查看\n如有问题，请联系客服或班主任", new View.OnClickListener() {
          @Override public void onClick(View v) {
            // finish runs straight after the report, so the page closes without waiting for the
            // presenter to call showResult.
            presenter.onResultChanged(reapplyReadId);
            finish();
          }
        });
        break;
      case 2:
        loadingStatePage.showApplyState("您的申请被拒绝了",remark,"如有问题，请联系客服或班主任", new View.OnClickListener() {

          @Override public void onClick(View v) {
            openPageForResult(ApplyRereadActivity.class, REAPPLY_REQUEST_CODE);
          }
        });
        break;
        // Any other restate value sets no state on the page.
        default:
          break;
    }
  }

  /**
   * Messages from the presenter are not displayed.
   */
  @Override
  public void showMessage(String msg)
  {

  }

  @Override public void showResult(BaseResultNew obj) {
    finish();
  }
}
