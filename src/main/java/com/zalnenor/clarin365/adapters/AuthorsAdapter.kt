/*
 * Lists authors, each with a switch for following them. Every bound row shows the name and
 * frequency and sets the switch from the author's follow flag. The switch is wired to an
 * AuthorsService built for that author's key: turning it on calls startPut and turning it off
 * calls startDelete. The presenter passed to the adapter is given to each of those services.
 */
package com.zalnenor.clarin365.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.clarin365.databinding.ConfigurarAlertasListItemBinding
import com.zalnenor.clarin365.rest.presenters.AuthorsPresenter
import com.zalnenor.clarin365.rest.responses.AuthorsResponse
import com.zalnenor.clarin365.rest.services.AuthorsService
import com.google.android.material.materialswitch.MaterialSwitch

class AuthorsAdapter (
    val context: Context,
    private val listaAutores:List<AuthorsResponse>,
    val presenter: AuthorsPresenter
) : RecyclerView.Adapter<AuthorsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ConfigurarAlertasListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes listaAutores directly, so it must be below getItemCount.
        holder.bind(this.context, listaAutores[position], this.presenter)
    }

    override fun getItemCount(): Int {
        return listaAutores.size
    }

    class ViewHolder(viewBinding: ConfigurarAlertasListItemBinding): RecyclerView.ViewHolder(viewBinding.root) {
        var root: ConstraintLayout = viewBinding.root
        var title: TextView = viewBinding.titulo
        var frecuency: TextView = viewBinding.subtitulo
        var toggle: MaterialSwitch = viewBinding.toggle

        fun bind(context: Context, author: AuthorsResponse, presenter: AuthorsPresenter) {
            title.text = author.name
            frecuency.text = author.frecuency
            // Detach the listener of a recycled row before restoring the switch state
            toggle.setOnCheckedChangeListener(null)
            // Since the listener was removed first, this restore triggers no service call. With
            // the old listener still attached, it would send a put or delete for the author
            // previously bound to this row.
            toggle.isChecked = author.follow
            frecuency.visibility = View.VISIBLE

            // An empty frequency hides the subtitle instead of leaving a blank line, and the reset
            // above undoes this for the next author.
            if (author.frecuency.isEmpty()) {
                frecuency.visibility = View.GONE
            }

            // A fresh service is built on each bind and captures this author's key, so the switch
            // always acts on the author currently shown in the row.
            val service = AuthorsService(context, presenter, author.key)
            toggle.setOnCheckedChangeListener { _, isChecked ->
                when (isChecked) {
                    true -> {service.startPut()}
                    false -> {service.startDelete()}
                }
            }
        }
    }
}
