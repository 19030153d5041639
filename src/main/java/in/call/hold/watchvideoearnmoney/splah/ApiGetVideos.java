package in.call.hold.watchvideoearnmoney.splah;

import android.util.Log;

import in.call.hold.watchvideoearnmoney.Models.video_list.VideoListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the video API for one page of a category's videos: type is latest, popular or random;
 * search narrows by name and lang by language id (empty: no filter).
 */
public class ApiGetVideos {
    private static ApiGetVideos instance;
    private VideoApi api;

    public static synchronized ApiGetVideos getInstance() {
        if (instance == null) {
            instance = new ApiGetVideos();
        }
        return instance;
    }

    public void setListener(final OnGetVideo listener, int categoryId, String type, String search, int page,
                            String lang) {
        if (api == null) {
            api = VideoApi.create();
        }
        api.getVideos(categoryId, type, search, page, lang).enqueue(new Callback<VideoListModel>() {
            @Override
            public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
                if (response.body() != null) {
                    listener.onGetVideoList(response.body());
                } else {
                    Log.e("ApiGetVideos", "HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<VideoListModel> call, Throwable t) {
                Log.e("ApiGetVideos", "onFailure: " + t.getMessage());
            }
        });
    }
}
