/*
 * Binds fullscreen_error_dialog, a ConstraintLayout root exposed as layoutError, together with a
 * Button, two ImageViews and two TextViews. It follows the FullscreenErrorBinding pattern with two
 * more children, logo and tituloError. bind finds the five children by id, takes layoutError from
 * the root by cast, and builds the binding only when nothing is missing.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;

public final class FullscreenErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonError;

  @NonNull
  public final ImageView imagenError;

  /**
   * Always the same object as rootView; bind passes the one root for both.
   */
  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textoError;

  @NonNull
  public final TextView tituloError;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private FullscreenErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonError, @NonNull ImageView imagenError,
      @NonNull ConstraintLayout layoutError, @NonNull ImageView logo, @NonNull TextView textoError,
      @NonNull TextView tituloError) {
    this.rootView = rootView;
    this.botonError = botonError;
    this.imagenError = imagenError;
    this.layoutError = layoutError;
    this.logo = logo;
    this.textoError = textoError;
    this.tituloError = tituloError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the dialog layout's own root rather
    // than the parent, which bind requires.
    View root = inflater.inflate(R.layout.fullscreen_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenErrorDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.botonError;
      Button botonError = ViewBindings.findChildViewById(rootView, id);
      if (botonError == null) {
        break missingId;
      }

      id = R.id.imagenError;
      ImageView imagenError = ViewBindings.findChildViewById(rootView, id);
      if (imagenError == null) {
        break missingId;
      }

      // This cast comes before the logo, textoError and tituloError lookups, so a root of the
      // wrong type throws ClassCastException before those ids are checked.
      ConstraintLayout layoutError = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textoError;
      TextView textoError = ViewBindings.findChildViewById(rootView, id);
      if (textoError == null) {
        break missingId;
      }

      id = R.id.tituloError;
      TextView tituloError = ViewBindings.findChildViewById(rootView, id);
      if (tituloError == null) {
        break missingId;
      }

      // layoutError and rootView receive the same object, so getRoot() and layoutError return the
      // same view.
      return new FullscreenErrorDialogBinding((ConstraintLayout) rootView, botonError, imagenError,
          layoutError, logo, textoError, tituloError);
    }
    // Example message: "Missing required view with ID: com.zalnenor.clarin365:id/tituloError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
