/*
 * Groups the three interfaces of the chapter screen. The presenter receives a subject id from the
 * view and passes it to the model together with a ResponseCallback. It then turns the callback's
 * outcome into calls on the view's loading, data and error methods.
 */
package com.telnotec.androidapp.ui.question.chapter;

import com.telnotec.androidapp.been.ChapterCourseBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * Only a namespace for the nested interfaces; it declares no members of its own.
 */
public class ChapterExerciseContract {
    /**
     * 章节考试界面对象
     */
    public interface ChapterExerciseView {
        /**
         * 设置数据到view中
         * @param bean
         */
        void showExercises(ChapterCourseBean bean);

        /**
         * 显示加载对话框
         */
        void showLoading();

        /**
         * 隐藏加载对话框
         */
        void hideLoading();

        /**
         * 显示一个无网络链接的view  展示给用户看
         */
        void showError();
    }

    /**
     * 章节考试Model  请求服务器数据
     * 核心请求功能
     */
    public interface ChapterExerciseModel {
        /**
         * 加载章节页面需要的数据
         */
        void requestExercises(int subjectId, ResponseCallback<ChapterCourseBean> callback);
    }

    /**
     * 章节Presenter  ， 主持人 代表View 监听model的变化
     */
    public interface ChapterExercisePresenter {
        /**
         * 加载章节页面所有章节的数据
         */
        void loadExercises(int subjectId);
    }
}
