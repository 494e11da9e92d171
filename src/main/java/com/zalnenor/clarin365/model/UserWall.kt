/*
 * Mutable counterpart of that shape: image, title and text can each be reassigned after
 * construction.
 */
package com.zalnenor.clarin365.model

class UserWall(
    var image: String,
    var title: String,
    var text: String
)
