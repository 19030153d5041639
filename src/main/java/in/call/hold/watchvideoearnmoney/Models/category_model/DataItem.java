/*
 * A Gson-mapped video category with id, name and icon URL, plus an isAds marker that the grid uses
 * to tell ad slots from categories.
 */
package in.call.hold.watchvideoearnmoney.Models.category_model;

import com.google.gson.annotations.SerializedName;

/**
 * One video category. isAds is "1" for the ad slots the grid puts between categories.
 */
public class DataItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * Has no SerializedName, unlike the other fields. CategoriesAdapter treats only "1" as an ad
     * slot, so null or any other value is bound as a category.
     */
    private String isAds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsAds() {
        return isAds;
    }

    public void setIsAds(String isAds) {
        this.isAds = isAds;
    }
}
