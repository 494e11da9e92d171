/*
 * Receives either the decoded Alert list or a tagged Throwable.
 */
package com.zalnenor.clarin365.rest.presenters

import com.zalnenor.clarin365.model.Alert

interface NotificationsPresenter {

    fun onSuccessGetNotifications(alerts: List<Alert>)

    fun onError(tag: String, t: Throwable)

}
