package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;

/**
 * View binding for R.layout.historial_navegacion_list_item, one entry of the navigation history:
 * its position and url.
 */
public final class HistorialNavegacionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView url;

  private HistorialNavegacionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView position, @NonNull TextView url) {
    this.rootView = rootView;
    this.position = position;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorialNavegacionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorialNavegacionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; the parent only lends its
    // layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.historial_navegacion_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorialNavegacionListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in alphabetical order of field name; the first one
    // missing breaks out with its id kept for the message.
    int id;
    missingId: {
      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // A root of another type than ConstraintLayout throws ClassCastException here.
      return new HistorialNavegacionListItemBinding((ConstraintLayout) rootView, position, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
