/*
 * Gives code typed, non-null references to the eight children of the activity_ticket layout, among
 * them an EditText, a Spinner, a Button and a ShimmerFrameLayout. inflate builds the tree from
 * that layout and calls bind, and code that already has the tree calls bind directly. bind checks
 * each id in the order listed and throws NullPointerException naming the first one not found.
 * Otherwise it passes all views to the private constructor, so a half-filled binding never exists.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonTicketsActivity;

  @NonNull
  public final EditText editTextTicketsActivity;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  /**
   * ShimmerFrameLayout comes from the com.facebook.shimmer library; this class only finds it and
   * neither starts nor stops it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerWebActivity;

  @NonNull
  public final Spinner spinnerTicketsActivity;

  @NonNull
  public final TextView textView;

  private ActivityTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonTicketsActivity,
      @NonNull EditText editTextTicketsActivity, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView logo, @NonNull ShimmerFrameLayout shimmerWebActivity,
      @NonNull Spinner spinnerTicketsActivity, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonTicketsActivity = buttonTicketsActivity;
    this.editTextTicketsActivity = editTextTicketsActivity;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.shimmerWebActivity = shimmerWebActivity;
    this.spinnerTicketsActivity = spinnerTicketsActivity;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true the parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order decides the error: with both logo and textView absent, logo is checked first and is
    // the id reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonTicketsActivity;
      Button buttonTicketsActivity = ViewBindings.findChildViewById(rootView, id);
      if (buttonTicketsActivity == null) {
        break missingId;
      }

      id = R.id.editTextTicketsActivity;
      // Assigned to EditText without a check, so a view with this id but of another class fails
      // with ClassCastException here, not with the missing-view error.
      EditText editTextTicketsActivity = ViewBindings.findChildViewById(rootView, id);
      if (editTextTicketsActivity == null) {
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

      id = R.id.shimmerWebActivity;
      ShimmerFrameLayout shimmerWebActivity = ViewBindings.findChildViewById(rootView, id);
      if (shimmerWebActivity == null) {
        break missingId;
      }

      id = R.id.spinnerTicketsActivity;
      Spinner spinnerTicketsActivity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTicketsActivity == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root element; otherwise ClassCastException is
      // thrown after all eight lookups succeed.
      return new ActivityTicketBinding((ConstraintLayout) rootView, appBarLayout,
          buttonTicketsActivity, editTextTicketsActivity, loadingLayout, logo, shimmerWebActivity,
          spinnerTicketsActivity, textView);
    }
    // getResourceName gives the package:type/entry name, such as
    // com.zalnenor.clarin365:id/textView, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
