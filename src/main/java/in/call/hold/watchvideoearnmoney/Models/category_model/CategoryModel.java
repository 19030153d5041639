package in.call.hold.watchvideoearnmoney.Models.category_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The video API's answer to a category request.
 */
public class CategoryModel {

    @SerializedName("data")
    private ArrayList<DataItem> data;

    public ArrayList<DataItem> getData() {
        return data;
    }
}
