/*
 * Gives typed access to the font_size_bottom_sheet layout: a SeekBar and four TextViews under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind either finds all five children
 * and returns a binding whose fields are all non-null, or throws naming the first absent id.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;

public final class FontSizeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fontSize;

  /**
   * Typed as SeekBar, so callers can read and set its progress directly; the binding itself
   * attaches no listener.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sizeBig;

  @NonNull
  public final TextView sizeSmall;

  @NonNull
  public final TextView textHint;

  /**
   * Only bind calls this, and only once every argument has been found.
   */
  private FontSizeBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fontSize, @NonNull SeekBar seekBar, @NonNull TextView sizeBig,
      @NonNull TextView sizeSmall, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.fontSize = fontSize;
    this.seekBar = seekBar;
    this.sizeBig = sizeBig;
    this.sizeSmall = sizeSmall;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor sized by layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSizeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards still gives an attached
    // tree, while keeping the returned view the sheet's own root for bind.
    View root = inflater.inflate(R.layout.font_size_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSizeBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run fontSize, seekBar, sizeBig, sizeSmall, textHint; if both sizeBig and textHint
    // were absent, the message would name sizeBig.
    missingId: {
      id = R.id.fontSize;
      TextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sizeBig;
      TextView sizeBig = ViewBindings.findChildViewById(rootView, id);
      if (sizeBig == null) {
        break missingId;
      }

      id = R.id.sizeSmall;
      TextView sizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (sizeSmall == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a wrong root type throws
      // ClassCastException only on an otherwise complete layout.
      return new FontSizeBottomSheetBinding((ConstraintLayout) rootView, fontSize, seekBar, sizeBig,
          sizeSmall, textHint);
    }
    // Example message: "Missing required view with ID: com.zalnenor.clarin365:id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
