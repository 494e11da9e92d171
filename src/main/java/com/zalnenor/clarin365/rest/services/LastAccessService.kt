/*
 * Sends one last-access PUT for each startPut call, off the main thread. It uses the endpoint from
 * ConfigurationManager's loaded configuration and the access token read through
 * SharedPreferencesHelper when the service is built. The endpoint string is both Retrofit's base
 * url, with a slash appended, and the first argument of putLastAccess. Nothing is returned to the
 * caller: a saved access, an empty body, an error status or a thrown exception each ends only as a
 * log line.
 */
package com.zalnenor.clarin365.rest.services

import android.content.Context
import android.util.Log

import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.rest.interfaces.LastAccessInterface
import com.zalnenor.clarin365.rest.requests.LastAccessRequest
import com.zalnenor.clarin365.utils.ConfigurationManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reports the signed-in user's device and app info as their last access. There is no presenter:
 * the outcome is logged under TAG.
 */
class LastAccessService(var context: Context) {

    private val sharedPreferencesHelper = SharedPreferencesHelper(context)
    /**
     * Read once at construction, so a token stored after this service was built is not sent by it.
     */
    private val mAccessToken = sharedPreferencesHelper.accessToken

    fun startPut(lastAccessData: LastAccessRequest) {
        // Without a loaded configuration nothing is sent.
        if(ConfigurationManager.getInstance().config == null) return

        var put_last_access = ConfigurationManager.getInstance().config.endpoint.put_last_access
        // Emulator reaches the host machine's localhost through 10.0.2.2
        put_last_access = put_last_access.replace("localhost", "10.0.2.2")
        // Retrofit rejects a base url that does not end in a slash, hence the appended one.
        val retrofit = Retrofit.Builder()
            .baseUrl("$put_last_access/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e(TAG, exception.message, exception)
        }

        val lastAccessInterface = retrofit.create(LastAccessInterface::class.java)

        // A fresh scope for each call, tied to no lifecycle, so the request may outlive the
        // caller.
        CoroutineScope(Dispatchers.IO+handler).launch {
            val response = lastAccessInterface.putLastAccess(put_last_access, mAccessToken, lastAccessData)

            // A 2xx answer with no body is logged as an error, not as saved.
            if (response.isSuccessful) {
                if (response.body() != null) {
                    Log.d(TAG, "Last access saved")
                } else {
                    Log.e(TAG, "Body is null")
                }
            } else {
                Log.e(TAG, "Error: ${response.code()}")
            }
        }
    }

    companion object {
        const val TAG = "LAST_ACCESS"
    }
}
