/*
 * Gson-mapped answer of the language request, with one list of LangItem for each of four JSON
 * keys. A key absent from the response leaves its list null, so callers must check before use.
 */
package in.call.hold.watchvideoearnmoney.Models.getLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The video API's answer to a language request: one language list per kind of content.
 */
public class LangData {

    @SerializedName("video_categories")
    private ArrayList<LangItem> videoCategories;

    @SerializedName("dp_categories")
    private ArrayList<LangItem> dpCategories;

    @SerializedName("joke_categories")
    private ArrayList<LangItem> jokeCategories;

    @SerializedName("text_categories")
    private ArrayList<LangItem> textCategories;

    public ArrayList<LangItem> getVideoCategories() {
        return videoCategories;
    }

    public ArrayList<LangItem> getDpCategories() {
        return dpCategories;
    }

    public ArrayList<LangItem> getJokeCategories() {
        return jokeCategories;
    }

    public ArrayList<LangItem> getTextCategories() {
        return textCategories;
    }
}
