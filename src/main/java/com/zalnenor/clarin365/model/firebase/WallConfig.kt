/*
 * Config exposing image, text and title as plain Java fields, each empty by default.
 */
package com.zalnenor.clarin365.model.firebase

class WallConfig {

    constructor()

    @JvmField
    val image = ""
    @JvmField
    val text = ""
    @JvmField
    val title = ""
}
