package in.call.hold.watchvideoearnmoney.Models.video_list;

import com.google.gson.annotations.SerializedName;

/**
 * One video: thumb and video are the URLs of its thumbnail and of its file.
 */
public class ModelVideo {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("video")
    private String video;

    @SerializedName("view_counter")
    private int viewCounter;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }

    public int getViewCounter() {
        return viewCounter;
    }
}
