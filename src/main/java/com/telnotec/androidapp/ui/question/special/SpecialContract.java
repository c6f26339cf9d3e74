package com.telnotec.androidapp.ui.question.special;

import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * Groups the view, presenter and data source contracts of the special-practice topic screen.
 */
public class SpecialContract {
    public interface SpecialPresenter {
        /**
         * 加载分类树
         * @param subjectId 主题id
         */
        void loadTree(String subjectId);
    }
    /**
     * onTreeLoaded is only called for a reply whose msg code is "001". Other codes go to
     * onRequestError.
     */
    public interface SpecialView {
        /**
         * 显示进度条
         */
        void showLoading();

        /**
         * 隐藏进度条
         */
        void hideLoading();

        /**
         * 显示页面错误
         * @param message 错误信息
         */
        void showPageError(String message);

        /**
         * 请求错误
         * @param Code 错误码
         * @param Message 错误信息
         */
        void onRequestError(String Code, String Message);

        /**
         * 分类树加载完成
         */
        void onTreeLoaded(ThreeBean bean);
    }
    /**
     * userId is 0 when there is no stored user id, as SpecialPresenterImpl passes it.
     */
    public interface SpecialDataSource{
        /**
         * 获取专项分类树
         * @param subjectId 科目id
         * @param userId 用户id
         * @param callback 回调
         */
        void fetchTree(String subjectId, int userId, ResponseCallback<ThreeBean> callback);
    }
}
