package com.zalnenor.clarin365.host;

import android.app.Application;

/**
 * The application as Robolectric hosts it (robolectric.properties). Retrofit chooses its platform once, by the
 * VM's name: told it runs on Android, it hands Call callbacks to the main looper as it does on a device.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
