package com.zalnenor.clarin365.rest.requests

/**
 * Body of the mark-as-read and delete calls: the bookmarked article's url.
 */
class BookMarkRequest(
    val url: String
)
