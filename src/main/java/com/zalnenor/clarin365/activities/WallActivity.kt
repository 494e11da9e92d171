/*
 * Shows a blocking wall screen, either a paywall or a subscriber-only wall, built from the remote
 * configuration's image, title and HTML text for the wall type named in the launching intent.
 * onCreate picks the wall and builds the views, and finishes at once when no wall applies.
 * onResume attaches the login-result observer. The subscribed button logs the user out and sets a
 * flag, so the next resume starts a fresh login and closes this screen. A "yes" login result
 * restarts MainActivity in a new task, and any other result ends the process.
 */
package com.zalnenor.clarin365.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider

import com.zalnenor.clarin365.R
import com.zalnenor.clarin365.databinding.ActivityWallBinding
import com.zalnenor.clarin365.helpers.AnalyticsHelper
import com.zalnenor.clarin365.model.MainViewModel
import com.zalnenor.clarin365.model.UserWall
import com.zalnenor.clarin365.model.firebase.Config
import com.zalnenor.clarin365.utils.ConfigurationManager
import com.zalnenor.clarin365.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import kotlin.system.exitProcess

class WallActivity: AppCompatActivity() {

    /**
     * Read once when the activity is constructed; when it is null, setupUserWall leaves _wall
     * unset.
     */
    private val _config: Config? = ConfigurationManager.getInstance().config
    private lateinit var _binding: ActivityWallBinding
    private lateinit var _wallType: String
    private lateinit var _wall: UserWall
    private lateinit var _mainViewModel: MainViewModel
    /**
     * Set by the subscribed button, then consumed and cleared on the next onResume.
     */
    private var _switchUser = false

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate (savedInstanceState)
        _binding = ActivityWallBinding.inflate (layoutInflater)
        // The launching intent must carry an extras bundle; when the WALL key is missing, the
        // paywall is used.
        _wallType = intent.extras!!.getString ("WALL", "PAY_WALL")
        setupUserWall ()
        // No configuration, or a wall type it has no wall for: there is nothing to show.
        if (!::_wall.isInitialized) {
            finish ()
            return
        }
        setupViews ()
        setContentView(_binding.root)
    }

    override fun onResume() {
        super.onResume()
        // setupViews uses this only inside the subscribed click handler, which can fire only after
        // this resume has run.
        _mainViewModel = ViewModelProvider (this).get (MainViewModel::class.java)
        // The previous resume's observer is replaced, so each login result is handled once.
        _mainViewModel.loginSuccessful.removeObservers (this)
        _mainViewModel.loginSuccessful.observe (this) { onLoginAttempted(it) }
        if (_switchUser) {
            _switchUser = false
            // Starts a new login after the earlier logout and closes this wall; the result reaches
            // onLoginAttempted through the observer set above.
            _mainViewModel.loginInAuth0 (this)
            finish ()
        }
    }

    // Any result other than a successful login closes the app entirely
    internal fun onLoginAttempted (loginResult: String) =
        when (loginResult) {
            "yes" -> refreshMain ()
            else -> {
                finish ()
                exitProcess (0)
            }
        }
    /**
     * When offline, nothing happens. The flags clear the back stack, so MainActivity starts as the
     * only activity in a new task.
     */
    private fun refreshMain () {
        if (Utils.isOnline (this)) {
            val intent = Intent (this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity (intent)
        }
    }
    private fun setupUserWall () {
        if (_config != null) {
            var screenName = ""
            // Any other wall type leaves _wall unset, so onCreate finishes, but analytics is still
            // logged with an empty screen name.
            when (_wallType) {
                "PAY_WALL" -> {
                    _wall = UserWall(
                        image = _config.paywall.image,
                        title = _config.paywall.title,
                        text = _config.paywall.text
                    )
                    screenName = "Muro: Cantidad de notas"
                }
                "SUBSCRIBER_WALL" -> {
                    _wall = UserWall(
                        image = _config.subscriptionwall.image,
                        title = _config.subscriptionwall.title,
                        text = _config.subscriptionwall.text
                    )
                    screenName = "Muro: Contenido exclusivo"
                }
            }
            AnalyticsHelper.log (this,screenName)
        }
    }

    private fun setupViews () {
        Glide.with(this)
            .asDrawable()
            .load(_wall.image)
            .listener(object : RequestListener<Drawable> {
                // Shows an error message and returns false so Glide still handles the failure on
                // the target; the progress bar stays visible.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    Snackbar.make (
                        _binding.root,
                        resources.getString (R.string.error_image),
                        Snackbar.LENGTH_LONG
                    ).show ()
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true below tells Glide the resource is already handled, so the
                    // drawable is set here by hand and the progress bar is hidden.
                    _binding.wallImage.setImageDrawable(resource)
                    _binding.progressBar.visibility = View.GONE
                    return true
                }
            })
            .into (_binding.wallImage)
        // Each wall has its own title view and container. The other container is made INVISIBLE,
        // so it still takes layout space. The subscriber wall gets a light gray bar colour and the
        // paywall a fixed red.
        if (_wallType == "SUBSCRIBER_WALL") {
            _binding.subscriberwallTitle.text = _wall.title
            _binding.subscriberWall.visibility = View.VISIBLE
            _binding.payWall.visibility = View.INVISIBLE
            setupToolbarColors(getColor(R.color.lightest_gray))
        } else {
            _binding.paywallTitle.text = _wall.title
            _binding.subscriberWall.visibility = View.INVISIBLE
            _binding.payWall.visibility = View.VISIBLE
            setupToolbarColors(Color.parseColor("#BC272D"))
        }
        // The configured text is HTML; legacy mode separates block-level elements with blank
        // lines.
        _binding.wallText.text = Html.fromHtml(_wall.text, Html.FROM_HTML_MODE_LEGACY)
        _binding.dismiss.setOnClickListener { finish () }
        // Logout calls refreshMain when it completes, and _switchUser makes the following onResume
        // start a fresh login.
        _binding.isSubscribed.setOnClickListener {
            _mainViewModel.logoutAuth0 (this) { refreshMain() }
            _switchUser = true
        }
        _binding.wallText.visibility = View.VISIBLE
        _binding.dismiss.visibility = View.VISIBLE
        _binding.isSubscribed.visibility = View.VISIBLE
    }

    /**
     * The suppression covers the deprecated window colour and system UI flag APIs used below.
     */
    @Suppress("DEPRECATION")
    private fun setupToolbarColors (color: Int) {
        runOnUiThread {
            // In dark theme the system bars are left untouched. Only the light gray colour
            // switches the bar icons to dark, through the insets controller on Android 11 and
            // later or through the legacy flags before that.
            if (!Utils.isDarkTheme (this)) {
                if (color == getColor(R.color.lightest_gray)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val windowInsetsController =
                            WindowCompat.getInsetsController(window, window.decorView)
                        windowInsetsController.isAppearanceLightStatusBars = true
                        windowInsetsController.isAppearanceLightNavigationBars = true
                    } else {
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                }
                // In light theme this colour is applied for either wall, while the red leaves the
                // current icon appearance as it is.
                window.statusBarColor = color
            }
        }
    }
}
