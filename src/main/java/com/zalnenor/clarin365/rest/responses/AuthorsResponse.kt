package com.zalnenor.clarin365.rest.responses

/**
 * An author the user can follow; key is also the FCM topic name.
 */
class AuthorsResponse(
    val key: String,
    val name: String,
    val frecuency: String,
    val follow: Boolean
)
