package com.zalnenor.clarin365.adapters

/**
 * Callback that receives the url and id of a tapped alert row.
 */
interface AlertsItemClick {
    fun itemClick(url: String, id: String)
}
