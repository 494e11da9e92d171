/*
 * Asks the configured metadata endpoint about one page url and reports the outcome to a
 * MetadataPresenter. The request runs on an IO coroutine, and the response is then examined on the
 * main thread. A non-null body goes to onSuccess, while an empty body or a non-2xx status goes to
 * onError with TAG. start does nothing while ConfigurationManager has no configuration, and the
 * presenter then hears nothing.
 */
package com.zalnenor.clarin365.rest.services

import com.zalnenor.clarin365.rest.interfaces.MetadataInterface
import com.zalnenor.clarin365.rest.presenters.MetadataPresenter
import com.zalnenor.clarin365.rest.requests.MetadataRequest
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
 * Posts a page url and hands the page's metadata (header, title, subscribers only) to the
 * presenter; every failure reaches presenter.onError under TAG.
 */
class MetadataService(var url: String, var presenter: MetadataPresenter) {

    fun start() {
        if(ConfigurationManager.getInstance().config == null) return

        var get_metadata = ConfigurationManager.getInstance().config.endpoint.get_metadata
        // Emulator reaches the host machine's localhost through 10.0.2.2
        get_metadata = get_metadata.replace("localhost", "10.0.2.2")
        // Retrofit rejects a base url without a trailing slash; the same endpoint string is also
        // passed to postMetadata.
        val retrofit = Retrofit.Builder()
            .baseUrl("$get_metadata/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Failures of the call itself happen outside the try below and are reported here, on the
        // IO thread.
        val handler = CoroutineExceptionHandler { _, exception ->
            presenter.onError(TAG, exception)
        }

        val metadataInterface = retrofit.create(MetadataInterface::class.java)

        CoroutineScope(Dispatchers.IO+handler).launch {
            // url is read here, when the coroutine runs, not when the service was built.
            val response = metadataInterface.postMetadata(get_metadata, MetadataRequest(url))

            // Moves to Main so presenter callbacks that touch views run on the UI thread.
            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            presenter.onSuccess(responseBody)
                        } else {
                            presenter.onError(TAG, Throwable("Body is null"))
                        }
                    } else {
                        // For example, a 404 reaches the presenter as a Throwable with the message
                        // "Error: 404".
                        presenter.onError(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    // Only the message of the HttpException is kept; it is wrapped in a plain
                    // Throwable.
                    presenter.onError(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    // This also catches any exception thrown by presenter.onSuccess itself, and
                    // reports it through onError.
                    presenter.onError(TAG, e)
                }
            }
        }
    }

    companion object {
        const val TAG = "METADATA"
    }
}
