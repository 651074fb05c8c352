package com.prinetra.university.bean.vip;

/**
 * A question paired with its answer, both strings read through getters.
 */
public class VipQuestionBean implements java.io.Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
