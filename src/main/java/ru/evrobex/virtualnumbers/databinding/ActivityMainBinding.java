/*
 * View binding for the main activity layout. inflate turns the layout into views, and bind looks
 * up each required child by id and holds them, together with the drawer-layout root, in one
 * immutable object. If any child is missing, bind throws a NullPointerException naming that id
 * rather than returning a partial binding.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import ru.evrobex.virtualnumbers.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView backToCall;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FragmentContainerView drawerContent;

  /**
   * Holds the same object as the private root, not a child view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerMenu;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull TextView backToCall,
      @NonNull BottomNavigationView bottomNav, @NonNull FragmentContainerView drawerContent,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView drawerMenu,
      @NonNull LinearLayout error, @NonNull Button errorButton, @NonNull TextView errorText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backToCall = backToCall;
    this.bottomNav = bottomNav;
    this.drawerContent = drawerContent;
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    this.error = error;
    this.errorButton = errorButton;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a standalone view tree with no parent attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind runs on the inflated root itself; a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id set to the
    // first view that was not found.
    missingId: {
      id = R.id.back_to_call;
      TextView backToCall = ViewBindings.findChildViewById(rootView, id);
      if (backToCall == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.drawer_content;
      FragmentContainerView drawerContent = ViewBindings.findChildViewById(rootView, id);
      if (drawerContent == null) {
        break missingId;
      }

      // The root itself is the drawer layout, so this cast throws ClassCastException if the
      // layout's root is any other type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_menu;
      NavigationView drawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object fills both the private root and the public drawerLayout field.
      return new ActivityMainBinding((DrawerLayout) rootView, backToCall, bottomNav, drawerContent,
          drawerLayout, drawerMenu, error, errorButton, errorText, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
