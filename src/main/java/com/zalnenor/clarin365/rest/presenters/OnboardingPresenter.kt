/*
 * Receives the decoded OnboardingResponse on success, or a tag plus a Throwable on failure.
 */
package com.zalnenor.clarin365.rest.presenters

import com.zalnenor.clarin365.rest.responses.OnboardingResponse

interface OnboardingPresenter {

    fun onSuccessGetOnboarding(onboarding: OnboardingResponse)

    fun onError(tag: String, t: Throwable)

}
