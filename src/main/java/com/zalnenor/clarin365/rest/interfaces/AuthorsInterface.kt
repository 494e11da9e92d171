/*
 * Declares Retrofit suspend calls to read, add and remove authors. Each call takes a complete URL
 * through @Url plus an Authorization header. Each call returns the raw Response, so the caller
 * checks the status code before reading body().
 */
package com.zalnenor.clarin365.rest.interfaces

import com.zalnenor.clarin365.model.GenericResponse
import com.zalnenor.clarin365.rest.responses.AuthorsResponse
import com.zalnenor.clarin365.rest.responses.GenericDeleteResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface AuthorsInterface {

    /**
     * Only the GET adds Cache-control: no-cache, so the list is not served from an HTTP cache.
     * Every call also tags the platform and app version.
     */
    @Headers(
        "Cache-control: no-cache",
        "app-platform: android",
        "app-version: 6.4"
    )
    @GET
    suspend fun getAuthors(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<List<AuthorsResponse>>

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    @PUT
    suspend fun putAuthors(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<GenericResponse>

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    /**
     * The DELETE reply decodes to GenericDeleteResponse, not GenericResponse like the PUT.
     */
    @DELETE
    suspend fun deleteAuthors(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<GenericDeleteResponse>

}
