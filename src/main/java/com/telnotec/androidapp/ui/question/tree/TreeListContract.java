/*
 * Defines the three roles behind the paper-tree screen: a view that the presenter drives with
 * paper lists, loading state, errors and report navigation; a presenter that the activity calls to
 * load or submit; and a model that performs the requests and reports back through
 * ResponseCallback.
 */
package com.telnotec.androidapp.ui.question.tree;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class TreeListContract {
  public interface TreeListView {
    /**
     * The presenter calls the reversed variant for practice papers and the plain one for simulated
     * papers.
     */
    void showReversedPapers(TreeListBean result);
    void showPapers(TreeListBean result);
    void showLoading();
    void hideLoading();
    void showError(String message);
    void showErrorToast(String code, String message);
    void navigateToReport(TiKuResult result);
  }

  public interface TreeListPresenter {
    void loadSimulatedPapers(String examId);
    void loadPracticePapers(String examId);
    void submitPaper(String paperId);
  }

  public interface TreeListModel {
    void fetchSimulatedPapers(String examId, ResponseCallback<TreeListBean> callback);
    void fetchPracticePapers(String examId, ResponseCallback<TreeListBean> callback);
    void submitPaper(String paperId, ResponseCallback<TiKuResult> callback);
  }
}
