/*
 * Shows a debug dialog that drives a WebViewWrapper. It shows the current URL, loads a typed URL
 * or the configured base URL, lists the wrapper's navigation history, copies the Firebase
 * Messaging token to the clipboard, and posts a local test notification that opens MainActivity
 * with a chosen URL. Every load calls addHistorialNavegacion before loadUrl, so the history list
 * records it. All views and listeners are wired once in onCreateDialog from the constructor
 * arguments.
 */
package com.zalnenor.clarin365.fragments

import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.clarin365.R
import com.zalnenor.clarin365.activities.MainActivity
import com.zalnenor.clarin365.activities.WebViewWrapper
import com.zalnenor.clarin365.adapters.HistorialNavegacionAdapter
import com.zalnenor.clarin365.databinding.DebugDialogBinding
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper
import com.zalnenor.clarin365.helpers.URLHelper
import com.zalnenor.clarin365.utils.ConfigurationManager
import com.zalnenor.clarin365.utils.Utils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicInteger

/**
 * Builds its dialog from the WebViewWrapper, Context and LayoutInflater passed in here, not from
 * the fragment's own context or inflater. The fragment manager re-creates it (rotation, a restarted
 * process) without them, and it then closes.
 */
class DebugDialogFragment(webView: WebViewWrapper? = null, context: Context? = null, layoutInflater: LayoutInflater? = null) : DialogFragment(){

    /**
     * Set only by init, and only when all three constructor arguments are non-null. onCreate
     * checks this field to tell whether the fragment was built with them.
     */
    private lateinit var _webView: WebViewWrapper
    private lateinit var _context: Context
    private lateinit var _layoutInflater: LayoutInflater

    companion object {
        const val TAG = "DebugDialogFragment"
    }

    /**
     * If any argument is null, none of the three fields is set, so they are either all initialized
     * or none is.
     */
    init {
        if (webView != null && context != null && layoutInflater != null) {
            _webView = webView
            _context = context
            _layoutInflater = layoutInflater
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning showsDialog off before dismiss keeps the fragment from calling onCreateDialog,
        // which would read the uninitialized fields and throw.
        if (!::_webView.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A new counter is made for each dialog, so notification ids run 0, 1, 2… and restart at 0
        // when the dialog is built again. Posting with an id already shown replaces that
        // notification.
        val notificationIds = AtomicInteger()
        val builder = MaterialAlertDialogBuilder(_context)
        val binding = DebugDialogBinding.inflate(_layoutInflater)

        val sharedPreferences = SharedPreferencesHelper(_context)

        // Both fields start with the current URL, so the user can edit it instead of typing a full
        // address.
        binding.urlActual.setText(_webView.url)
        binding.nuevaUrl.setText(_webView.url)

        binding.cargarURL.setOnClickListener {
            // An empty field loads nothing, but the dialog is still dismissed below.
            if (binding.nuevaUrl.text.toString() != "") {
                _webView.addHistorialNavegacion(binding.nuevaUrl.text.toString())
                _webView.loadUrl(binding.nuevaUrl.text.toString())
            }

            dialog?.dismiss()
        }

        binding.reset.setOnClickListener {
            // Reset goes back to the configured base URL after passing it through
            // URLHelper.rewrite, and records it in the history like a typed URL.
            val url = URLHelper.rewrite(ConfigurationManager.getInstance().config.base_url)
            _webView.addHistorialNavegacion(url)
            _webView.loadUrl(url)
            dialog?.dismiss()
        }

        val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.listaHistorial.layoutManager = linearLayoutManager

        val historialNavegacionAdapter = HistorialNavegacionAdapter(_webView.getHistorialNavegacion())
        binding.listaHistorial.adapter = historialNavegacionAdapter

        binding.copiarFCM.setOnClickListener {
            // The token arrives asynchronously. On failure only a warning is logged and nothing is
            // copied.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("HomeFragment", "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                val token = task.result
                Utils.copyStringToClipboard(context, "FCM Token", token)
            }
        }

        // Default push URL, shown in the field and used when the field is left empty.
        val pushUrl = "https://staging.example/viajes-y-turismo/transporte/central-de-pasajes"

        binding.pushUrlTextField.editText!!.setText(pushUrl)

        binding.enviarPush.setOnClickListener {
            val channelId = "2"

            val name = "Debug"
            val descriptionText = "Canal de debug para notificaciones push"
            // High importance and public lockscreen visibility let the test notification appear as
            // a heads-up and on the lock screen. Registering the same channel id again on a later
            // tap does not create a second channel.
            val importance = NotificationManager.IMPORTANCE_HIGH
            // create the NotificationChannel
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = descriptionText
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // register the channel with the system
            val notificationManager =
                requireActivity().getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
            val notificacionIntent = Intent(requireActivity(), MainActivity::class.java)


            val pushUrlString = binding.pushUrl.text!!.toString().ifEmpty { pushUrl }

            notificacionIntent.putExtra(
                "navigation_url",
                if (pushUrlString.contains("http")) pushUrlString else "http://$pushUrlString"
            )
            // Marks the intent as coming from a push, next to the navigation_url extra.
            notificacionIntent.putExtra("key_from_push", true)

            // The stack builder puts MainActivity's declared parent activities ahead of it, so
            // Back from the opened screen follows that chain.
            val stackBuilder = TaskStackBuilder.create(requireContext())
            stackBuilder.addNextIntentWithParentStack(notificacionIntent)

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across taps and
            // replaces its extras, so earlier test notifications open the latest URL.
            // FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it.
            val pendingNotificacionIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            var notificacionPush =
                NotificationCompat.Builder(requireContext(), channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("Notificación de prueba")
                    .setContentText("Esta notificación fue enviada desde el menu Debug")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pendingNotificacionIntent)


            val notificationId = notificationIds.getAndIncrement()
            with(NotificationManagerCompat.from(requireContext())) {
                // notificationId is a unique int for each notification that you must define.
                notify(notificationId, notificacionPush.build())
            }
        }

        // The dialog shows only the inflated layout; the builder adds no title or buttons.
        builder.setView(binding.root)
        return builder.create()
    }

}
