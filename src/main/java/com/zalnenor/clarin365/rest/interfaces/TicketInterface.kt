/*
 * Declares a POST that submits a TicketRequest with an Authorization token. TicketRequest adds a
 * description and topic to the shared device fields. The reply decodes to GenericResponse.
 */
package com.zalnenor.clarin365.rest.interfaces

import com.zalnenor.clarin365.model.GenericResponse
import com.zalnenor.clarin365.rest.requests.TicketRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface TicketInterface {

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    @POST
    suspend fun postTicket(
        @Url endpoint: String,
        @Header("Authorization") token: String,
        @Body body: TicketRequest
    ): Response<GenericResponse>

}
