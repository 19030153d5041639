package in.call.hold.watchvideoearnmoney.Models.video_list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the video API's video list.
 */
public class VideoListModel {

    @SerializedName("data")
    private ArrayList<ModelVideo> data;

    public ArrayList<ModelVideo> getData() {
        return data;
    }
}
