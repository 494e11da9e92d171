package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;

/**
 * View binding for R.layout.activity_wall: the pay wall and subscriber wall headers, which share
 * one place and of which WallActivity shows one, the wall image with its progress bar, the html
 * text and the two buttons.
 */
public final class ActivityWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final Button isSubscribed;

  /**
   * Shown for PAY_WALL; subscriberWall takes its place otherwise.
   */
  @NonNull
  public final ConstraintLayout payWall;

  @NonNull
  public final TextView paywallTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout subscriberWall;

  @NonNull
  public final TextView subscriberwallTitle;

  @NonNull
  public final ImageView wallImage;

  @NonNull
  public final TextView wallText;

  private ActivityWallBinding(@NonNull LinearLayout rootView, @NonNull Button dismiss,
      @NonNull Button isSubscribed, @NonNull ConstraintLayout payWall,
      @NonNull TextView paywallTitle, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout subscriberWall, @NonNull TextView subscriberwallTitle,
      @NonNull ImageView wallImage, @NonNull TextView wallText) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.isSubscribed = isSubscribed;
    this.payWall = payWall;
    this.paywallTitle = paywallTitle;
    this.progressBar = progressBar;
    this.subscriberWall = subscriberWall;
    this.subscriberwallTitle = subscriberwallTitle;
    this.wallImage = wallImage;
    this.wallText = wallText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back; the parent only lends its
    // layout params. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in alphabetical order of field name; the first one
    // missing breaks out with its id kept for the message.
    int id;
    missingId: {
      id = R.id.dismiss;
      Button dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.isSubscribed;
      Button isSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (isSubscribed == null) {
        break missingId;
      }

      id = R.id.payWall;
      ConstraintLayout payWall = ViewBindings.findChildViewById(rootView, id);
      if (payWall == null) {
        break missingId;
      }

      id = R.id.paywallTitle;
      TextView paywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (paywallTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subscriberWall;
      ConstraintLayout subscriberWall = ViewBindings.findChildViewById(rootView, id);
      if (subscriberWall == null) {
        break missingId;
      }

      id = R.id.subscriberwallTitle;
      TextView subscriberwallTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriberwallTitle == null) {
        break missingId;
      }

      id = R.id.wallImage;
      ImageView wallImage = ViewBindings.findChildViewById(rootView, id);
      if (wallImage == null) {
        break missingId;
      }

      id = R.id.wallText;
      TextView wallText = ViewBindings.findChildViewById(rootView, id);
      if (wallText == null) {
        break missingId;
      }

      // A root of another type than LinearLayout throws ClassCastException here.
      return new ActivityWallBinding((LinearLayout) rootView, dismiss, isSubscribed, payWall,
          paywallTitle, progressBar, subscriberWall, subscriberwallTitle, wallImage, wallText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
