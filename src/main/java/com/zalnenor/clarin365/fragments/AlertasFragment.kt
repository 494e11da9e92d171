/*
 * Shows the user's alerts in a list. On every resume it shows a loading overlay and starts
 * NotificationsService with the fragment as its presenter, which answers through
 * onSuccessGetNotifications or onError. A non-empty result fills the RecyclerView through
 * AlertsAdapter, while an empty or failed result swaps the list for a fullscreen error layout.
 * Tapping an alert records its id as read and opens its URL in WebViewActivity or an outside
 * viewer. The configure view and the error button both either open ConfigurarAlertasActivity or
 * start login through the activity-scoped MainViewModel.
 */
package com.zalnenor.clarin365.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.clarin365.R
import com.zalnenor.clarin365.activities.ConfigurarAlertasActivity
import com.zalnenor.clarin365.activities.WebViewActivity
import com.zalnenor.clarin365.adapters.AlertsAdapter
import com.zalnenor.clarin365.adapters.AlertsItemClick
import com.zalnenor.clarin365.databinding.FragmentAlertasBinding
import com.zalnenor.clarin365.databinding.FullscreenErrorBinding
import com.zalnenor.clarin365.helpers.ArticleIdHelper
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.helpers.URLHelper
import com.zalnenor.clarin365.model.Alert
import com.zalnenor.clarin365.model.MainViewModel
import com.zalnenor.clarin365.rest.presenters.NotificationsPresenter
import com.zalnenor.clarin365.rest.services.NotificationsService

class AlertasFragment : Fragment(), NotificationsPresenter, AlertsItemClick {

    private var _binding: FragmentAlertasBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroy clears _binding; initViews copies
     * every view below out of it.
     */
    private val viewBinding get() = _binding!!

    private lateinit var loadingLayout: ConstraintLayout
    private lateinit var errorLayout: FullscreenErrorBinding

    private lateinit var listaAlertas: RecyclerView
    private lateinit var logo: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var configurar: ConstraintLayout

    private lateinit var mainViewModel: MainViewModel

    private lateinit var sharedPreferencesHelper: SharedPreferencesHelper

    /**
     * Replaced by each successful load; it starts empty, so it holds no alerts before the first
     * callback.
     */
    private var alertas: List<Alert> = mutableListOf()

    /**
     * Fade length in milliseconds for the loading overlay, read in onViewCreated from the
     * platform's medium animation time.
     */
    private var animationDuration: Int = 0


    /**
     * Set at the end of initViews so onResume only loads once the views are bound; onViewCreated
     * runs before onResume, so the first resume already loads.
     */
    private var isLayoutReady: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertasBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        animationDuration =
            resources.getInteger(android.R.integer.config_mediumAnimTime)

        sharedPreferencesHelper = SharedPreferencesHelper(requireContext())


        // Scoped to the activity, so the login state is shared with whatever else uses the same
        // activity's provider.
        mainViewModel = ViewModelProvider(
            requireActivity()
        )[MainViewModel::class.java]

        initViews()


        configurar.setOnClickListener {
            showLoginOrSetting()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so coming back from ConfigurarAlertasActivity or from login
        // shows a fresh list.
        if (isLayoutReady) getAlerts()

    }

    private fun initViews() {
        loadingLayout = viewBinding.loadingLayout
        errorLayout = viewBinding.errorLayout
        listaAlertas = viewBinding.listaAlertas
        logo = viewBinding.logo
        progressBar = viewBinding.progressBar
        configurar = viewBinding.configurar

        isLayoutReady = true
    }

    private fun getAlerts() {

        showLoading()
        // If the fragment is detached, context is null and no request starts, and the overlay
        // stays as showLoading left it.
        context?.let { NotificationsService(it, this).start() }
    }

    private fun showError(
        errorImg: Int,
        errorMsg: String,
        showButton: Boolean,
        buttonText: String
    ) {
        // Posted to the main thread so the views can be touched whichever thread delivers the
        // callback.
        requireActivity().runOnUiThread {
            progressBar.visibility = View.GONE
            logo.visibility = View.GONE
            errorLayout.imagenError.setImageResource(errorImg)
            errorLayout.textoError.text = errorMsg

            // INVISIBLE keeps the button's space in the layout, so the image and text do not shift
            // when it is hidden.
            if (showButton) {
                errorLayout.botonError.visibility = View.VISIBLE
            } else {
                errorLayout.botonError.visibility = View.INVISIBLE
            }

            // Text and listener are set even when the button is hidden, so they are ready if a
            // later call shows it.
            errorLayout.botonError.text = buttonText
            errorLayout.botonError.setOnClickListener {
                showLoginOrSetting()
            }

            listaAlertas.visibility = View.GONE
            errorLayout.root.visibility = View.VISIBLE
        }
    }

