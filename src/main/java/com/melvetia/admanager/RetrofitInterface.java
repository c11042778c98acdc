/*
 * Retrofit endpoint that fetches the JSON config named after the package, relative to the client's
 * base URL, and parses it into AdData.
 */
package com.melvetia.admanager;

import com.ads.AdData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RetrofitInterface {
    @GET("{packageName}.json")
    Call<AdData> getAdDataCall(@Path("packageName") String packageName);
}
