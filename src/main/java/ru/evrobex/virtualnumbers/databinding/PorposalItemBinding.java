/*
 * Wraps the porposal_item layout, a selectable price option whose root is the app's
 * CheckableFrameLayout, in one object of typed fields. It holds actual and old price, period,
 * period price and promo text, plus a radio button. inflate builds the layout from resources and
 * passes it to bind, and bind may also be called on an existing tree. bind resolves the children
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. The root
 * is exposed both by getRoot and by the checkableLayout field.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.CheckableFrameLayout;

public final class PorposalItemBinding implements ViewBinding {
  @NonNull
  private final CheckableFrameLayout rootView;

  @NonNull
  public final TextView actualPrice;

  /**
   * This is the same object as the root view. bind obtains it by casting the root, not by
   * searching for a child.
   */
  @NonNull
  public final CheckableFrameLayout checkableLayout;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView periodPrice;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final RadioButton radioButton;

  /**
   * The constructor is private and is called only from bind, after every child has been found.
   */
  private PorposalItemBinding(@NonNull CheckableFrameLayout rootView,
      @NonNull TextView actualPrice, @NonNull CheckableFrameLayout checkableLayout,
      @NonNull TextView oldPrice, @NonNull TextView period, @NonNull TextView periodPrice,
      @NonNull TextView promoText, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.checkableLayout = checkableLayout;
    this.oldPrice = oldPrice;
    this.period = period;
    this.periodPrice = periodPrice;
    this.promoText = promoText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public CheckableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PorposalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static PorposalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item layout itself, which bind then searches.
    // The parent, if given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.porposal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PorposalItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the block leaves it naming the missing view.
    // For example, if actual_price and old_price are found but period is not, the message names
    // period.
    int id;
    missingId: {
      id = R.id.actual_price;
      TextView actualPrice = ViewBindings.findChildViewById(rootView, R.id.actual_price);
      if (actualPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CheckableFrameLayout. It runs
      // after only the actual_price lookup, so a missing actual_price is reported before a wrong
      // root type, while later missing children are reported after it.
      CheckableFrameLayout checkableLayout = (CheckableFrameLayout) rootView;

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, R.id.old_price);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, R.id.period);
      if (period == null) {
        break missingId;
      }

      id = R.id.period_price;
      TextView periodPrice = ViewBindings.findChildViewById(rootView, R.id.period_price);
      if (periodPrice == null) {
        break missingId;
      }

      id = R.id.promo_text;
      TextView promoText = ViewBindings.findChildViewById(rootView, R.id.promo_text);
      if (promoText == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radio_button);
      if (radioButton == null) {
        break missingId;
      }

      // This is reached only when all six child lookups have returned a view.
      return new PorposalItemBinding((CheckableFrameLayout) rootView, actualPrice, checkableLayout,
          oldPrice, period, periodPrice, promoText, radioButton);
    }
    // This turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
