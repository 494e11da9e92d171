/*
 * Callbacks through which BookmarkService reports each operation: one success method per
 * operation, and error methods taking the service tag and a Throwable. Mark-as-read has no error
 * method, and onSuccessDelete echoes back the position and address the caller passed.
 */
package com.zalnenor.clarin365.rest.presenters;

import com.zalnenor.clarin365.model.Bookmark;
import com.zalnenor.clarin365.model.BookmarkStatus;

import java.util.List;

public interface BookmarkPresenter {

    void onSuccessGet(List<Bookmark> bookmarks);
    void onSuccessGetStatus(BookmarkStatus bookmarkStatus);
    void onSuccessPost(String message);
    void onSuccessMarkAsRead();
    void onSuccessDelete(int position, String url);
    void onSuccessDeleteAll();

    void onErrorGet(String type, Throwable error);
    void onErrorGetStatus(String type, Throwable error);
    void onErrorPost(String type, Throwable error);
    void onErrorDelete(String type, Throwable error);
}
