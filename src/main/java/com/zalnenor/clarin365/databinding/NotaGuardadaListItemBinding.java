/*
 * Binds the saved-article row layout to typed fields. Inflate turns the layout into views and
 * passes the root to bind, which looks up eight required children by id. A caller may also call
 * bind directly on a row that is already inflated. Every field is final and set once by the
 * private constructor, so bind is the only way to get an instance. If any child is missing, bind
 * throws instead of returning a binding with gaps.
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

/**
 * View binding for R.layout.nota_guardada_list_item, one saved article: photo, texts, the share
 * buttons and the delete button.
 */
public final class NotaGuardadaListItemBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which is typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autor;

  @NonNull
  public final Button delete;

  @NonNull
  public final ImageView imagen;

  @NonNull
  public final Button share;

  @NonNull
  public final Button shareFacebook;

  @NonNull
  public final Button shareTwitter;

  @NonNull
  public final TextView tema;

  @NonNull
  public final TextView titular;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private NotaGuardadaListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autor,
      @NonNull Button delete, @NonNull ImageView imagen, @NonNull Button share,
      @NonNull Button shareFacebook, @NonNull Button shareTwitter, @NonNull TextView tema,
      @NonNull TextView titular) {
    this.rootView = rootView;
    this.autor = autor;
    this.delete = delete;
    this.imagen = imagen;
    this.share = share;
    this.shareFacebook = shareFacebook;
    this.shareTwitter = shareTwitter;
    this.tema = tema;
    this.titular = titular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotaGuardadaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the row detached, with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotaGuardadaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; the parent only lends its
    // layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.nota_guardada_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the row is added, so a missing child throws while the row is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static NotaGuardadaListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in alphabetical order of field name; the first one
    // missing breaks out with its id kept for the message.
    int id;
    // A break skips the return and reaches the throw below, with id still holding the lookup that
    // failed. For example, if autor and delete are found but imagen is absent, id is R.id.imagen
    // at the break and the message names that id.
    missingId: {
      id = R.id.autor;
      TextView autor = ViewBindings.findChildViewById(rootView, id);
      if (autor == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareFacebook;
      Button shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.shareTwitter;
      Button shareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (shareTwitter == null) {
        break missingId;
      }

      id = R.id.tema;
      TextView tema = ViewBindings.findChildViewById(rootView, id);
      if (tema == null) {
        break missingId;
      }

      id = R.id.titular;
      TextView titular = ViewBindings.findChildViewById(rootView, id);
      if (titular == null) {
        break missingId;
      }

      // A root of another type than ConstraintLayout throws ClassCastException here.
      return new NotaGuardadaListItemBinding((ConstraintLayout) rootView, autor, delete, imagen,
          share, shareFacebook, shareTwitter, tema, titular);
    }
    // getResourceName yields the package:type/entry form, for example ending in "id/imagen", so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means a caller never holds a binding with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
