/*
 * Sends get, put and delete requests for authors to URLs taken from the shared configuration and
 * reports each outcome to the presenter. Each start method builds its URL from the configured
 * endpoint, putting the emulator host in place of localhost and, for put and delete, the
 * constructor key in place of {key}. It then builds a Retrofit client on that URL plus a trailing
 * slash and passes the same full URL and the access token to the interface call. The request runs
 * on an IO coroutine and the result is handled on Main, where a body goes to the matching success
 * callback and any other outcome goes to onError with TAG.
 */
package com.zalnenor.clarin365.rest.services

import android.content.Context
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.rest.interfaces.AuthorsInterface
import com.zalnenor.clarin365.rest.presenters.AuthorsPresenter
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
 * The key is used only by startPut and startDelete; startGet ignores it.
 */
class AuthorsService(var context: Context,
                    var presenter: AuthorsPresenter,
                    var key: String) {

    var sharedPreferencesHelper : SharedPreferencesHelper
    var accessToken : String

    init {
        sharedPreferencesHelper = SharedPreferencesHelper(context)
        // The token is read once, here, so a token stored in preferences later is not used unless
        // this field is reassigned.
        accessToken = sharedPreferencesHelper.accessToken
    }

    fun startGet() {

        // Without a configuration each call returns without notifying the presenter.
        if(ConfigurationManager.getInstance().config == null) return

        var get_authors = ConfigurationManager.getInstance().config.endpoint.get_authors
        // Emulator reaches the host machine's localhost through 10.0.2.2
        get_authors = get_authors.replace("localhost", "10.0.2.2")
        // Retrofit needs a base URL ending in a slash, which the appended "/" supplies; an
        // unparsable URL makes build throw here, to the caller, before any coroutine starts.
        var retrofit = Retrofit.Builder()
            .baseUrl("$get_authors/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // This handler catches failures inside the IO part, such as a network error from
        // getAuthors, because the try block below wraps only the Main part; onError then runs on
        // the failing thread, not necessarily Main.
        val handler = CoroutineExceptionHandler { _, exception ->
            presenter.onError(TAG, exception)
        }

        var authorsInterface = retrofit.create(AuthorsInterface::class.java)

        // Each call creates a new scope that nothing keeps or cancels, so a request keeps running
        // after its caller is gone.
        CoroutineScope(Dispatchers.IO+handler).launch {
            val response = authorsInterface.getAuthors(get_authors, accessToken)

            // This switches to Main so the presenter callbacks run on the main thread.
            withContext(Dispatchers.Main) {
                try {
                    // A 404 response, for example, reaches onError as "Error: 404".
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            presenter.onSuccessGetAuthors(responseBody)
                        } else {
                            presenter.onError(TAG, Throwable("Body is null"))                        }
                    } else {
                        presenter.onError(TAG, Throwable("Error: ${response.code()}"))                    }
                } catch (e: HttpException) {
                    presenter.onError(TAG, Throwable("Exception ${e.message}"))                } catch (e: Throwable) {
                    presenter.onError(TAG, e)
                }
            }
        }
    }

    fun startPut() {
        if(ConfigurationManager.getInstance().config == null) return
        var put_authors = ConfigurationManager.getInstance().config.endpoint.put_authors
        put_authors = put_authors.replace("localhost", "10.0.2.2")
        // With a template ending in /{key} and key "42", the URL ends in /42; a template without
        // {key} is left unchanged.
        put_authors = put_authors.replace("{key}", key)

        var retrofit = Retrofit.Builder()
            .baseUrl("$put_authors/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val handler = CoroutineExceptionHandler { _, exception ->
            presenter.onError(TAG, exception)
        }

        var authorsInterface = retrofit.create(AuthorsInterface::class.java)

        CoroutineScope(Dispatchers.IO+handler).launch {
            // Only the URL and the token are sent; no author data is passed to putAuthors.
            val response = authorsInterface.putAuthors(put_authors, accessToken)

            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            presenter.onSuccessPut(responseBody)
                        } else {
                            presenter.onError(TAG, Throwable("Body is null"))
                        }
                    } else {
                        presenter.onError(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onError(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onError(TAG, e)
                }
            }
        }
    }

    fun startDelete() {
        if(ConfigurationManager.getInstance().config == null) return
        var delete_authors = ConfigurationManager.getInstance().config.endpoint.delete_authors
        delete_authors = delete_authors.replace("localhost", "10.0.2.2")
        delete_authors = delete_authors.replace("{key}", key)

        var retrofit = Retrofit.Builder()
            .baseUrl("$delete_authors/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val handler = CoroutineExceptionHandler { _, exception ->
            presenter.onError(TAG, exception)
        }

        var authorsInterface = retrofit.create(AuthorsInterface::class.java)

        CoroutineScope(Dispatchers.IO+handler).launch {
            val response = authorsInterface.deleteAuthors(delete_authors, accessToken)

            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            // A successful response with no body, as with 204, is reported through
                            // onError as "Body is null" rather than as a success.
                            presenter.onSuccessDelete(responseBody)
                        } else {
                            presenter.onError(TAG, Throwable("Body is null"))                        }
                    } else {
                        presenter.onError(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onError(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onError(TAG, e)
                }
            }
        }
    }

    companion object {
        /**
         * Every onError call passes this tag so the presenter can tell which service failed.
         */
        const val TAG = "AUTHORS"
    }
}
