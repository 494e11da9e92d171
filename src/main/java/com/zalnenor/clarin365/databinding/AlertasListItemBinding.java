package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;

/**
 * View binding for R.layout.alertas_list_item, one row of the alerts list: date, title, brief and
 * an optional photo.
 */
public final class AlertasListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertBrief;

  @NonNull
  public final TextView alertDate;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView imagen;

  private AlertasListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertBrief,
      @NonNull TextView alertDate, @NonNull TextView alertTitle, @NonNull ImageView imagen) {
    this.rootView = rootView;
    this.alertBrief = alertBrief;
    this.alertDate = alertDate;
    this.alertTitle = alertTitle;
    this.imagen = imagen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertasListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertasListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; the parent only lends its
    // layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.alertas_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertasListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in alphabetical order of field name; the first one
    // missing breaks out with its id kept for the message.
    int id;
    missingId: {
      id = R.id.alertBrief;
      TextView alertBrief = ViewBindings.findChildViewById(rootView, id);
      if (alertBrief == null) {
        break missingId;
      }

      id = R.id.alertDate;
      TextView alertDate = ViewBindings.findChildViewById(rootView, id);
      if (alertDate == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      // A root of another type than ConstraintLayout throws ClassCastException here.
      return new AlertasListItemBinding((ConstraintLayout) rootView, alertBrief, alertDate,
          alertTitle, imagen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
