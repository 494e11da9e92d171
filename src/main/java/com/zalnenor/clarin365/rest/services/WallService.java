/*
 * Sends a PUT for one device to the configured put_wall endpoint and hands the returned Wall to
 * the WallPresenter, with the service object itself acting as the Retrofit callback. No access
 * token and no request body are sent. If no configuration is loaded, startPut returns without any
 * callback. Otherwise the request has five-second connect and read timeouts, and only a 2xx reply
 * with a non-null body reaches onSuccess.
 */
package com.zalnenor.clarin365.rest.services;

import android.util.Log;

import com.zalnenor.clarin365.model.Wall;
import com.zalnenor.clarin365.rest.interfaces.WallInterface;
import com.zalnenor.clarin365.rest.presenters.WallPresenter;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WallService implements Callback<Wall> {

    public static final String TAG = "WALL";
    private final String mDeviceId;
    private final WallPresenter mPresenter;

    public WallService(String deviceId, WallPresenter wallPresenter) {
        mDeviceId = deviceId;
        mPresenter = wallPresenter;
    }

    public void startPut() {
        if(ConfigurationManager.getInstance().config == null) {
            return;
        }
        String url = ConfigurationManager.getInstance().config.endpoint.put_wall;
        // 10.0.2.2 is the emulator's alias for the host machine
        url = url.replace("localhost", "10.0.2.2");
        // The id is inserted as is, so a template ending in wall/{id} with id abc yields wall/abc;
        // a null id throws NullPointerException from String.replace.
        String urlWrite = url.replace("{id}", mDeviceId);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(url + "/").
                client(httpClient).
                addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        WallInterface interfaceService = retrofit.create(WallInterface.class);

        interfaceService.putWall(urlWrite).enqueue(this);
    }

    @Override
    public void onResponse(Call<Wall> call, Response<Wall> response) {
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
    public void onFailure(Call<Wall> call, Throwable e) {
        Log.e("WallServiceFailure", String.valueOf(e.getLocalizedMessage()));
        mPresenter.onError(TAG, e);
    }
}
