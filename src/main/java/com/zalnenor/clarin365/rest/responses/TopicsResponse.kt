package com.zalnenor.clarin365.rest.responses

/**
 * A topic the user can follow; key is also the FCM topic name.
 */
class TopicsResponse(
    val key: String,
    val name: String,
    val frecuency: String,
    val follow: Boolean
)
