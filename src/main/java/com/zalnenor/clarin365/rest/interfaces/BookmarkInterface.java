/*
 * Retrofit declarations for the read-later bookmark endpoints, which BookmarkService turns into
 * Calls. Every method takes the complete request URL through @Url, so the Retrofit base URL only
 * has to parse. Every one also sends the same fixed app-platform and app-version headers and
 * passes the access token as the raw Authorization value.
 */
package com.zalnenor.clarin365.rest.interfaces;

import com.zalnenor.clarin365.model.Bookmark;
import com.zalnenor.clarin365.model.BookmarkStatus;
import com.zalnenor.clarin365.model.GenericResponse;
import com.zalnenor.clarin365.rest.requests.BookMarkRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface BookmarkInterface {

    /**
     * getAll, getRead and getUnread build identical GET requests, so which list comes back depends
     * only on the URL passed in.
     */
    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @GET
    Call<List<Bookmark>> getAll(@Url String url, @Header("Authorization") String accessToken);

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @GET
    Call<List<Bookmark>> getRead(@Url String url, @Header("Authorization") String accessToken);

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @GET
    Call<List<Bookmark>> getUnread(@Url String url, @Header("Authorization") String accessToken);

    /**
     * Form-encoded, so the bookmarked address travels as a url field, not as JSON.
     */
    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @FormUrlEncoded
    @POST
    Call<GenericResponse> createPost(@Url String url, @Header("Authorization") String accessToken, @Field("url")String bookmarkUrl);

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @PUT
    Call<Void> markAsRead(@Url String url, @Header("Authorization") String accessToken, @Body BookMarkRequest bodyRequest);

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @HTTP(method = "DELETE", path = "", hasBody = true)
    Call<Void> deleteById(@Url String url, @Header("Authorization") String accessToken, @Body BookMarkRequest bodyRequest);

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @DELETE
    Call<Void> deleteAll(@Url String url, @Header("Authorization") String accessToken);

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @GET
    Call<BookmarkStatus> getStatus(@Url String url, @Header("Authorization") String accessToken);
}
