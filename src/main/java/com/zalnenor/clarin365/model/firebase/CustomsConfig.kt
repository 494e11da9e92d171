/*
 * The no-argument constructor and public @JvmField let url_tarjeta_virtual, empty by default, be
 * filled reflectively.
 */
package com.zalnenor.clarin365.model.firebase

class CustomsConfig {

    @JvmField
    var url_tarjeta_virtual = ""

    constructor()

}
