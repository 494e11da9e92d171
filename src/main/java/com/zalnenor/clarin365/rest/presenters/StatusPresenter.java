/*
 * Receives a fetched Status, or an error tag and Throwable, from StatusService.
 */
package com.zalnenor.clarin365.rest.presenters;

import com.zalnenor.clarin365.model.Status;

public interface StatusPresenter {
    void onSuccess(Status status);

    void onError(String type, Throwable error);
}
