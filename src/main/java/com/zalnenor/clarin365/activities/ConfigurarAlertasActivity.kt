/*
 * Shows the notification settings screen, with authors and topics in two vertical lists. onCreate
 * caches the toolbar and both RecyclerViews from the binding and sets up the toolbar. It then
 * starts one author request and one topic request, with this activity receiving their results.
 * Each success callback builds its own list when its data arrives, so the two lists fill
 * independently and in either order. Any request error shows a dialog whose button closes the
 * screen.
 */
package com.zalnenor.clarin365.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.clarin365.R
import com.zalnenor.clarin365.adapters.AuthorsAdapter
import com.zalnenor.clarin365.adapters.TopicsAdapter
import com.zalnenor.clarin365.databinding.ActivityConfigurarAlertasBinding
import com.zalnenor.clarin365.helpers.AnalyticsHelper
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.model.GenericResponse
import com.zalnenor.clarin365.rest.presenters.AuthorsPresenter
import com.zalnenor.clarin365.rest.presenters.TopicsPresenter
import com.zalnenor.clarin365.rest.responses.AuthorsResponse
import com.zalnenor.clarin365.rest.responses.GenericDeleteResponse
import com.zalnenor.clarin365.rest.responses.TopicsResponse
import com.zalnenor.clarin365.rest.services.AuthorsService
import com.zalnenor.clarin365.rest.services.TopicsService
import com.zalnenor.clarin365.utils.Utils
import com.google.android.material.appbar.MaterialToolbar

class ConfigurarAlertasActivity : AppCompatActivity(), AuthorsPresenter, TopicsPresenter {

    private lateinit var _binding: ActivityConfigurarAlertasBinding

    private lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    private lateinit var recyclerAuthors: RecyclerView
    private lateinit var recyclerTopics: RecyclerView
    private lateinit var appBar: MaterialToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsHelper.log(this, "Alertas/Configurar")
        _binding = ActivityConfigurarAlertasBinding.inflate(layoutInflater)
        setContentView(_binding.root)
        sharedPreferencesHelper = SharedPreferencesHelper(this)
        // initViews must run before setupAppBar, which reads appBar; swapping them throws because
        // the lateinit field is still unset.
        initViews()
        setupAppBar()
        // The requests start only after the views are cached, because their success callbacks
        // write into recyclerAuthors and recyclerTopics.
        AuthorsService(this, this, "").startGet()
        TopicsService(this, this, "").startGet()

        // Light theme only: dark bar icons keep the bars readable over the white status bar set
        // below.
        if(!Utils.isDarkTheme(this)) {
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).apply {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }
            window.statusBarColor = getColor(R.color.white)
        }
    }

    private fun initViews() {
        appBar = _binding.toolbarConfigurarAlertas.toolbar
        recyclerAuthors = _binding.recyclerAutores
        recyclerTopics = _binding.recyclerTemas
    }

    private fun setupAppBar() {
        appBar.title = "Notificaciones"
        appBar.setNavigationOnClickListener {
            this.finish()
        }
        // Installing the toolbar as the support action bar makes the up arrow enabled next appear,
        // and sends its press to onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(appBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up closes the screen, but the method still returns whatever super reports rather
            // than true.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the adapter, a vertical layout manager and a divider when topics arrive; an empty
     * list leaves the list blank without an error.
     */
    override fun onSuccessGetTopics(topics: List<TopicsResponse>) {
        val adapter = TopicsAdapter(this, topics, this)
        recyclerTopics.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerTopics.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(recyclerTopics.context, linearLayoutManager.orientation)
        recyclerTopics.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Same setup as the topics list, applied to the authors list.
     */
    override fun onSuccessGetAuthors(authors: List<AuthorsResponse>) {
        val adapter = AuthorsAdapter(this, authors, this)
        recyclerAuthors.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerAuthors.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(recyclerAuthors.context, linearLayoutManager.orientation)
        recyclerAuthors.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Both requests share this handler. Neither tag nor t is inspected, so every failure shows the
     * same generic message. runOnUiThread builds the dialog on the UI thread whichever thread
     * reports the error. Dismissing the dialog ends the activity, so one failed request closes the
     * screen even if the other list loaded.
     */
    override fun onError(tag: String, t: Throwable) {
        this.runOnUiThread {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.error_title))
                .setMessage(resources.getString(R.string.error_service))
                .setNeutralButton(resources.getString(R.string.button_dismiss)) { _, _ ->
                    finish()
                }
            builder.show()
        }
    }

    /**
     * The presenter interfaces require these callbacks; a delete or put reply changes nothing on
     * this screen.
     */
    override fun onSuccessDelete(response: GenericDeleteResponse) {
    }

    override fun onSuccessPut(response: GenericResponse) {  }

}
