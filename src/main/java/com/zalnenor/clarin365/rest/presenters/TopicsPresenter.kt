/*
 * Same shape as the authors callbacks: one success method per TopicsInterface call, typed to its
 * decoded body, plus a shared onError with a tag.
 */
package com.zalnenor.clarin365.rest.presenters

import com.zalnenor.clarin365.model.GenericResponse
import com.zalnenor.clarin365.rest.responses.GenericDeleteResponse
import com.zalnenor.clarin365.rest.responses.TopicsResponse

interface TopicsPresenter {

    fun onSuccessGetTopics(topics: List<TopicsResponse>)
    fun onSuccessPut(response: GenericResponse)
    fun onSuccessDelete(response: GenericDeleteResponse)

    fun onError(tag: String, t: Throwable)

}
