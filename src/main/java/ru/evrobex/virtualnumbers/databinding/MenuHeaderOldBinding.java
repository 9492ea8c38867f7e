/*
 * Wraps the menu_header_old layout in one object whose public fields give typed access to each
 * required child view, so callers need no repeated lookups. An instance comes from inflate, which
 * builds the layout and then calls bind, or from bind on a view tree that already exists. bind
 * looks up each child in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The root must be a RelativeLayout, and it is exposed both by getRoot and by the
 * menuHeader field.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class MenuHeaderOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addNumber;

  @NonNull
  public final TextView menuBalance;

  /**
   * Holds the same object as the root view, because bind casts the root instead of searching for a
   * child with this id.
   */
  @NonNull
  public final RelativeLayout menuHeader;

  @NonNull
  public final LinearLayout phones;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageButton refresh;

  @NonNull
  public final FrameLayout refreshSec;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userPhone2;

  @NonNull
  public final TextView userPhone3;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * that every argument was found.
   */
  private MenuHeaderOldBinding(@NonNull RelativeLayout rootView, @NonNull TextView addNumber,
      @NonNull TextView menuBalance, @NonNull RelativeLayout menuHeader,
      @NonNull LinearLayout phones, @NonNull ImageView photo, @NonNull ProgressBar progress,
      @NonNull ImageButton refresh, @NonNull FrameLayout refreshSec, @NonNull TextView userName,
      @NonNull TextView userPhone, @NonNull TextView userPhone2, @NonNull TextView userPhone3) {
    this.rootView = rootView;
    this.addNumber = addNumber;
    this.menuBalance = menuBalance;
    this.menuHeader = menuHeader;
    this.phones = phones;
    this.photo = photo;
    this.progress = progress;
    this.refresh = refresh;
    this.refreshSec = refreshSec;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userPhone2 = userPhone2;
    this.userPhone3 = userPhone3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static MenuHeaderOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand. With true, the inflater
    // would return the parent rather than the new layout, and bind would search the wrong tree. A
    // non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.menu_header_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderOldBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up at that moment, so after a break out of the labeled
    // block it names the view that was missing. For example, if add_number is found but
    // menu_balance is not, id is menu_balance when the message is built.
    int id;
    missingId: {
      id = R.id.add_number;
      TextView addNumber = ViewBindings.findChildViewById(rootView, R.id.add_number);
      if (addNumber == null) {
        break missingId;
      }

      id = R.id.menu_balance;
      TextView menuBalance = ViewBindings.findChildViewById(rootView, R.id.menu_balance);
      if (menuBalance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. Because it comes
      // after the add_number and menu_balance lookups, a missing view among those two is reported
      // before a wrong root type.
      RelativeLayout menuHeader = (RelativeLayout) rootView;

      id = R.id.phones;
      LinearLayout phones = ViewBindings.findChildViewById(rootView, R.id.phones);
      if (phones == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, R.id.photo);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageButton refresh = ViewBindings.findChildViewById(rootView, R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshSec;
      FrameLayout refreshSec = ViewBindings.findChildViewById(rootView, R.id.refreshSec);
      if (refreshSec == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, R.id.user_phone);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_phone2;
      TextView userPhone2 = ViewBindings.findChildViewById(rootView, R.id.user_phone2);
      if (userPhone2 == null) {
        break missingId;
      }

      id = R.id.user_phone3;
      TextView userPhone3 = ViewBindings.findChildViewById(rootView, R.id.user_phone3);
      if (userPhone3 == null) {
        break missingId;
      }

      // This is reached only when all eleven child lookups have returned a view.
      return new MenuHeaderOldBinding((RelativeLayout) rootView, addNumber, menuBalance,
          menuHeader, phones, photo, progress, refresh, refreshSec, userName, userPhone,
          userPhone2, userPhone3);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
