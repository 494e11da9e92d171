/*
 * Lists navigation history URLs in a RecyclerView, with each row showing its position and its URL
 * string. The list is kept by reference, so the caller must notify the adapter after changing it.
 * Each row reads its own index at bind time rather than receiving it from onBindViewHolder.
 */
package com.zalnenor.clarin365.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.clarin365.databinding.HistorialNavegacionListItemBinding;

import java.util.List;

/**
 * HistorialNavegacionAdapter
 *
 * Adapter to fill the list of the navigation history.
 */
@SuppressWarnings("unused")
public class HistorialNavegacionAdapter extends RecyclerView.Adapter<HistorialNavegacionAdapter.ViewHolder> {

    private final List<String> mHistorial;

    public HistorialNavegacionAdapter(List<String> historial) {
        mHistorial = historial;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistorialNavegacionListItemBinding binding = HistorialNavegacionListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@Nullable HistorialNavegacionAdapter.ViewHolder holder, int position) {
        // Passes only the URL; the row works out its own index through getAdapterPosition inside
        // bind.
        holder.bind(mHistorial.get(position));
    }

    @Override
    public int getItemCount() {
        return mHistorial.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mUrl;
        private final TextView mPosition;

        public ViewHolder(HistorialNavegacionListItemBinding binding) {
            super(binding.getRoot());
            mUrl = binding.url;
            mPosition = binding.position;
        }

        public void bind(String url) {
            // Concatenating with an empty string turns the int position into text. Positions count
            // from 0, so the third URL in the list shows "2".
            mPosition.setText("" + getAdapterPosition());
            mUrl.setText(url);
        }

    }
}
