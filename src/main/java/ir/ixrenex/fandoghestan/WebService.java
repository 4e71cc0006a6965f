/*
 * Builds one Retrofit instance lazily and hands it to every caller. The first call needs App's
 * context to be set, because the base URL is read from resources.
 */
package ir.ixrenex.fandoghestan;

import android.os.Handler;
import android.os.Looper;

import ir.ixrenex.fandoghestan.App.App;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebService {
    private static Retrofit retrofit;

    /**
     * One client for every model, at the API root the api_root setting names; replies are handed
     * to the main thread.
     */
    public static Retrofit getClient() {
        // Built only on the first call, and Retrofit rejects a base URL whose path does not end in
        // a slash, so api_root must end with one.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.api_root))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
