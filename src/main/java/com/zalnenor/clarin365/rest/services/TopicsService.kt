/*
 * Sends get, put and delete requests for topics to URLs taken from ConfigurationManager and
 * reports each outcome to a TopicsPresenter. Each start method builds a Retrofit instance on the
 * shared OkHttpClient and makes the call on an IO coroutine. It then switches to the main thread
 * to pass the body to a success callback, or calls onError tagged "TOPICS". The access token is
 * read once at construction and is not re-read before each call.
 */
package com.zalnenor.clarin365.rest.services

import android.content.Context
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.rest.interfaces.TopicsInterface
import com.zalnenor.clarin365.rest.presenters.TopicsPresenter
import com.zalnenor.clarin365.utils.ConfigurationManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TopicsService {

    var context: Context
    var presenter: TopicsPresenter
    /**
     * Used only by startPut and startDelete, where it replaces the "{key}" placeholder in the
     * endpoint URL.
     */
    var key: String
    var sharedPreferencesHelper: SharedPreferencesHelper
    /**
     * Captured from SharedPreferencesHelper when the object is built and passed with every
     * request.
     */
    var accessToken: String

    constructor(context: Context, presenter: TopicsPresenter, key: String) {
        this.context = context
        this.presenter = presenter
        this.key = key
        sharedPreferencesHelper = SharedPreferencesHelper(this.context)
        accessToken = sharedPreferencesHelper.accessToken
    }

    fun startGet() {
        // Without a loaded configuration the method returns silently, so the presenter gets no
        // callback at all.
        if(ConfigurationManager.getInstance().config == null) {
            return;
        }
        var endpoint_url: String = ConfigurationManager.getInstance().config.endpoint.get_topics;
        endpoint_url = endpoint_url.replace("localhost", "10.0.2.2")
        val retrofit = Retrofit.Builder()
            .baseUrl("$endpoint_url/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Catches what the try block below cannot, such as a connection failure or timeout thrown
        // by the network call on the IO dispatcher.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            presenter.onError("TOPICS", e)
        }

        val apiInterface = retrofit.create(TopicsInterface::class.java)
        // Each call creates a fresh scope, so requests run independently and nothing here cancels
        // them.
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response  = apiInterface.getTopics(endpoint_url, accessToken)
            // Presenter callbacks run on the main thread, so the presenter can touch UI directly.
            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        // A successful status with no body, such as an empty response, is reported
                        // as a "Body is null" error.
                        response.body()?.let {
                            presenter.onSuccessGetTopics(it)
                        } ?: presenter.onError("TOPICS", Throwable("Body is null"))
                    } else {
                        // A non-2xx status is reported with its code only. For example, a 401
                        // produces "Error: 401".
                        presenter.onError("TOPICS", Throwable("Error: "+ response.code()) )
                    }
                } catch (e: HttpException) {
                    presenter.onError("TOPICS", Throwable("Exception "+ e.message))
                } catch (throwable: Throwable) {
                    presenter.onError("TOPICS", throwable)
                }
            }
        }

    }

    fun startPut() {
        if(ConfigurationManager.getInstance().config == null) return
        var endpoint_url: String = ConfigurationManager.getInstance().config.endpoint.put_topics;
        // With a template ".../topics/{key}" and key "abc", the URL becomes ".../topics/abc".
        // Every occurrence of the placeholder is replaced.
        endpoint_url = endpoint_url.replace("localhost", "10.0.2.2").replace("{key}", key);
        val retrofit = Retrofit.Builder()
            .baseUrl("$endpoint_url/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            presenter.onError("TOPICS", e)
        }

        val apiInterface = retrofit.create(TopicsInterface::class.java)
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response  = apiInterface.putTopics(endpoint_url, accessToken)
            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            presenter.onSuccessPut(it)
                        } ?: presenter.onError("TOPICS", Throwable("Body is null"))
                    } else {
                        presenter.onError("TOPICS", Throwable("Error: "+ response.code()) )
                    }
                } catch (e: HttpException) {
                    presenter.onError("TOPICS", Throwable("Exception "+ e.message))
                } catch (throwable: Throwable) {
                    presenter.onError("TOPICS", throwable)
                }
            }
        }
    }

    fun startDelete() {
        if(ConfigurationManager.getInstance().config == null) return
        var endpoint_url: String = ConfigurationManager.getInstance().config.endpoint.delete_topics;
        // Follows the same localhost and "{key}" substitution as startPut, using the delete_topics
        // template.
        endpoint_url = endpoint_url.replace("localhost", "10.0.2.2").replace("{key}", key);
        val retrofit = Retrofit.Builder()
            .baseUrl("$endpoint_url/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val coroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            presenter.onError("TOPICS", e)
        }

        val apiInterface = retrofit.create(TopicsInterface::class.java)
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response  = apiInterface.deleteTopics(endpoint_url, accessToken)
            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            presenter.onSuccessDelete(it)
                        } ?: presenter.onError("TOPICS", Throwable("Body is null"))
                    } else {
                        presenter.onError("TOPICS", Throwable("Error: "+ response.code()) )
                    }
                } catch (e: HttpException) {
                    presenter.onError("TOPICS", Throwable("Exception "+ e.message))
                } catch (throwable: Throwable) {
                    presenter.onError("TOPICS", throwable)
                }
            }
        }
    }

    companion object {
        /**
         * Same text as the tag passed to every onError call in this class.
         */
        const val TAG = "TOPICS"
    }

    /**
     * Property initializers run before the constructor body, so the client exists before any start
     * method runs. A 5-second connect, read or write timeout surfaces as an exception handled by
     * the coroutine exception handler.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .build()
}
