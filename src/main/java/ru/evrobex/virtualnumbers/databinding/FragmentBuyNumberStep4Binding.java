/*
 * Gives typed access to the fourth buy-number screen layout: a next Button, a number TextView and
 * the porposals ListView. inflate builds the layout and passes its root to bind. bind finds the
 * three children by id and throws an exception naming the first one it cannot find. The root
 * itself must be a LinearLayout.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentBuyNumberStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView number;

  @NonNull
  public final ListView porposals;

  /**
   * Private; only bind constructs it, after confirming that all three views exist.
   */
  private FragmentBuyNumberStep4Binding(@NonNull LinearLayout rootView, @NonNull Button next,
      @NonNull TextView number, @NonNull ListView porposals) {
    this.rootView = rootView;
    this.next = next;
    this.number = number;
    this.porposals = porposals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyNumberStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNumberStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent; the optional
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_number_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyNumberStep4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order next, number, porposals; id is updated before each one, so a break
    // leaves it naming the view that was not found.
    missingId: {
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.porposals;
      ListView porposals = ViewBindings.findChildViewById(rootView, id);
      if (porposals == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentBuyNumberStep4Binding((LinearLayout) rootView, next, number, porposals);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
