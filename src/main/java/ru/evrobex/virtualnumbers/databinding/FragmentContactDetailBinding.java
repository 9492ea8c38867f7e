/*
 * Binds the fragment_contact_detail layout, whose root is a RelativeLayout. inflate builds the
 * tree and passes its root to bind, which finds eight views by id. The view under the player id is
 * wrapped in a nested PlayerBinding, and the constructor stores that binding in player1 instead of
 * the view itself. Callers reach the toolbar, tabs, pager and buttons through the public fields
 * and the nested binding through player1.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.evrobex.virtualnumbers.R;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final ViewPager pager;

  /**
   * Holds a binding, not a view: bind passes the view found under R.id.player to
   * PlayerBinding.bind and stores the result here.
   */
  @NonNull
  public final PlayerBinding player1;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentContactDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton back, @NonNull ImageButton menu,
      @NonNull ViewPager pager, @NonNull PlayerBinding player1, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.menu = menu;
    this.pager = pager;
    this.player1 = player1;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation. Attaching happens in the next step, so
    // bind always gets the layout's RelativeLayout root and never parent.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The resource ids use underscores (app_bar, toolbar_layout) while the fields use camel
      // case. Renaming an id in the layout means changing the R.id reference here, not the field
      // name.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.player;
      // Held as a plain View, so this step checks only that the view is present, not its type,
      // before handing it to PlayerBinding.bind.
      View player;
      player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }
      // An exception thrown by PlayerBinding.bind propagates from this line and skips the
      // missing-id handling below. In that case tabs, toolbar and toolbarLayout are never looked
      // up.
      PlayerBinding player1 = PlayerBinding.bind(player);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentContactDetailBinding((RelativeLayout) rootView, appBar, back, menu, pager,
          player1, tabs, toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
