/*
 * Keeps one exam's answers in a single list owned by the singleton, with every synchronized method
 * locking on that instance. initAnswers must run first for a paper. It rebuilds the list in
 * subject order, merges answers saved locally for that paper by SbjId and sets the resume point.
 * putAnswer and saveAnswer change only memory; saveAnswers writes the whole list as JSON under the
 * paper id, and loadCachedAnswers reads it back for the next initAnswers.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.UserAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试答题缓存（单例）：当前试卷每道作答题一条 UserAnswer.LstTExamSubjectsBean，按 SbjId 存取。
 * 复合题（类型 16/17/51）每道子题一条；DefineNO 是所属大题的题号（从 1 起），即恢复时跳转的页。
 * 给了试卷 id 时，saveAnswers(paperId) 把答案存到本地（SharedPreferences，按试卷 id），
 * 下次 initAnswers 同一试卷时接着用，"继续考试" 由此而来；clearAnswers(paperId) 删掉本地记录。
 */
public class ExamAnswerCache {

    private static final String PREFS_NAME = "exam_answer_cache";
    private static final ExamAnswerCache INSTANCE = new ExamAnswerCache();

    /**
     * Entries follow subject order, with the children of a composite subject in their own order.
     * putAnswer appends any unknown SbjId at the end.
     */
    private final List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
    /** 恢复点：最后一道有作答的题的 DefineNO，没有时为 null */
    private String defineNo;

    private ExamAnswerCache() {
    }

    public static ExamAnswerCache getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return TGApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按题目列表重建缓存。作答先取服务器题目里带回的 ReplyAnswer，再由该试卷的本地记录（paperId 不为 null 时）覆盖。
     */
    public synchronized boolean initAnswers(String paperId, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> subjects) {
        // Clearing first means a null subject list leaves an empty cache and a null defineNo, and
        // the method returns false.
        answers.clear();
        defineNo = null;
        if (subjects == null) {
            return false;
        }
        List<UserAnswer.LstTExamSubjectsBean> cached = paperId == null ? null : loadCachedAnswers(paperId);
        for (int i = 0; i < subjects.size(); i++) {
            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX subject = subjects.get(i);
            // The number comes from the position, not from the subject. The third subject and all
            // of its children get "3".
            String no = String.valueOf(i + 1);
            int type = subject.getSbjType();
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> children = subject.getLstTExamSubjects();
            // A composite type with a null or empty child list falls back to a single entry for
            // the parent subject itself.
            if ((16 == type || 17 == type || 51 == type) && children != null && children.size() > 0) {
                for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean child : children) {
                    addAnswer(child.getSbjId(), child.getRightAnswer(), child.getReplyAnswer(), child.getTimeUse(), no, cached);
                }
            } else {
                addAnswer(subject.getSbjId(), subject.getRightAnswer(), subject.getReplyAnswer(), subject.getTimeUse(), no, cached);
            }
        }
        return true;
    }

    /**
     * The server reply is taken first, with null stored as an empty string. The first cached entry
     * with the same SbjId then overrides reply, judge result and time used. StartTime is always
     * set to now. defineNo is updated after the merge, so it ends as the number of the last
     * answered subject: replies on subjects 2 and 5 give "5".
     */
    private void addAnswer(int sbjId, String rightAnswer, String reply, int useTime, String no,
                           List<UserAnswer.LstTExamSubjectsBean> cached) {
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(sbjId);
        answer.setRightAnswer(rightAnswer);
        answer.setDefineNO(no);
        answer.setReplyAnswer(reply == null ? "" : reply);
        answer.setTimeUse(useTime);
        answer.setStartTime(currentTimeSeconds());
        if (cached != null) {
            for (UserAnswer.LstTExamSubjectsBean c : cached) {
                if (c.getSbjId() == sbjId) {
                    answer.setReplyAnswer(c.getReplyAnswer() == null ? "" : c.getReplyAnswer());
                    answer.setJudgeResult(c.getJudgeResult());
                    answer.setTimeUse(c.getTimeUse());
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
            defineNo = no;
        }
        answers.add(answer);
    }

    /** 当前缓存的全部作答（实时列表） */
    public synchronized List<UserAnswer.LstTExamSubjectsBean> getAnswers() {
        // Returns the internal list itself, not a copy, so later changes show through and edits by
        // callers change the cache. The lock covers only the return.
        return answers;
    }

    /** 按题 id 取作答；不在缓存里时为 null */
    public synchronized UserAnswer.LstTExamSubjectsBean getAnswer(int sbjId) {
        for (UserAnswer.LstTExamSubjectsBean answer : answers) {
            if (answer.getSbjId() == sbjId) {
                return answer;
            }
        }
        return null;
    }

    /** 以同一 SbjId 的作答替换缓存中的那条（没有时追加） */
    public synchronized void putAnswer(UserAnswer.LstTExamSubjectsBean answer) {
        if (answer == null) {
            return;
        }
        // A replaced entry keeps its position. defineNo is not updated here, so it still reflects
        // initAnswers.
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getSbjId() == answer.getSbjId()) {
                answers.set(i, answer);
                return;
            }
        }
        answers.add(answer);
    }

    /** 存入一道题的作答（只在内存缓存中） */
    public void saveAnswer(UserAnswer.LstTExamSubjectsBean answer) {
        // Nothing is written to storage; saveAnswers(paperId) must be called to keep answers past
        // this process.
        putAnswer(answer);
    }

    /** 把当前全部作答存到本地，记在试卷 id paperId 下 */
    public synchronized void saveAnswers(String paperId) {
        // apply() writes in the background. The key is paperId exactly as given, so later loads
        // must use the same string.
        prefs().edit().putString(paperId, new Gson().toJson(answers)).apply();
    }

    /** 该试卷本地存的作答；没有时为 null */
    public List<UserAnswer.LstTExamSubjectsBean> loadCachedAnswers(String paperId) {
        // A missing or empty value gives null, which initAnswers treats as having no local record.
        String json = prefs().getString(paperId, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<UserAnswer.LstTExamSubjectsBean>>() {
        }.getType());
    }

    public void clearAnswers(int paperId) {
        // The int is turned into its decimal string, so 42 removes the entry saved under "42". The
        // in-memory list is left untouched.
        prefs().edit().remove(String.valueOf(paperId)).apply();
    }

    /** 恢复点：最后一道已作答题的题号；没有作答时为 null */
    public synchronized String getDefineNo() {
        return defineNo;
    }

    /**
     * Right after initAnswers this is true exactly when defineNo is non-null. After putAnswer the
     * two can differ, because putAnswer does not touch defineNo.
     */
    public synchronized boolean hasAnyReply() {
        for (UserAnswer.LstTExamSubjectsBean answer : answers) {
            if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
                return true;
            }
        }
        return false;
    }

    /** 当前时间（秒），作答起止时间与用时都按它计 */
    public int currentTimeSeconds() {
        // Seconds since the epoch, truncated from milliseconds and cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }
}
