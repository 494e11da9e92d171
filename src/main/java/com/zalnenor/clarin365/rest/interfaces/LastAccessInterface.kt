/*
 * Declares one Retrofit PUT that sends a LastAccessRequest body, holding device and user fields,
 * with an Authorization token to a URL the caller supplies, and returns the raw Response.
 */
package com.zalnenor.clarin365.rest.interfaces

import com.zalnenor.clarin365.rest.requests.LastAccessRequest
import com.zalnenor.clarin365.rest.responses.SuccessfulResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface LastAccessInterface {

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    /**
     * The body is serialized by whatever converter the Retrofit instance was built with.
     */
    @PUT
    suspend fun putLastAccess(
        @Url endpoint: String,
        @Header("Authorization") accessToken: String,
        @Body body: LastAccessRequest
    ): Response<SuccessfulResponse>

}
