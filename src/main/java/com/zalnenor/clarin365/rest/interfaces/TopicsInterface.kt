/*
 * Declares Retrofit suspend calls to list, add and remove topics, mirroring the authors calls.
 * Each takes a full URL via @Url and an Authorization header. Each returns the raw Response, so
 * the status must be checked before body() is read.
 */
package com.zalnenor.clarin365.rest.interfaces

import com.zalnenor.clarin365.model.GenericResponse
import com.zalnenor.clarin365.rest.responses.GenericDeleteResponse
import com.zalnenor.clarin365.rest.responses.TopicsResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface TopicsInterface {

    /**
     * Only the list call sends Cache-control: no-cache, which keeps it from being answered from an
     * HTTP cache. All three calls send the platform and version headers.
     */
    @Headers(
        "Cache-control: no-cache",
        "app-platform: android",
        "app-version: 6.4"
    )
    @GET
    suspend fun getTopics(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<List<TopicsResponse>>

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    @PUT
    suspend fun putTopics(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<GenericResponse>

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    /**
     * The delete reply has its own type, GenericDeleteResponse.
     */
    @DELETE
    suspend fun deleteTopics(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<GenericDeleteResponse>

}
