/*
 * Receives a fetched Device, or an error tag and Throwable, from DeviceService.
 */
package com.zalnenor.clarin365.rest.presenters;

import com.zalnenor.clarin365.model.Device;

public interface DevicePresenter {
    void onSuccess(Device device);

    void onError(String type, Throwable error);
}
