package com.melvetia.admanager;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * The config server's base URL is the system property "adserver.url".
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("adserver.url", "http://localhost:8000/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as they do on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
