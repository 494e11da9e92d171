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
 * View binding for R.layout.profile_sections_list_item, one section of the profile menu: its text
 * and the arrow beside it.
 */
public final class ProfileSectionsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView textoMenu;

  private ProfileSectionsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView symbol, @NonNull TextView textoMenu) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.textoMenu = textoMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSectionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSectionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; the parent only lends its
    // layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_sections_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSectionsListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in alphabetical order of field name; the first one
    // missing breaks out with its id kept for the message.
    int id;
    missingId: {
      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.textoMenu;
      TextView textoMenu = ViewBindings.findChildViewById(rootView, id);
      if (textoMenu == null) {
        break missingId;
      }

      // A root of another type than ConstraintLayout throws ClassCastException here.
      return new ProfileSectionsListItemBinding((ConstraintLayout) rootView, symbol, textoMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
