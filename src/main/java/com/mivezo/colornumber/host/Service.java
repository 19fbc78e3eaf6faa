/*
 * Retrofit declarations, each returning a Call that runs only when it is executed or enqueued. The
 * category is sent as an integer in the path, relative to the base URL: 3 requests
 * images/category/3.
 */
package com.mivezo.colornumber.host;

import com.mivezo.colornumber.model.DataResponse;
import com.mivezo.colornumber.model.ImageDownloadRespone;
import com.mivezo.colornumber.model.ImageReponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The two servers' requests: the app list on the data host, the images on the pixel API.
 */
public interface Service {

    @GET("apps")
    Call<DataResponse> getDataApp();

    @GET("images")
    Call<ImageReponse> getAllImage();

    @GET("images/category/{category}")
    Call<ImageDownloadRespone> getImageFromCategory(@Path("category") int category);
}
