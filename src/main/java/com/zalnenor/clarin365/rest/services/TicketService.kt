/*
 * Posts a ticket to the configured endpoint and reports the result to a TicketPresenter.
 * startSendTicket reads the endpoint from ConfigurationManager, builds a Retrofit client on it and
 * launches the request on the IO dispatcher. The response is checked on the main dispatcher, where
 * it ends in presenter.onSuccess or onError, tagged with TAG. Anything thrown while making the
 * request goes to a CoroutineExceptionHandler, which logs it and also notifies the presenter.
 */
package com.zalnenor.clarin365.rest.services

import android.content.Context
import android.util.Log

import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.rest.interfaces.TicketInterface
import com.zalnenor.clarin365.rest.presenters.TicketPresenter
import com.zalnenor.clarin365.rest.requests.TicketRequest
import com.zalnenor.clarin365.utils.ConfigurationManager

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TicketService(var context: Context, var presenter: TicketPresenter) {

    private val sharedPreferencesHelper = SharedPreferencesHelper(context)
    /**
     * The token is read once, when the service is built, so this instance never sees a token
     * stored later.
     */
    private val mAccessToken = sharedPreferencesHelper.accessToken

    fun startSendTicket(ticketData: TicketRequest) {


        // Without a loaded configuration there is no endpoint, so the call returns quietly and the
        // presenter is never called.
        if(ConfigurationManager.getInstance().config == null) return

        val post_user_ticket = ConfigurationManager.getInstance().config.endpoint.post_user_ticket
        // The trailing slash is added because Retrofit requires base URLs to end in one; the same
        // endpoint is also passed to postTicket.
        val retrofit = Retrofit.Builder()
            .baseUrl("${post_user_ticket}/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Catches whatever the launched coroutine throws outside the try below, logs it and
        // forwards it to the presenter under TAG.
        val coroutineExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("LAST_ACCESS",exception.message,Throwable(exception))
                presenter.onError(TAG, exception)
            }
        }

        val ticketInterface = retrofit.create(TicketInterface::class.java)

        // A new scope is made for each call and not kept, so nothing here can cancel the request.
        CoroutineScope(Dispatchers.IO+coroutineExceptionHandler).launch {
            // This call sits outside the try below, so anything it throws, including a null token
            // failing the !!, reaches the handler, which logs it and tells the presenter.
            val response = ticketInterface.postTicket(
                post_user_ticket,
                mAccessToken!!,
                ticketData
            )
            withContext(Dispatchers.Main) {

                try {
                    // A 2xx response with a body goes to onSuccess; a null body or a non-2xx code
                    // becomes onError, so a 404 is reported as "Error: 404".
                    if (response.isSuccessful) {
                        if (response.body() != null)
                            presenter.onSuccess(response.body()!!)
                        else {
                            presenter.onError(TAG, Throwable("Body is null"))
                        }
                    } else {
                        presenter.onError(TAG, Throwable("Error: " + response.code()))
                    }
                } catch (e: HttpException) {
                    presenter.onError(TAG, Throwable("Error: ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onError(TAG, Throwable("Error: ${e.message}"))
                }
            }
        }
    }


    companion object {
        const val TAG = "TICKET"
    }
}
