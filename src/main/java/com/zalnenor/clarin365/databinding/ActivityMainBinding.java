/*
 * Gives activity code typed references to the views of the activity_main layout, whose root
 * element is a DrawerLayout. inflate builds the tree and forwards it to bind. bind looks up each
 * required child in turn, throws NullPointerException naming the first absent one, and otherwise
 * passes everything to the private constructor. The drawer itself is never looked up: it is the
 * root, so the drawerLayout field and getRoot() return the same object.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.components.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Same object as rootView, exposed as a public field alongside the other views.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * CustomViewPager is this app's own class; bind only finds it by id and checks its type through
   * the assignment.
   */
  @NonNull
  public final CustomViewPager mainPager;

  @NonNull
  public final ImageView suscribe;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout constraintLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull CustomViewPager mainPager,
      @NonNull ImageView suscribe) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.mainPager = mainPager;
    this.suscribe = suscribe;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Five ids are checked here in order, and the first absent one is the one the exception names.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root needs no lookup or null check. This cast runs before mainPager and suscribe are
      // checked, so a root that is not a DrawerLayout throws ClassCastException even if those two
      // views are also absent.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainPager;
      CustomViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.suscribe;
      ImageView suscribe = ViewBindings.findChildViewById(rootView, id);
      if (suscribe == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, appBarLayout, bottomNavigation,
          constraintLayout, drawerLayout, mainPager, suscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
