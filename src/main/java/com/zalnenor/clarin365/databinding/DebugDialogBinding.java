/*
 * Holds typed references to the views of the debug_dialog layout, whose root is a ScrollView, so
 * callers can reach its buttons, text inputs, list and text views without calling findViewById
 * themselves. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. bind resolves every child id before it builds the object, so a returned instance
 * never holds a null view. If the layout lacks any listed id, bind throws instead, and a root that
 * is not a ScrollView fails at the cast once all children are found.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Fields are public, final and set once, so a binding is a fixed view of one inflated tree;
 * inflating again gives a new binding with new views.
 */
public final class DebugDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cargarURL;

  @NonNull
  public final Button copiarFCM;

  @NonNull
  public final Button enviarPush;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final RecyclerView listaHistorial;

  @NonNull
  public final TextInputEditText nuevaUrl;

  @NonNull
  public final TextInputEditText pushUrl;

  @NonNull
  public final TextInputLayout pushUrlTextField;

  @NonNull
  public final Button reset;

  @NonNull
  public final TextInputLayout textField;

  @NonNull
  public final TextView urlActual;

  /**
   * view, view2 and view3 are typed only as View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private DebugDialogBinding(@NonNull ScrollView rootView, @NonNull Button cargarURL,
      @NonNull Button copiarFCM, @NonNull Button enviarPush, @NonNull TextView label,
      @NonNull TextView label2, @NonNull RecyclerView listaHistorial,
      @NonNull TextInputEditText nuevaUrl, @NonNull TextInputEditText pushUrl,
      @NonNull TextInputLayout pushUrlTextField, @NonNull Button reset,
      @NonNull TextInputLayout textField, @NonNull TextView urlActual, @NonNull View view,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.cargarURL = cargarURL;
    this.copiarFCM = copiarFCM;
    this.enviarPush = enviarPush;
    this.label = label;
    this.label2 = label2;
    this.listaHistorial = listaHistorial;
    this.nuevaUrl = nuevaUrl;
    this.pushUrl = pushUrl;
    this.pushUrlTextField = pushUrlTextField;
    this.reset = reset;
    this.textField = textField;
    this.urlActual = urlActual;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds the binding with no parent, so the root is not attached and its layout_ attributes are
   * not resolved against any container.
   */
  @NonNull
  public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the root gets layout parameters suited to it. attachToRoot
    // stays false so that the inflater returns the layout's own root and not the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.debug_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere. id is declared outside the labelled block so
   * that its last value survives a break.
   */
  @NonNull
  public static DebugDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return at the end of the block and falls through to the throw, so only a
    // full pass reaches the constructor.
    missingId: {
      id = R.id.cargarURL;
      Button cargarURL = ViewBindings.findChildViewById(rootView, id);
      if (cargarURL == null) {
        break missingId;
      }

      id = R.id.copiarFCM;
      Button copiarFCM = ViewBindings.findChildViewById(rootView, id);
      if (copiarFCM == null) {
        break missingId;
      }

      id = R.id.enviarPush;
      Button enviarPush = ViewBindings.findChildViewById(rootView, id);
      if (enviarPush == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.listaHistorial;
      RecyclerView listaHistorial = ViewBindings.findChildViewById(rootView, id);
      if (listaHistorial == null) {
        break missingId;
      }

      id = R.id.nuevaUrl;
      TextInputEditText nuevaUrl = ViewBindings.findChildViewById(rootView, id);
      if (nuevaUrl == null) {
        break missingId;
      }

      id = R.id.pushUrl;
      TextInputEditText pushUrl = ViewBindings.findChildViewById(rootView, id);
      if (pushUrl == null) {
        break missingId;
      }

      id = R.id.pushUrlTextField;
      TextInputLayout pushUrlTextField = ViewBindings.findChildViewById(rootView, id);
      if (pushUrlTextField == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.textField;
      TextInputLayout textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.urlActual;
      TextView urlActual = ViewBindings.findChildViewById(rootView, id);
      if (urlActual == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast comes after all fifteen lookups, so a root of the wrong type shows up as a
      // ClassCastException only when every child id was present.
      return new DebugDialogBinding((ScrollView) rootView, cargarURL, copiarFCM, enviarPush, label,
          label2, listaHistorial, nuevaUrl, pushUrl, pushUrlTextField, reset, textField, urlActual,
          view, view2, view3);
    }
    // Turns the numeric id into a readable name for the message, such as
    // "com.zalnenor.clarin365:id/reset".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, in which
    // case that exception replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
