/*
 * Callbacks for the metadata request: a decoded Metadata, or a tagged error.
 */
package com.zalnenor.clarin365.rest.presenters

import com.zalnenor.clarin365.model.Metadata

interface MetadataPresenter {

    fun onSuccess(metadata: Metadata)

    fun onError(tag: String, t: Throwable)

}
