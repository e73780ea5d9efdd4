/*
 * Holds a creation time, an int survival value and an optional code, built from JSON by two static
 * parsers. parse reads createdTime and survival, and parseWithCode also reads code. Both return
 * null when the text is not a JSON object.
 */
package com.teldalia.kt.beens;

import org.json.JSONException;
import org.json.JSONObject;

public class SurvivalInfo {
    private String createdTime; //创建时间
    private int survival;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String label;

    public SurvivalInfo(String createdTime, int survival) {
        this.createdTime = createdTime;
        this.survival = survival;
    }

    public SurvivalInfo(String createdTime, int survival, String code) {
        this.createdTime = createdTime;
        this.survival = survival;
        this.code = code;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getSurvival() {
        return survival;
    }

    public void setSurvival(int survival) {
        this.survival = survival;
    }

    public static SurvivalInfo parse(String json){
        try {
            JSONObject jobject = new JSONObject(json);
            // Missing keys fall back to "" for createdTime and 0 for survival.
            String createdTime = jobject.optString("createdTime","");
            int survival = jobject.optInt("survival",0);
            return new SurvivalInfo(createdTime,survival);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SurvivalInfo parseWithCode(String json){
        try {
            JSONObject jobject = new JSONObject(json);
            String createdTime = jobject.optString("createdTime","");
            int survival = jobject.optInt("survival",0);
            // A missing code becomes "", so a null code only comes from the two-argument
            // constructor.
            String code = jobject.optString("code","");
            return new SurvivalInfo(createdTime,survival,code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
