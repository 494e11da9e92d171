package com.zalnenor.clarin365.rest.requests

/**
 * Body of the metadata call: the url of the page whose metadata is asked for.
 */
class MetadataRequest(
    val url: String
)
