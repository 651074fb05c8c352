package com.prinetra.university.hp.test_svip.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class NatureTestSVIPBean implements java.io.Serializable {

    /** The answered questions as the JSON that the test's submission sends. */
    public static JsonElement toAnswerJson(List<NatureTestSVIPBean> questions) {
        return new Gson().toJsonTree(questions);
    }
}
