/*
 * Retrofit declaration of a body-less PUT to the complete URL given, returning a Wall without any
 * Authorization header.
 */
package com.zalnenor.clarin365.rest.interfaces;

import com.zalnenor.clarin365.model.Wall;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface WallInterface {

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @PUT
    Call<Wall> putWall(@Url String url);
}
