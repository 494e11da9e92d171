package com.zalnenor.clarin365.rest.responses

/**
 * Acknowledgement of the last-access update.
 */
class SuccessfulResponse
