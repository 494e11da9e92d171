/*
 * Extends DeviceInfoRequest with two properties of its own, description and topic, and forwards
 * the other twelve parameters positionally.
 */
package com.zalnenor.clarin365.rest.requests

/**
 * description and topic sit between currentUserStatus and email here but are not passed to the
 * base, so positional callers must follow this order rather than the base's.
 */
class TicketRequest(
    app: String,
    appVersion: String,
    currentUserStatus: String,
    val description: String,
    val topic: String,
    email: String,
    os: String,
    device: String,
    deviceId: String,
    osVersion: String,
    screenSize: String,
    isWifi: Boolean,
    latitude: Double,
    longitude: Double
) : DeviceInfoRequest(
    app,
    appVersion,
    currentUserStatus,
    email,
    os,
    device,
    deviceId,
    osVersion,
    screenSize,
    isWifi,
    latitude,
    longitude
)
