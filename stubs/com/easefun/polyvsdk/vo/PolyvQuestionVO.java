// Stand-in for the video SDK's PolyvQuestionVO (the served 2.15.2 class fails bytecode verification on a JVM): one question that an interactive video asks, read from the question JSON.
package com.easefun.polyvsdk.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PolyvQuestionVO {
    private final String vid;
    private final int type;
    private final String json;

    PolyvQuestionVO(String vid, int type, String json) {
        this.vid = vid;
        this.type = type;
        this.json = json;
    }

    /** The questions of a JSON array of {vid, type, ...}; the flag, asked for by the callers, changes nothing here. */
    public static List<PolyvQuestionVO> formatQuestion(String json, boolean download) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<PolyvQuestionVO> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject question = array.getJSONObject(i);
            list.add(new PolyvQuestionVO(question.optString("vid"), question.optInt("type"), question.toString()));
        }
        return list;
    }

    public String getVid() {
        return vid;
    }

    public int getType() {
        return type;
    }

    public String getJson() {
        return json;
    }
}
