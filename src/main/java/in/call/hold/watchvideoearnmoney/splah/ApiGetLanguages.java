/*
 * Requests the language lists from the video API and gives a non-null body to the listener. The
 * one shared instance makes its VideoApi lazily on the first request. HTTP errors and network
 * failures are only logged, leaving the listener uncalled.
 */
package in.call.hold.watchvideoearnmoney.splah;

import android.util.Log;

import in.call.hold.watchvideoearnmoney.Models.getLanguage.LangData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the video API for its language lists.
 */
public class ApiGetLanguages {
    private static ApiGetLanguages instance;
    private VideoApi api;

    public static synchronized ApiGetLanguages getInstance() {
        if (instance == null) {
            instance = new ApiGetLanguages();
        }
        return instance;
    }

    /**
     * Nothing here cancels an earlier request, so two quick calls enqueue two requests and may
     * call the listener twice.
     */
    public void setListener(final OnGetLanguage listener) {
        if (api == null) {
            api = VideoApi.create();
        }
        api.getLanguages().enqueue(new Callback<LangData>() {
            @Override
            public void onResponse(Call<LangData> call, Response<LangData> response) {
                if (response.body() != null) {
                    listener.onGetLanguages(response.body());
                } else {
                    Log.e("ApiGetLanguages", "HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<LangData> call, Throwable t) {
                // getMessage() can be null, in which case the log shows "onFailure: null".
                Log.e("ApiGetLanguages", "onFailure: " + t.getMessage());
            }
        });
    }
}
