/*
 * Declares a token-authenticated GET whose body decodes to a list of Alert. The Response wrapper
 * keeps the status code, and body() is null for unsuccessful replies.
 */
package com.zalnenor.clarin365.rest.interfaces

import com.zalnenor.clarin365.model.Alert

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface NotificationsInterface {

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    @GET
    suspend fun getNotifications(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<List<Alert>>

}
