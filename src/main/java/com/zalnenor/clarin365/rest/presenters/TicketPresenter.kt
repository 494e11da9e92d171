/*
 * Receives the GenericResponse from a ticket post, or a tagged error.
 */
package com.zalnenor.clarin365.rest.presenters

import com.zalnenor.clarin365.model.GenericResponse

interface TicketPresenter {

    fun onSuccess(response: GenericResponse)

    fun onError(tag: String, t: Throwable)

}
