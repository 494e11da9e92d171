/*
 * Declares a POST that sends a MetadataRequest and decodes a Metadata reply. Unlike the other
 * authenticated calls here, it sends no Authorization header.
 */
package com.zalnenor.clarin365.rest.interfaces

import com.zalnenor.clarin365.model.Metadata
import com.zalnenor.clarin365.rest.requests.MetadataRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface MetadataInterface {

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    @POST
    suspend fun postMetadata(
        @Url endpoint: String,
        @Body body: MetadataRequest
    ): Response<Metadata>

}
