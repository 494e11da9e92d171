/*
 * Gives code typed references to the four children of the activity_onboarding layout: two buttons,
 * a ViewPager and a CircleIndicator. inflate builds the tree and calls bind. bind checks each id
 * in turn and throws NullPointerException naming the first one not found. Otherwise it builds the
 * instance through the private constructor.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalnenor.clarin365.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button finish;

  /**
   * Only found here; nothing in this class connects it to the onboarding pager.
   */
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ViewPager onboarding;

  @NonNull
  public final Button skip;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button finish,
      @NonNull CircleIndicator indicator, @NonNull ViewPager onboarding, @NonNull Button skip) {
    this.rootView = rootView;
    this.finish = finish;
    this.indicator = indicator;
    this.onboarding = onboarding;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order: with both finish and skip absent, finish is checked first and is
    // the one reported.
    missingId: {
      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.onboarding;
      ViewPager onboarding = ViewBindings.findChildViewById(rootView, id);
      if (onboarding == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout, even after all
      // four lookups succeed.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, finish, indicator,
          onboarding, skip);
    }
    // Reached only via a break, so id still holds the first absent view's id, shown by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
