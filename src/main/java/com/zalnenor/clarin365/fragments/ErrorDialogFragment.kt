/*
 * Shows a full-screen error dialog with an image, title, subtitle and one button, which back
 * presses and outside taps cannot close. newInstance stores the four display values in the
 * arguments bundle, which survives re-creation, but keeps the button listener only in a field.
 * onViewCreated fills the views from the arguments and chooses the button action: the given
 * listener if there is one, else refreshMain. With no arguments at all, the button finishes the
 * activity. After the fragment manager re-creates the dialog, the field is null, so the button
 * falls back to refreshMain.
 */
package com.zalnenor.clarin365.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalnenor.clarin365.activities.MainActivity
import com.zalnenor.clarin365.databinding.FullscreenErrorDialogBinding
import com.zalnenor.clarin365.utils.Utils

class ErrorDialogFragment : DialogFragment() {
    private lateinit var _binding: FullscreenErrorDialogBinding

    companion object {
        const val TAG = "ErrorDialogFragment"
        private const val kIMG = "IMG"
        private const val kTITLE = "TITLE"
        private const val kSUBTITLE = "SUBTITLE"
        private const val kBUTTONTEXT = "BUTTONTEXT"

        @JvmStatic
        fun newInstance(
            errorImg: Int,
            errorTitle: String,
            errorSubtitle: String,
            buttonText: String,
            buttonClick: View.OnClickListener? = null
        ) = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(kIMG, errorImg)
                putString(kTITLE, errorTitle)
                putString(kSUBTITLE, errorSubtitle)
                putString(kBUTTONTEXT, buttonText)
            }
            this.buttonClick = buttonClick
        }
    }

    /**
     * Set by newInstance or setButtonClick. It must be set before onViewCreated runs, since the
     * listener is attached only there.
     */
    private var buttonClick: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        _binding = FullscreenErrorDialogBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            _binding.imagenError.setImageResource(requireArguments().getInt(kIMG))
            _binding.tituloError.text = requireArguments().getString(kTITLE)
            _binding.textoError.text = requireArguments().getString(kSUBTITLE)
            _binding.botonError.text = requireArguments().getString(kBUTTONTEXT)
            if (buttonClick == null)
                _binding.botonError.setOnClickListener { refreshMain() }
            else
                _binding.botonError.setOnClickListener(buttonClick)
        } else {
            _binding.botonError.setOnClickListener { activity?.finish() }
        }

    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Runs in onStart because the dialog's window exists by then. Stretching it to
            // MATCH_PARENT in both directions makes the dialog cover the screen.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setButtonClick(listener: View.OnClickListener) {
        buttonClick = listener
    }

    private fun refreshMain() {
        // Offline, the tap does nothing and the dialog stays open, since it cannot be cancelled.
        // Online, CLEAR_TOP brings up MainActivity and removes the activities above it if one is
        // already in the task.
        if (Utils.isOnline(requireContext())) {
            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
    }
}
