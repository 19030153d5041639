/*
 * A Gson-mapped language with an id and a name. toString gives a debug form such as LangItem{id=2,
 * name=English}.
 */
package in.call.hold.watchvideoearnmoney.Models.getLanguage;

import com.google.gson.annotations.SerializedName;

/**
 * One language; id 0 (the default) stands for all languages.
 */
public class LangItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "LangItem{id=" + id + ", name=" + name + "}";
    }
}
