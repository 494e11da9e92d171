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
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * View binding for R.layout.configurar_alertas_list_item, one author or topic row with its follow
 * switch.
 */
public final class ConfigurarAlertasListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final MaterialSwitch toggle;

  private ConfigurarAlertasListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitulo, @NonNull TextView titulo, @NonNull MaterialSwitch toggle) {
    this.rootView = rootView;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigurarAlertasListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigurarAlertasListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; the parent only lends its
    // layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.configurar_alertas_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigurarAlertasListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in alphabetical order of field name; the first one
    // missing breaks out with its id kept for the message.
    int id;
    missingId: {
      id = R.id.subtitulo;
      TextView subtitulo = ViewBindings.findChildViewById(rootView, id);
      if (subtitulo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // A root of another type than ConstraintLayout throws ClassCastException here.
      return new ConfigurarAlertasListItemBinding((ConstraintLayout) rootView, subtitulo, titulo,
          toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
