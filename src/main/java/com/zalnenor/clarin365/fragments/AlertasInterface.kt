/*
 * Declares one callback for refreshing a notifications badge from a list of alerts.
 */
package com.zalnenor.clarin365.fragments

import com.zalnenor.clarin365.model.Alert

interface AlertasInterface {
    fun updateNotificationsBadgeCount(alertas: List<Alert>)
}
