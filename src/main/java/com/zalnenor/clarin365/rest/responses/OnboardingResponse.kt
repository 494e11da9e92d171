package com.zalnenor.clarin365.rest.responses

import com.zalnenor.clarin365.model.Onboarding

/**
 * Onboarding pages for a fresh install and for an app update.
 */
class OnboardingResponse(
    val installation: List<Onboarding>,
    val update: List<Onboarding>
)
