/*
 * Binds the dialog_app_info layout, a ConstraintLayout root holding six TextView children. inflate
 * creates the view tree and passes its root to bind. bind finds each child by id and only then
 * calls the private constructor, so every public field is non-null. Any missing id ends in a
 * NullPointerException that names it.
 */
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

public final class DialogAppInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView authId;

  @NonNull
  public final TextView fcmToken;

  @NonNull
  public final TextView labelAuth;

  @NonNull
  public final TextView labelFCM;

  @NonNull
  public final TextView labelVersion;

  /**
   * Only bind reaches this constructor, after each of the six TextViews has been found.
   */
  private DialogAppInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView authId, @NonNull TextView fcmToken, @NonNull TextView labelAuth,
      @NonNull TextView labelFCM, @NonNull TextView labelVersion) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.authId = authId;
    this.fcmToken = fcmToken;
    this.labelAuth = labelAuth;
    this.labelFCM = labelFCM;
    this.labelVersion = labelVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout parameters are not
   * resolved and nothing is attached.
   */
  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout rather than the parent, which
    // bind needs. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break from any check jumps straight to the error path after the block, with id still set
    // to the id that failed.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.authId;
      TextView authId = ViewBindings.findChildViewById(rootView, id);
      if (authId == null) {
        break missingId;
      }

      id = R.id.fcmToken;
      TextView fcmToken = ViewBindings.findChildViewById(rootView, id);
      if (fcmToken == null) {
        break missingId;
      }

      id = R.id.labelAuth;
      TextView labelAuth = ViewBindings.findChildViewById(rootView, id);
      if (labelAuth == null) {
        break missingId;
      }

      id = R.id.labelFCM;
      TextView labelFCM = ViewBindings.findChildViewById(rootView, id);
      if (labelFCM == null) {
        break missingId;
      }

      id = R.id.labelVersion;
      TextView labelVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      // The cast runs after the six lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when all children exist.
      return new DialogAppInfoBinding((ConstraintLayout) rootView, appVersion, authId, fcmToken,
          labelAuth, labelFCM, labelVersion);
    }
    // The message uses the resource name, such as "com.zalnenor.clarin365:id/fcmToken", rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
