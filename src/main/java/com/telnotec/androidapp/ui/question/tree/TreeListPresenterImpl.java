/*
 * Connects the view to TreeListModelImpl: each action shows the loading dialog, calls the model,
 * and hides the dialog in both callbacks before routing the result. Server result codes decide
 * between rendering, the view's error page and a toast; a transport error only hides the dialog.
 * The presenter creates its own model and holds the view for its whole life.
 */
package com.telnotec.androidapp.ui.question.tree;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class TreeListPresenterImpl implements TreeListContract.TreeListPresenter {
  private TreeListContract.TreeListView view;

  public TreeListPresenterImpl(TreeListContract.TreeListView view) {
    this.view = view;
  }

  /**
   * This initializer runs before the constructor body, so the model exists as soon as the
   * presenter does.
   */
  private final TreeListContract.TreeListModel model = new TreeListModelImpl();

  @Override
  public void submitPaper(String paperId) {
    view.showLoading();
    model.submitPaper(paperId, new ResponseCallback<TiKuResult>() {
      @Override
      public void onError(String error) {
        view.hideLoading();
      }

      @Override
      public void onSuccess(TiKuResult mTiKuListResult) {
        view.hideLoading();
        // "001" opens the report; "100" shows the error page; any other code, including null,
        // becomes a toast with the code and message.
        if ("001".equals(mTiKuListResult.getMsgCode())) {
          view.navigateToReport(mTiKuListResult);
        } else if (mTiKuListResult.getMsgCode() != null && mTiKuListResult.getMsgCode().equals("100")) {
          view.showError(mTiKuListResult.getMsgContent());
        } else {
          view.showErrorToast(mTiKuListResult.getMsgCode(), mTiKuListResult.getMsgContent());
        }
      }
    });
  }

  @Override
  public void loadSimulatedPapers(String examId) {
    view.showLoading();
    model.fetchSimulatedPapers(examId, new ResponseCallback<TreeListBean>() {
      @Override
      public void onError(String error) {
        view.hideLoading();
      }

      @Override
      public void onSuccess(TreeListBean result) {
        view.hideLoading();
        // Simulated lists render in server order, and unlike practice, code "100" has no special
        // case and ends up as a toast.
        if ("0".equals(result.getErrCode())) {
          view.showPapers(result);
        } else {
          view.showErrorToast(result.getErrCode(), result.getErrMsg());
        }
      }
    });
  }

  @Override
  public void loadPracticePapers(String examId) {
    view.showLoading();
    model.fetchPracticePapers(examId, new ResponseCallback<TreeListBean>() {
      @Override
      public void onError(String error) {
        view.hideLoading();
      }

      @Override
      public void onSuccess(TreeListBean result) {
        view.hideLoading();
        // For example, errCode "100" shows the message on the error page, while "2" shows it as a
        // toast.
        if ("0".equals(result.getErrCode())) {
          // 倒序显示
          view.showReversedPapers(result);
        } else if ("100".equals(result.getErrCode())) {
          view.showError(result.getErrMsg());
        } else {
          view.showErrorToast(result.getErrCode(), result.getErrMsg());
        }
      }
    });
  }
}
