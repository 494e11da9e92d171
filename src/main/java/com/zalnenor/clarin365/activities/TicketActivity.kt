/*
 * Runs a claim form: the user picks a category in a spinner, types a description and taps the
 * button, which validates both inputs and then sends a TicketRequest through TicketService. The
 * request pairs the user's two inputs with app and device values read from AppInfoHelper. The
 * activity implements TicketPresenter, so the onSuccess and onError callbacks at the end are where
 * results are handled. onSuccess clears the form and shows a toast. onError shows an error dialog
 * and leaves the inputs in place.
 */
package com.zalnenor.clarin365.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider

import com.zalnenor.clarin365.R
import com.zalnenor.clarin365.components.CustomSpinnerAdapter
import com.zalnenor.clarin365.databinding.ActivityTicketBinding
import com.zalnenor.clarin365.databinding.ToolbarSectionBinding
import com.zalnenor.clarin365.helpers.AppInfoHelper
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.model.GenericResponse
import com.zalnenor.clarin365.model.MainViewModel
import com.zalnenor.clarin365.rest.presenters.TicketPresenter
import com.zalnenor.clarin365.rest.requests.TicketRequest
import com.zalnenor.clarin365.rest.services.TicketService
import com.zalnenor.clarin365.utils.Utils
import com.auth0.android.result.UserProfile

class TicketActivity : AppCompatActivity(), TicketPresenter {

    // View Binding
    private lateinit var _binding: ActivityTicketBinding

    // UI Vars
    private lateinit var _loadingLayout: ConstraintLayout
    private lateinit var _toolbar: Toolbar
    private lateinit var _spinnerAdapter: SpinnerAdapter
    private lateinit var _spinner: Spinner
    private lateinit var _buttonClaim: Button
    private lateinit var _claimEditText: EditText

    // User Info Vars
    private var mUserProfile: UserProfile? = null

    // App Vars
    private var mAnimDuration: Int = 0
    private lateinit var mSharedPreferencesHelper: SharedPreferencesHelper

    // ViewModel
    private lateinit var mMainViewModel: MainViewModel

    /**
     * Built in onCreate from the view model; checkInputs reads every app and device field of the
     * request from it.
     */
    private lateinit var mAppInfoHelper: AppInfoHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTicketBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        // The system's medium animation time in milliseconds, used as the fade length in
        // hideLoading.
        mAnimDuration = resources.getInteger(android.R.integer.config_mediumAnimTime)
        mSharedPreferencesHelper = SharedPreferencesHelper(this)
        // Scoped to this activity, so the same MainViewModel instance comes back after a
        // configuration change.
        mMainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mUserProfile = mMainViewModel.getUserData(this)
        // Must be set before initViews attaches the click listener, because checkInputs reads it
        // on every tap.
        mAppInfoHelper = AppInfoHelper(this, mMainViewModel)

        initViews()
        initAppbar()
    }

    private fun initViews() {
        _loadingLayout = _binding.loadingLayout
        val claimOptions = resources.getStringArray(R.array.claims_options)

        _spinner = _binding.spinnerTicketsActivity
        _spinnerAdapter = CustomSpinnerAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            claimOptions,
        )
        // Options come from the claims_options string array, shown with the system dropdown row
        // layout.
        _spinner.adapter = _spinnerAdapter

        _claimEditText = _binding.editTextTicketsActivity
        _buttonClaim = _binding.buttonTicketsActivity
        _buttonClaim.setOnClickListener { checkInputs() }
    }

    /**
     * Checks run in order and stop at the first failure, so at most one error dialog appears per
     * tap; a request is built only when both checks pass.
     */
    private fun checkInputs() {
        val currentSpinnerValue = _spinner.selectedItem.toString()
        // An unchosen category is detected by comparing the selected item's text with the hint
        // string, not by its position.
        if (currentSpinnerValue == getString(R.string.claims_spinner_hint)) {
            showDialogError(getString(R.string.claims_spinner_empty))
            return
        }

        val claimDescription = _claimEditText.text
        // Trimming makes a whitespace-only entry such as "   " count as empty, but the text put
        // into the request is the original, untrimmed value.
        if (claimDescription.trim().isEmpty()) {
            showDialogError(getString(R.string.claims_description_empty))
            return
        }

        // A new service is created for each valid tap, with this activity passed as both
        // constructor arguments.
        val ticketService = TicketService(this, this)
        ticketService.startSendTicket(
            TicketRequest(
                mAppInfoHelper.appName,
                mAppInfoHelper.versionName,
                mAppInfoHelper.status,
                _claimEditText.text.toString(),
                _spinner.selectedItem.toString(),
                mAppInfoHelper.email,
                mAppInfoHelper.platform,
                mAppInfoHelper.deviceNameAndModel,
                "",
                mAppInfoHelper.osVersion,
                mAppInfoHelper.deviceResolution,
                mAppInfoHelper.wifiStatus,
                0.0,
                0.0,
            ),
        )
    }

    /**
     * Builds a new dialog on every call; its single button only dismisses it.
     */
    private fun showDialogError(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Error")
        builder.setMessage(message)
        builder.setPositiveButton("Aceptar") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun initAppbar() {
        // Clears whatever the layout placed in the app bar first, so the inflated toolbar is its
        // only child.
        _binding.appBarLayout.removeAllViews()
        val toolbarBinding: ToolbarSectionBinding =
            ToolbarSectionBinding.inflate(layoutInflater)
        _binding.appBarLayout.addView(toolbarBinding.root)
        _toolbar = toolbarBinding.toolbar

        _toolbar.title = resources.getString(R.string.claims)

        // Only a light theme changes the bars: it sets the status bar colour and asks for dark
        // status and navigation bar icons. A dark theme keeps the window defaults.
        if (!Utils.isDarkTheme(this)) {
            this.window.statusBarColor = this.resources.getColor(
                R.color.toolbar_home,
            )
            // From API 30 the insets controller sets the light-bar appearance; older versions use
            // the systemUiVisibility flags instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController =
                    ViewCompat.getWindowInsetsController(this.window.decorView)
                if (windowInsetsController != null) {
                    windowInsetsController.isAppearanceLightStatusBars = true
                    windowInsetsController.isAppearanceLightNavigationBars = true
                }
            } else {
                this.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        // The toolbar's navigation button closes this screen.
        _toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Fades the loading overlay to fully transparent over mAnimDuration, then sets it to GONE so
     * it no longer takes up layout space.
     */
    private fun hideLoading() {
        _loadingLayout.animate()
            .alpha(0f)
            .setDuration(mAnimDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    _loadingLayout.visibility = View.GONE
                }
            })
    }

    private fun resetInputs() {
        _claimEditText.text.clear()
        // Puts the spinner back on its first entry.
        _spinner.setSelection(0)
    }

    override fun onSuccess(response: GenericResponse) {
        resetInputs()
        Toast.makeText(this, R.string.claims_service_successful, Toast.LENGTH_SHORT).show()
    }

    /**
     * Errors are logged (nothing when the throwable has no localized message) and shown, and the
     * inputs stay for another try.
     */
    override fun onError(tag: String, t: Throwable) {
        t.localizedMessage?.let { message ->
            Log.e(tag, message)
        }
        // Posted to the UI thread so the dialog is shown from the main thread, whichever thread
        // delivers the error.
        runOnUiThread { showDialogError(getString(R.string.error_service)) }
    }
}
