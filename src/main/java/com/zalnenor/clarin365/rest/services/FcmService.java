/*
 * Sends a signed-in user's FCM token to the configured post_fcm endpoint. startPost builds a
 * Retrofit client for that endpoint and enqueues one asynchronous POST. The POST carries the id,
 * email, name, token, the platform "android" and the access token. The instance is its own
 * callback, so onResponse or onFailure runs when the call ends. Results are only logged; nothing
 * is returned or retried.
 */
package com.zalnenor.clarin365.rest.services;

import android.content.Context;
import android.util.Log;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.model.GenericResponse;
import com.zalnenor.clarin365.rest.interfaces.FcmInterface;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends a signed-in user's FCM token to the server. There is no presenter: the outcome is logged.
 */
public class FcmService implements Callback<GenericResponse> {

    /**
     * Tag for onResponse only; onFailure logs under its own tag.
     */
    public static final String TAG = "FCM";
    /**
     * Used only to read the error strings in onResponse.
     */
    private final Context mContext;

    public FcmService(Context context) {
        mContext = context;
    }

    public void startPost(String id, String email, String name, String token, String accessToken) {
        // Without loaded configuration nothing is sent.
        if(ConfigurationManager.getInstance().config == null) {
            return;
        }

        String url = ConfigurationManager.getInstance().config.endpoint.post_fcm;
        // 10.0.2.2 is the emulator's alias for the host machine
        url = url.replace("localhost", "10.0.2.2");

        // Retrofit rejects a base url that does not end in "/", so one is appended.
        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(url + "/").
                addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        FcmInterface interfaceService = retrofit.create(FcmInterface.class);

        // Enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread.
        interfaceService.createPost(url, id, email, name, token, "android", accessToken).enqueue(this);
    }

    @Override
    public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
        // Success is logged only for a 2xx status with a body; an empty 2xx body and a non-2xx
        // status are each logged as errors.
        if (response.isSuccessful()) {
            if(response.body() != null) {
                Log.d(TAG, "FCM token saved");
            } else {
                Log.e(TAG, mContext.getResources().getString(R.string.body_is_null));
            }
        } else{
            Log.e(TAG, mContext.getResources().getString(R.string.response_unsuccessful));
        }
    }

    @Override
    public void onFailure(Call<GenericResponse> call, Throwable e) {
        // String.valueOf turns a null message into "null", because Log.e throws on a null message.
        Log.e("FcmServiceFailure", String.valueOf(e.getLocalizedMessage()));
    }
}
