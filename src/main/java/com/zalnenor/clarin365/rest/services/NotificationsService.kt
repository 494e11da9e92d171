/*
 * Fetches the signed-in user's alerts from the configured notifications endpoint and passes them
 * to a NotificationsPresenter. The access token is read through SharedPreferencesHelper when the
 * service is built, and it is sent with each request. The call runs on an IO coroutine, and the
 * result is examined on the main thread. A non-null body goes to onSuccessGetNotifications, while
 * an empty body, a non-2xx status or a thrown exception goes to onError with TAG. With no
 * configuration loaded, start returns at once and the presenter is not called.
 */
package com.zalnenor.clarin365.rest.services

import android.content.Context

import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.rest.interfaces.NotificationsInterface
import com.zalnenor.clarin365.rest.presenters.NotificationsPresenter
import com.zalnenor.clarin365.utils.ConfigurationManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Fetches the user's alerts; each start call is one request, reported to the presenter under TAG.
 */
class NotificationsService(var context: Context, var presenter: NotificationsPresenter) {

    private val sharedPreferencesHelper = SharedPreferencesHelper(context)
    /**
     * Read once, so a token changed after construction is not used by this instance.
     */
    private val accessToken = sharedPreferencesHelper.accessToken

    fun start() {
        if(ConfigurationManager.getInstance().config == null) return

        var get_notifications = ConfigurationManager.getInstance().config.endpoint.get_notifications
        // Emulator reaches the host machine's localhost through 10.0.2.2
        get_notifications = get_notifications.replace("localhost", "10.0.2.2")
        // Retrofit rejects a base url without a trailing slash; the same string is also the first
        // argument of getNotifications.
        val retrofit = Retrofit.Builder()
            .baseUrl("$get_notifications/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Failures of the call itself happen outside the try below and are reported here, on the
        // IO thread.
        val handler = CoroutineExceptionHandler { _, exception ->
            presenter.onError(TAG, exception)
        }

        val notificationsInterface = retrofit.create(NotificationsInterface::class.java)

        // Each start builds its own client and scope, so overlapping calls each deliver their own
        // callback, in no fixed order.
        CoroutineScope(Dispatchers.IO+handler).launch {
            val response = notificationsInterface.getNotifications(get_notifications, accessToken)

            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            presenter.onSuccessGetNotifications(responseBody)
                        } else {
                            presenter.onError(TAG, Throwable("Body is null"))
                        }
                    } else {
                        // For example, a 401 becomes onError(TAG, Throwable("Error: 401")).
                        presenter.onError(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onError(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    // This also catches any exception thrown inside onSuccessGetNotifications,
                    // still on the main thread.
                    presenter.onError(TAG, e)
                }
            }
        }
    }

    companion object {
        /**
         * The tag passed with every onError call from this service, from both the catch blocks and
         * the handler.
         */
        const val TAG = "NOTIFICATIONS"
    }
}
