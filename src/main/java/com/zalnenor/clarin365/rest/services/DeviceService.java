/*
 * Fetches a Device record from the configured get_device_id endpoint and hands it to the
 * DevicePresenter, with the service object itself acting as the Retrofit callback. The full
 * endpoint, with localhost rewritten, is requested without an Authorization header through an
 * OkHttp client with five-second connect and read timeouts. Only a 2xx reply with a non-null body
 * counts as success; every other outcome reaches onError with the DEVICE tag.
 */
package com.zalnenor.clarin365.rest.services;

import android.util.Log;

import com.zalnenor.clarin365.model.Device;
import com.zalnenor.clarin365.rest.interfaces.DeviceInterface;
import com.zalnenor.clarin365.rest.presenters.DevicePresenter;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeviceService implements Callback<Device> {

    public static final String TAG = "DEVICE";
    private final DevicePresenter mPresenter;

    public DeviceService(DevicePresenter devicePresenter) {
        mPresenter = devicePresenter;
    }

    public void start() {
        // With no configuration there is no endpoint, so start returns and neither presenter
        // method is ever called.
        if(ConfigurationManager.getInstance().config == null) {
            return;
        }

        String url = ConfigurationManager.getInstance().config.endpoint.get_device_id;
        // 10.0.2.2 is the emulator's alias for the host machine
        url = url.replace("localhost", "10.0.2.2");

        // A host that does not accept the connection, or stops sending for five seconds, ends in
        // onFailure with a timeout exception.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(url + "/").
                client(httpClient).
                addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        DeviceInterface interfaceService = retrofit.create(DeviceInterface.class);

        interfaceService.getDeviceId(url).enqueue(this);
    }

    @Override
    public void onResponse(Call<Device> call, Response<Device> response) {
        if (response.isSuccessful()) {
            if(response.body() != null) {
                mPresenter.onSuccess(response.body());
            } else {
                mPresenter.onError(TAG, new Throwable("Body is null"));
            }
        } else{
            mPresenter.onError(TAG, new Throwable("Response was not successful"));
        }
    }

    @Override
    public void onFailure(Call<Device> call, Throwable e) {
        Log.e("DeviceServiceFailure", String.valueOf(e.getLocalizedMessage()));
        mPresenter.onError(TAG, e);
    }
}
