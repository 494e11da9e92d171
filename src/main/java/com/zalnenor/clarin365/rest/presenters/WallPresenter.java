/*
 * Receives the Wall from a PUT, or an error tag and Throwable, from WallService.
 */
package com.zalnenor.clarin365.rest.presenters;

import com.zalnenor.clarin365.model.Wall;

public interface WallPresenter {
    void onSuccess(Wall wall);

    void onError(String type, Throwable error);
}
