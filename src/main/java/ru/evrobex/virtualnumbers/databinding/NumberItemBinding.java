/*
 * Wraps the number_item layout, a row with number, alias and payment text, a checkbox and a
 * details button, in one object of typed fields. inflate builds the layout from resources and then
 * calls bind, and bind can also be used on an existing tree. bind resolves the children in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The LinearLayout
 * root is exposed both by getRoot and by the container field.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class NumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alias;

  @NonNull
  public final CheckBox aliases;

  /**
   * This is the same object as the root view. bind casts the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton details;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView paidFor;

  /**
   * The constructor is private and receives only views that bind has already found.
   */
  private NumberItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alias,
      @NonNull CheckBox aliases, @NonNull LinearLayout container, @NonNull ImageButton details,
      @NonNull TextView number, @NonNull TextView paidFor) {
    this.rootView = rootView;
    this.alias = alias;
    this.aliases = aliases;
    this.container = container;
    this.details = details;
    this.number = number;
    this.paidFor = paidFor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static NumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new row itself, which is what
    // bind must search. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view. For example, if
    // alias and aliases are found but details is not, the message names details.
    int id;
    missingId: {
      id = R.id.alias;
      TextView alias = ViewBindings.findChildViewById(rootView, R.id.alias);
      if (alias == null) {
        break missingId;
      }

      id = R.id.aliases;
      CheckBox aliases = ViewBindings.findChildViewById(rootView, R.id.aliases);
      if (aliases == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs after the
      // alias and aliases lookups, so a missing one of those is reported first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.details;
      ImageButton details = ViewBindings.findChildViewById(rootView, R.id.details);
      if (details == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, R.id.number);
      if (number == null) {
        break missingId;
      }

      id = R.id.paid_for;
      TextView paidFor = ViewBindings.findChildViewById(rootView, R.id.paid_for);
      if (paidFor == null) {
        break missingId;
      }

      // This is reached only when all five child lookups have returned a view.
      return new NumberItemBinding((LinearLayout) rootView, alias, aliases, container, details,
          number, paidFor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
