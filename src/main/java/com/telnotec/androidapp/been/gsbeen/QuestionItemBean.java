package com.telnotec.androidapp.been.gsbeen;

import com.telnotec.androidapp.utils.InputValidator;

/**
 * 直播问答的一条: a question, who asked it, and the answer once there is one. Like ChatItemBeen,
 * a question text may begin with "#start" + avatar URL + "#end"; getQuestion returns the text
 * after it and getImgUrl the URL ("" when there is none).
 */
public class QuestionItemBean {

    private final String questionId;
    private final String question;
    private final String questionOwner;
    private final String answer;
    private final int imgUrlEnd;

    public QuestionItemBean(String questionId, String question, String questionOwner, String answerId, String answer,
                            String answerOwner, int isPublic, int questionTime, long time, boolean quiz) {
        this.questionId = questionId;
        this.question = question;
        this.questionOwner = questionOwner;
        this.answer = answer;
        this.imgUrlEnd = question == null ? -1 : question.indexOf("#end");
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return imgUrlEnd == -1 ? question : question.substring(imgUrlEnd + 4);
    }

    public String getQuestionOwner() {
        return questionOwner;
    }

    public String getAnswer() {
        return answer;
    }

    public String getImgUrl() {
        return imgUrlEnd == -1 || !question.startsWith("#start") ? "" : question.substring(("#start").length(), imgUrlEnd);
    }

    /**
     * Preset avatar 0 to 4, picked from the asker's name as ChatItemBeen does.
     */
    public int getTouXiang() {
        String gMes = InputValidator.hexDigest(questionOwner);
        String pic = gMes.substring(0, 1);
        return Integer.parseInt(pic, 16) % 5;
    }
}
