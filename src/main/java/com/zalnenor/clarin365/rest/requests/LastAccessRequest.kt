/*
 * Adds no fields of its own. Its plain parameters are forwarded in the same order to
 * DeviceInfoRequest, where the properties live. Keep the order in step with the base, because
 * neighbouring String parameters would swap without error.
 */
package com.zalnenor.clarin365.rest.requests

class LastAccessRequest(
    app: String,
    appVersion: String,
    currentUserStatus: String,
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
