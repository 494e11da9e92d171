/*
 * Gives typed access to the views of the activity_guardados layout: an app bar, two buttons, two
 * image views, three ConstraintLayout containers, a RecyclerView, a ProgressBar, a RadioGroup with
 * two radio buttons, a SwipeRefreshLayout and two text views. inflate creates the layout and hands
 * its root to bind, which looks up each of the sixteen required views by id under the root. The
 * first view missing in bind's fixed order makes it throw NullPointerException naming that id.
 * Otherwise every field holds a non-null view for the binding's whole life.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unused")
public final class ActivityGuardadosBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, while every child view is a public
   * final field set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button botonBorrarTodas;

  @NonNull
  public final Button botonError;

  @NonNull
  public final ImageView imagenError;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutGuardados;

  @NonNull
  public final RecyclerView listaNotas;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoLeidas;

  @NonNull
  public final RadioButton radioTodas;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textoError;

  @NonNull
  public final TextView tituloError;

  /**
   * Only bind calls this constructor, after it has confirmed that every view exists, which is why
   * all parameters can be marked NonNull.
   */
  private ActivityGuardadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button botonBorrarTodas,
      @NonNull Button botonError, @NonNull ImageView imagenError,
      @NonNull ConstraintLayout layoutError, @NonNull ConstraintLayout layoutGuardados,
      @NonNull RecyclerView listaNotas, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView logo, @NonNull ProgressBar progressBar, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNoLeidas, @NonNull RadioButton radioTodas,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textoError,
      @NonNull TextView tituloError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.botonBorrarTodas = botonBorrarTodas;
    this.botonError = botonError;
    this.imagenError = imagenError;
    this.layoutError = layoutError;
    this.layoutGuardados = layoutGuardados;
    this.listaNotas = listaNotas;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.radioNoLeidas = radioNoLeidas;
    this.radioTodas = radioTodas;
    this.swipeContainer = swipeContainer;
    this.textoError = textoError;
    this.tituloError = tituloError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, typed as ConstraintLayout because bind cast it before
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivityGuardadosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the inflater use the parent for layout
    // params without attaching, and bind then works on the same root in both cases. parent must be
    // non-null whenever attachToParent is true, since it is dereferenced then.
    View root = inflater.inflate(R.layout.activity_guardados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardadosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // The labeled block lets any failed lookup break straight to the error code that follows. id
    // is assigned before each search, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null instead of throwing when nothing matches; every null check below depends on that.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.botonBorrarTodas;
      Button botonBorrarTodas = ViewBindings.findChildViewById(rootView, id);
      if (botonBorrarTodas == null) {
        break missingId;
      }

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

      id = R.id.layoutError;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutGuardados;
      ConstraintLayout layoutGuardados = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardados == null) {
        break missingId;
      }

      id = R.id.listaNotas;
      RecyclerView listaNotas = ViewBindings.findChildViewById(rootView, id);
      if (listaNotas == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RadioGroup is looked up from the root like every other view, not as a parent of the
      // radio buttons that follow.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The radio buttons are also searched from the root, so they are found wherever they sit
      // under it, whether or not they are inside radioGroup.
      id = R.id.radioNoLeidas;
      RadioButton radioNoLeidas = ViewBindings.findChildViewById(rootView, id);
      if (radioNoLeidas == null) {
        break missingId;
      }

      id = R.id.radioTodas;
      RadioButton radioTodas = ViewBindings.findChildViewById(rootView, id);
      if (radioTodas == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is checked after the radio buttons. If both it and a radio button
      // were missing, the error would name the radio button, because the first missing id in this
      // order wins.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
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

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view is
      // another type. The sixteen arguments must follow the private constructor's parameter order
      // exactly, since several share a type and a swap would still compile.
      return new ActivityGuardadosBinding((ConstraintLayout) rootView, appBarLayout,
          botonBorrarTodas, botonError, imagenError, layoutError, layoutGuardados, listaNotas,
          loadingLayout, logo, progressBar, radioGroup, radioNoLeidas, radioTodas, swipeContainer,
          textoError, tituloError);
    }
    // Reached only through a break, so id still holds the missing view's id. getResourceName turns
    // it into a readable name such as com.zalnenor.clarin365:id/textoError for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