    private fun showLoginOrSetting() {
        // A logged-in user goes to the alert settings; anyone else is sent into the login flow
        // instead.
        if (mainViewModel.isLogged(requireContext())) {
            val intent = Intent(requireContext(), ConfigurarAlertasActivity::class.java)
            requireContext().startActivity(intent)
        } else {
            mainViewModel.loginInAuth0(requireContext())
        }

    }

    private fun hideError() {
        // Skipped when detached, because requireActivity would throw there.
        if (isAdded && activity != null) {
            requireActivity().runOnUiThread {
                errorLayout.root.visibility = View.GONE
                logo.visibility = View.VISIBLE
                listaAlertas.visibility = View.VISIBLE
            }
        }
    }

    private fun showLoading() {
        if (isAdded && activity != null) {
            requireActivity().runOnUiThread {
                // Shown at once, so the overlay is seen while it fades in.
                loadingLayout.visibility = View.VISIBLE
                // Fades alpha up to 1; if the overlay is already opaque, the animation changes
                // nothing visible.
                loadingLayout.animate()
                    .alpha(1f)
                    .setDuration(animationDuration.toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            loadingLayout.visibility = View.VISIBLE
                        }
                    })
            }
        }

    }

    private fun hideLoading() {
        if (isAdded && activity != null) {
            requireActivity().runOnUiThread {
                // Visibility drops to GONE only in onAnimationEnd, so the fade-out is seen before
                // the overlay leaves the layout.
                loadingLayout.animate()
                    .alpha(0f)
                    .setDuration(animationDuration.toLong())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            loadingLayout.visibility = View.GONE
                        }
                    })
            }
        }

    }

    /**
     * Returns null instead of throwing when detached, so itemClick can skip navigation with a null
     * check.
     */
    private fun getAppContext(): Context? {

        return if (this.activity != null && isAdded) {
            requireContext()
        } else {
            null
        }
    }


    override fun onSuccessGetNotifications(alerts: List<Alert>) {
        // Ignored when detached, since every branch below needs the activity or its context.
        if (isAdded && activity != null) {
            hideLoading()

            alertas = alerts

            if (alertas.isNotEmpty()) {
                hideError()

                // A new adapter and layout manager are made on each successful load, with the
                // fragment as the click handler.
                val adapter =
                    AlertsAdapter(
                        requireContext(),
                        alertas,
                        this
                    )
                listaAlertas.adapter = adapter
                listaAlertas.layoutManager = LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL,
                    false
                )

                // Ids of alerts already read, stored under "key_read_alerts"; an empty set is used
                // when nothing is stored.
                val listaIdsAlertasLeidas = sharedPreferencesHelper.getStringSet(
                    "key_read_alerts", setOf()
                )

                val unreadCount = alertas.size

                for (alert in alertas) {
                    var read = false
                    for (readId in listaIdsAlertasLeidas) {
                        if (alert._id == readId) {
                            read = true
                            break
                        }
                    }
                    if (read) continue
                }

            } else {
                // An empty list shows the no-alerts message; the configure text is passed, but the
                // button stays hidden because showButton is false.
                val res = activity?.resources
                if (res != null) {
                    val error = res.getString(R.string.text_no_alertas)
                    val errorButton = res.getString(R.string.alertas_configurar)

                    showError(R.drawable.ic_alerta_gris_new, error, false, errorButton)
                }


            }
        }
    }

    override fun onError(tag: String, t: Throwable) {
        // The configure entry is hidden after a failed request.
        activity?.runOnUiThread { configurar.visibility = View.GONE }
        hideLoading()
        val errorStr = activity?.resources?.getString(R.string.error_api_alertas)
        // Logs under the tag given by the caller, with the same message the user sees.
        Log.e(tag, errorStr, t)
        val res = activity?.resources
        if (res != null) {
            val errorStr = res.getString(R.string.error_api_alertas)
            // No button is shown, so its text is left empty.
            showError(
                R.drawable.ic_alerta_gris, errorStr, false, ""
            )
        }


    }

    override fun itemClick(url: String, id: String) {
        if (isAdded && context != null) {
            // The id is marked as read before navigation, even if no Activity is started
            // afterwards.
            ArticleIdHelper.addIdToReadList(id, requireContext(), )
        }

        getAppContext()?.let {

            // Whitelisted URLs open in the in-app WebViewActivity through the "navigation_url"
            // extra; any other URL goes to ACTION_VIEW, so the system picks a handler.
            val intent: Intent = if (URLHelper.belongsWhitelist(it, url)) {
                Intent(requireContext(), WebViewActivity::class.java).apply {
                    putExtra("navigation_url", url)
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            startActivity(intent)
        }

    }

}
