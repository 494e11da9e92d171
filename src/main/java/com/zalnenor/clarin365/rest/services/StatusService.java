/*
 * Fetches the Status for one device and hands it to the StatusPresenter, with the service object
 * itself acting as the Retrofit callback. The access token is read from shared preferences once in
 * the constructor, and the device id is URL-encoded into the {id} placeholder of the configured
 * get_status endpoint. If no configuration is loaded, startGet returns without any callback.
 * Otherwise the request has five-second connect and read timeouts, and only a 2xx reply with a
 * non-null body reaches onSuccess.
 */
package com.zalnenor.clarin365.rest.services;

import android.content.Context;
import android.util.Log;

import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.model.Status;
import com.zalnenor.clarin365.rest.interfaces.StatusInterface;
import com.zalnenor.clarin365.rest.presenters.StatusPresenter;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StatusService implements Callback<Status> {

    public static final String TAG = "STATUS";
    private final String mDeviceId;
    private final StatusPresenter mPresenter;
    private final String mAccessToken;

    public StatusService(Context context, String deviceId, StatusPresenter statusPresenter) {
        mDeviceId = deviceId;
        mPresenter = statusPresenter;
        mAccessToken = new SharedPreferencesHelper(context).getAccessToken();
    }

    public void startGet() {
        if(ConfigurationManager.getInstance().config == null) {
            return;
        }
        String url = ConfigurationManager.getInstance().config.endpoint.get_status;
        // 10.0.2.2 is the emulator's alias for the host machine
        url = url.replace("localhost", "10.0.2.2");
        // URLEncoder.encode without a charset uses the platform default and encodes form style, so
        // an id a b/c becomes a+b%2Fc; a null id throws NullPointerException here.
        String urlWrite = url.replace("{id}", URLEncoder.encode(mDeviceId));

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        // The base URL keeps the {id} template and only has to parse; urlWrite is what is
        // requested.
        Retrofit.Builder builder = new Retrofit.Builder().
            baseUrl(url + "/").
            client(httpClient).
            addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        StatusInterface interfaceService = retrofit.create(StatusInterface.class);
        interfaceService.getStatus(urlWrite, mAccessToken).enqueue(this);
    }

    @Override
    public void onResponse(Call<Status> call, Response<Status> response) {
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
    public void onFailure(Call<Status> call, Throwable e) {
        Log.e("StatusServiceFailure", String.valueOf(e.getLocalizedMessage()));
        mPresenter.onError(TAG, e);
    }
}
