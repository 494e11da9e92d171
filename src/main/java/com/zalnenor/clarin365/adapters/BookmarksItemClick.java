/*
 * Callback that a bookmarks list uses to report which saved bookmark was tapped.
 */
package com.zalnenor.clarin365.adapters;

import com.zalnenor.clarin365.model.Bookmark;

public interface BookmarksItemClick {
    void itemClick(Bookmark bookmark);
}
