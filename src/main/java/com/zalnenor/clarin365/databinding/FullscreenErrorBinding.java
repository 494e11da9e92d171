/*
 * Binds fullscreen_error, whose ConstraintLayout root is itself exposed as layoutError, next to a
 * Button, an ImageView and a TextView. Besides its own inflate path, FragmentAlertasBinding calls
 * bind on the root of an included copy of this layout, so bind has to work on a root it did not
 * inflate. Three children are looked up by id, and a missing one throws a NullPointerException
 * that names it.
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

public final class FullscreenErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonError;

  @NonNull
  public final ImageView imagenError;

  /**
   * The same object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final TextView textoError;

  /**
   * Only bind calls this, passing the root twice: once as rootView and once as layoutError.
   */
  private FullscreenErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button botonError,
      @NonNull ImageView imagenError, @NonNull ConstraintLayout layoutError,
      @NonNull TextView textoError) {
    this.rootView = rootView;
    this.botonError = botonError;
    this.imagenError = imagenError;
    this.layoutError = layoutError;
    this.textoError = textoError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fullscreen_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast for layoutError throws
   * ClassCastException.
   */
  @NonNull
  public static FullscreenErrorBinding bind(@NonNull View rootView) {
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

      // layoutError is the root itself, and findChildViewById searches only below the root, so it
      // is taken by cast and its id is not checked. A root of the wrong type fails here, after the
      // first two lookups and before textoError.
      ConstraintLayout layoutError = (ConstraintLayout) rootView;

      id = R.id.textoError;
      TextView textoError = ViewBindings.findChildViewById(rootView, id);
      if (textoError == null) {
        break missingId;
      }

      return new FullscreenErrorBinding((ConstraintLayout) rootView, botonError, imagenError,
          layoutError, textoError);
    }
    // Example message: "Missing required view with ID: com.zalnenor.clarin365:id/textoError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
