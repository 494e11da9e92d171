/*
 * Retrofit declaration of an authorized GET returning a Status from the complete URL given, with
 * the fixed app-platform and app-version headers.
 */
package com.zalnenor.clarin365.rest.interfaces;

import com.zalnenor.clarin365.model.Status;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface StatusInterface {

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @GET
    Call<Status> getStatus(@Url String url, @Header("Authorization") String accessToken);
}
