package in.call.hold.watchvideoearnmoney.splah;

import android.os.Handler;
import android.os.Looper;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.MainAppController;
import in.call.hold.watchvideoearnmoney.Models.category_model.CategoryModel;
import in.call.hold.watchvideoearnmoney.Models.getLanguage.LangData;
import in.call.hold.watchvideoearnmoney.Models.video_list.VideoListModel;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video API's requests. The base URL is the string resource video_api_url.
 */
public interface VideoApi {

    @GET("languages")
    Call<LangData> getLanguages();

    @GET("categories")
    Call<CategoryModel> getCategories(@Query("lang") String lang);

    @GET("videos")
    Call<VideoListModel> getVideos(@Query("category_id") int categoryId, @Query("type") String type,
                                   @Query("search") String search, @Query("page") int page,
                                   @Query("lang") String lang);

    /**
     * Answers are handed over on the main thread: Retrofit does not detect Android everywhere
     * (Robolectric), so the callback executor is set here.
     */
    static VideoApi create() {
        return new Retrofit.Builder()
                .baseUrl(MainAppController.getContext().getString(R.string.video_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                })
                .build()
                .create(VideoApi.class);
    }
}
