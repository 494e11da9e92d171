/*
 * Declares a GET with no Authorization header for onboarding content. It returns an
 * OnboardingResponse wrapped in Response, so callers check isSuccessful before using body().
 */
package com.zalnenor.clarin365.rest.interfaces

import com.zalnenor.clarin365.rest.responses.OnboardingResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface OnboardingInterface {

    @Headers(
        "app-platform: android",
        "app-version: 6.4"
    )
    @GET
    suspend fun getOnboarding(
        @Url endpoint: String
    ): Response<OnboardingResponse>

}
