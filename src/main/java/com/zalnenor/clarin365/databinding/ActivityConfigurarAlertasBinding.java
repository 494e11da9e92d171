/*
 * Holds typed references to the views of the activity_configurar_alertas layout, so callers avoid
 * repeated lookups. inflate builds the layout and passes its root to bind. bind finds each
 * required view by id among the root's descendants and wraps the included toolbar in its own
 * ToolbarSectionBinding. If any required view is absent, bind stops at the first one in its fixed
 * order and throws NullPointerException naming that id. The layout and this class must therefore
 * keep the same ids.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unused")
public final class ActivityConfigurarAlertasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView labelEditor;

  @NonNull
  public final TextView labelTemas;

  @NonNull
  public final ConstraintLayout layoutAutores;

  @NonNull
  public final ConstraintLayout layoutTemas;

  @NonNull
  public final RecyclerView recyclerAutores;

  @NonNull
  public final RecyclerView recyclerTemas;

  /**
   * Nested binding for the included toolbar layout, built by ToolbarSectionBinding.bind from the
   * toolbar's root view.
   */
  @NonNull
  public final ToolbarSectionBinding toolbarConfigurarAlertas;

  private ActivityConfigurarAlertasBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView labelEditor,
      @NonNull TextView labelTemas, @NonNull ConstraintLayout layoutAutores,
      @NonNull ConstraintLayout layoutTemas, @NonNull RecyclerView recyclerAutores,
      @NonNull RecyclerView recyclerTemas,
      @NonNull ToolbarSectionBinding toolbarConfigurarAlertas) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.labelEditor = labelEditor;
    this.labelTemas = labelTemas;
    this.layoutAutores = layoutAutores;
    this.layoutTemas = layoutTemas;
    this.recyclerAutores = recyclerAutores;
    this.recyclerTemas = recyclerTemas;
    this.toolbarConfigurarAlertas = toolbarConfigurarAlertas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the top view of the layout.
    return rootView;
  }

  @NonNull
  public static ActivityConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurarAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToParent false, so it can build layout params from
    // the parent without attaching. The view is then added by hand, and bind sees the same root
    // either way. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_configurar_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurarAlertasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's ability to reference concrete types.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it. Because
    // id is set before each search, it names the missing view when the jump happens.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's descendants and returns null instead of throwing
      // when nothing matches; each null check relies on this.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.labelEditor;
      TextView labelEditor = ViewBindings.findChildViewById(rootView, id);
      if (labelEditor == null) {
        break missingId;
      }

      id = R.id.labelTemas;
      TextView labelTemas = ViewBindings.findChildViewById(rootView, id);
      if (labelTemas == null) {
        break missingId;
      }

      id = R.id.layoutAutores;
      ConstraintLayout layoutAutores = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutores == null) {
        break missingId;
      }

      id = R.id.layoutTemas;
      ConstraintLayout layoutTemas = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemas == null) {
        break missingId;
      }

      id = R.id.recyclerAutores;
      RecyclerView recyclerAutores = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAutores == null) {
        break missingId;
      }

      id = R.id.recyclerTemas;
      RecyclerView recyclerTemas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemas == null) {
        break missingId;
      }

      id = R.id.toolbar_configurar_alertas;
      View toolbarConfigurarAlertas = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConfigurarAlertas == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and only then handed to ToolbarSectionBinding.bind,
      // so its own child views are resolved by that binding.
      ToolbarSectionBinding binding_toolbarConfigurarAlertas = ToolbarSectionBinding.bind(toolbarConfigurarAlertas);

      // The cast requires the layout's top view to be a ConstraintLayout; any other type makes it
      // throw ClassCastException. The arguments must follow the private constructor's parameter
      // order.
      return new ActivityConfigurarAlertasBinding((ConstraintLayout) rootView, appBarLayout,
          labelEditor, labelTemas, layoutAutores, layoutTemas, recyclerAutores, recyclerTemas,
          binding_toolbarConfigurarAlertas);
    }
    // Reached only through a break, so id is the first required view not found, reported as a name
    // like com.zalnenor.clarin365:id/labelEditor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
