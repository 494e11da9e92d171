/*
 * Open base holding the app, user, device, network and location fields that LastAccessRequest and
 * TicketRequest both pass up unchanged.
 */
package com.zalnenor.clarin365.rest.requests

open class DeviceInfoRequest(
    val app: String,
    val appVersion: String,
    val currentUserStatus: String,
    val email: String,
    val os: String,
    val device: String,
    val deviceId: String,
    val osVersion: String,
    val screenSize: String,
    val isWifi: Boolean,
    val latitude: Double,
    val longitude: Double
)
