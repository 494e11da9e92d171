/*
 * Lists topics, each with a follow switch, and mirrors the authors list. Each row shows the topic
 * name and frequency and sets the switch from the follow flag. A TopicsService built with the
 * topic's key and the shared presenter is then bound to the switch. Switching it on calls startPut
 * and switching it off calls startDelete.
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
import com.zalnenor.clarin365.rest.presenters.TopicsPresenter
import com.zalnenor.clarin365.rest.responses.TopicsResponse
import com.zalnenor.clarin365.rest.services.TopicsService
import com.google.android.material.materialswitch.MaterialSwitch

class TopicsAdapter (
    private val context: Context,
    private val listaTemas:List<TopicsResponse>,
    val presenter: TopicsPresenter
) : RecyclerView.Adapter<TopicsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ConfigurarAlertasListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes listaTemas directly and must be below getItemCount.
        holder.bind(this.context, listaTemas[position], this.presenter)
    }

    override fun getItemCount(): Int {
        return listaTemas.size
    }

    class ViewHolder(viewBinding: ConfigurarAlertasListItemBinding): RecyclerView.ViewHolder(viewBinding.root) {
        var root: ConstraintLayout = viewBinding.root
        var title: TextView = viewBinding.titulo
        var frecuency: TextView = viewBinding.subtitulo
        var toggle: MaterialSwitch = viewBinding.toggle

        fun bind(context: Context, topic: TopicsResponse, presenter: TopicsPresenter) {
            title.text = topic.name
            frecuency.text = topic.frecuency
            // Detach the listener of a recycled row before restoring the switch state
            toggle.setOnCheckedChangeListener(null)
            // No listener is attached at this point, so restoring the state sends no request.
            // Otherwise the previous topic's listener would fire for the recycled row.
            toggle.isChecked = topic.follow
            frecuency.visibility = View.VISIBLE

            // The subtitle is hidden when the frequency is empty. It is reset to visible on every
            // bind so a recycled row does not stay hidden.
            if (topic.frecuency.isEmpty()) {
                frecuency.visibility = View.GONE
            }

            // A new service per bind captures this topic's key, so toggles always reach the topic
            // that is currently displayed.
            val service = TopicsService(context, presenter, topic.key)
            toggle.setOnCheckedChangeListener { _, isChecked ->
                when (isChecked) {
                    true -> {service.startPut()}
                    false -> {service.startDelete()}
                }
            }
        }
    }
}
