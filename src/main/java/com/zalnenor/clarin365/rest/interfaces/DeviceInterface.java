/*
 * Retrofit declaration of one unauthenticated GET returning a Device from the complete URL given.
 */
package com.zalnenor.clarin365.rest.interfaces;

import com.zalnenor.clarin365.model.Device;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface DeviceInterface {

    @Headers({
            "app-platform: android",
            "app-version: 6.4"
    })
    @GET
    Call<Device> getDeviceId(@Url String url);
}
