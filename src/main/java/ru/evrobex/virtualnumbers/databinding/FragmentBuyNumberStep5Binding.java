/*
 * Gives typed access to the fifth buy-number screen layout: five TextViews for cost, final price,
 * number, period and price, a pay Button and a ProgressBar. Callers either inflate the layout
 * through one of the two overloads or bind an existing root, and both paths end in bind. bind
 * finds all seven views by id and returns a binding only when every one is present. A missing view
 * stops the lookup at that point and raises an exception naming its resource id, so a caller never
 * receives a binding with a null field.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentBuyNumberStep5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final TextView number;

  @NonNull
  public final Button pay;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView price;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private and called only from bind, so each field is set once with a view already checked for
   * null.
   */
  private FragmentBuyNumberStep5Binding(@NonNull LinearLayout rootView, @NonNull TextView cost,
      @NonNull TextView finalPrice, @NonNull TextView number, @NonNull Button pay,
      @NonNull TextView period, @NonNull TextView price, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.cost = cost;
    this.finalPrice = finalPrice;
    this.number = number;
    this.pay = pay;
    this.period = period;
    this.price = price;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflated root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentBuyNumberStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNumberStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attachToRoot is false so the returned view is the layout
    // root; attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_number_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyNumberStep5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup break to the single error path below. If
    // final_price is missing, cost is found, id is left equal to R.id.final_price, and the
    // remaining five lookups are skipped.
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.final_price;
      TextView finalPrice = ViewBindings.findChildViewById(rootView, id);
      if (finalPrice == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Built only after all seven checks pass; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentBuyNumberStep5Binding((LinearLayout) rootView, cost, finalPrice, number,
          pay, period, price, progress);
    }
    // getResourceName gives the readable name of the failing id, which is then used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
