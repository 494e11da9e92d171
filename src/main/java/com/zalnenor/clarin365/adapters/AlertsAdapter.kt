/*
 * Shows a list of alerts in a RecyclerView, one inflated row per Alert. The adapter hands each row
 * its alert, the context and the AlertsItemClick callback. The row fills in title, date and text,
 * and shows the date and the image only when they have content. Taps are forwarded to the callback
 * with the alert's link and id.
 */
package com.zalnenor.clarin365.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zalnenor.clarin365.databinding.AlertasListItemBinding
import com.zalnenor.clarin365.model.Alert
import com.bumptech.glide.Glide

class AlertsAdapter (
    private val context: Context, private val listaAlertas:List<Alert>, private val itemClick: AlertsItemClick)
    : RecyclerView.Adapter<AlertsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AlertasListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes listaAlertas directly, so it must stay below getItemCount, which is
        // the size of that same list.
        holder.bind(listaAlertas[position], this.context, this.itemClick)
    }

    override fun getItemCount(): Int {
        return listaAlertas.size
    }

    class ViewHolder(viewBinding: AlertasListItemBinding): RecyclerView.ViewHolder(viewBinding.root) {
        var root: ConstraintLayout = viewBinding.root
        var title: TextView = viewBinding.alertTitle
        var date: TextView = viewBinding.alertDate
        var brief: TextView = viewBinding.alertBrief
        var photo: ImageView = viewBinding.imagen

        fun bind(alert: Alert, context: Context, listener: AlertsItemClick) {

            title.text = alert.title
            date.text = alert.date
            brief.text = alert.text
            // Visibility is reset to the defaults on every bind because rows are recycled. Without
            // this, a row that once hid its date or showed a photo would keep that state for the
            // next alert.
            photo.visibility = View.GONE
            date.visibility = View.VISIBLE

            if (alert.date.isEmpty()) {
                date.visibility = View.GONE
            }
            if (!alert.photo.isEmpty()) {
                photo.visibility = View.VISIBLE
                // Glide loads the photo string into the ImageView asynchronously, tied to the
                // given context.
                Glide.with(context).load(alert.photo).into(photo)
            }

            // The tap listener is installed only when both link and id are non-null.
            if (alert.link != null && alert.id != null) {
                root.setOnClickListener {
                    listener.itemClick(alert.link!!, alert._id!!);
                }
            } else {
                // A reused row drops the previous alert's click.
                root.setOnClickListener(null)
            }
        }
    }

}
