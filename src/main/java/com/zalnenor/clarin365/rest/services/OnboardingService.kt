/*
 * Builds a Retrofit client with Gson on the onboarding endpoint from the loaded configuration and
 * requests the pages on an IO coroutine. The response is handled on the main thread: a body goes
 * to onSuccessGetOnboarding, while an error code, an empty body or a thrown error goes to onError
 * with TAG. Without a loaded configuration start() returns at once and calls neither presenter
 * method.
 */
package com.zalnenor.clarin365.rest.services

import com.zalnenor.clarin365.rest.interfaces.OnboardingInterface
import com.zalnenor.clarin365.rest.presenters.OnboardingPresenter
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
 * Fetches the installation and update onboarding pages, reported to the presenter under TAG. No
 * token is needed, so it works before sign-in.
 */
class OnboardingService(var presenter: OnboardingPresenter) {

    fun start() {
        if(ConfigurationManager.getInstance().config == null) return

        var get_onboarding = ConfigurationManager.getInstance().config.endpoint.get_onboarding
        // Emulator reaches the host machine's localhost through 10.0.2.2
        get_onboarding = get_onboarding.replace("localhost", "10.0.2.2")
        // Retrofit rejects a base URL whose path does not end in '/', hence the appended slash;
        // the same endpoint string is then passed to the call itself.
        val retrofit = Retrofit.Builder()
            .baseUrl("$get_onboarding/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Failures of the call itself happen outside the try below and are reported here, on the
        // IO thread.
        val handler = CoroutineExceptionHandler { _, exception ->
            presenter.onError(TAG, exception)
        }

        val onboardingInterface = retrofit.create(OnboardingInterface::class.java)

        // The scope is made per call and not kept, so nothing here cancels a request once
        // launched.
        CoroutineScope(Dispatchers.IO+handler).launch {
            val response = onboardingInterface.getOnboarding(get_onboarding)

            // Switching here means every presenter callback below runs on the main thread.
            withContext(Dispatchers.Main) {
                try {
                    // isSuccessful covers codes 200 to 299; a 404, for example, reaches onError as
                    // "Error: 404".
                    if (response.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            presenter.onSuccessGetOnboarding(responseBody)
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

    companion object {
        const val TAG = "ONBOARDING"
    }
}
