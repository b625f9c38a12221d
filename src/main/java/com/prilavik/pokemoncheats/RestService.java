/*
 * Retrofit interface whose endpoints deliver results through callbacks: one fetches the cached
 * video list, the other fetches banners for the package given as a query parameter.
 */
package com.prilavik.pokemoncheats;

import com.prilavik.pokemoncheats.models.Banner;
import com.prilavik.pokemoncheats.models.Result;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface RestService {

    @GET("/videos.json")
    void searchcached(Callback<Result> callback);

    @GET("/banners.php")
    void getBanners(@Query("package") String packageName, Callback<List<Banner>> callback);

}
