/*
 * Stand-in for Google Play services' LocationServices (play-services-location needs Google Play
 * services on the device): hands out a FusedLocationProviderClient backed by Android's
 * LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

import androidx.annotation.NonNull;

public class LocationServices {

    private LocationServices() {
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
        return new FusedLocationProviderClient(context);
    }
}
