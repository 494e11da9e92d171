package com.zalnenor.clarin365.rest.responses

/**
 * Delete acknowledgement, the counterpart of GenericResponse for removals.
 */
class GenericDeleteResponse
