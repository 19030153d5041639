/*
 * Fetches the video categories for a language and passes them to a listener. One shared instance
 * builds its VideoApi on the first request and reuses it. Each setListener call starts a new
 * asynchronous request; its answer reaches the callback on the main thread. Error replies and
 * failures are only logged, so in those cases the listener is never called.
 */
package in.call.hold.watchvideoearnmoney.splah;

import android.util.Log;

import in.call.hold.watchvideoearnmoney.Models.category_model.CategoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the video API for the video categories of a language (empty: all).
 */
public class ApiGetCategoryVideos {
    private static ApiGetCategoryVideos instance;
    private VideoApi api;

    /**
     * Synchronized so two threads can't each create an instance.
     */
    public static synchronized ApiGetCategoryVideos getInstance() {
        if (instance == null) {
            instance = new ApiGetCategoryVideos();
        }
        return instance;
    }

    public void setListener(final OnGetCategories listener, String lang) {
        if (api == null) {
            api = VideoApi.create();
        }
        api.getCategories(lang).enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                // Retrofit gives a null body for a non-2xx reply, so HTTP errors land in the log
                // branch.
                if (response.body() != null) {
                    listener.onGetCategories(response.body());
                } else {
                    Log.e("ApiGetCategoryVideos", "HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                Log.e("ApiGetCategoryVideos", "onFailure: " + t.getMessage());
            }
        });
    }
}
