/*
 * Callback contract with one success method per AuthorsInterface call, each taking that call's
 * decoded body. A single shared onError takes a tag and the Throwable.
 */
package com.zalnenor.clarin365.rest.presenters

import com.zalnenor.clarin365.model.GenericResponse
import com.zalnenor.clarin365.rest.responses.AuthorsResponse
import com.zalnenor.clarin365.rest.responses.GenericDeleteResponse

interface AuthorsPresenter {

    fun onSuccessGetAuthors(authors: List<AuthorsResponse>)
    fun onSuccessPut(response: GenericResponse)
    fun onSuccessDelete(response: GenericDeleteResponse)

    fun onError(tag: String, t: Throwable)

}
