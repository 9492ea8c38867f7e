/*
 * Gives typed access to the sixth buy-number screen layout, which holds an info TextView and a
 * toNumber Button. inflate creates the layout and passes its root to bind. bind finds both views
 * by id and returns a binding, or throws an exception naming whichever one it failed to find
 * first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentBuyNumberStep6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button toNumber;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragmentBuyNumberStep6Binding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull Button toNumber) {
    this.rootView = rootView;
    this.info = info;
    this.toNumber = toNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyNumberStep6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNumberStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; when attachToParent is true it is then
    // added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_buy_number_step6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyNumberStep6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // info is looked up before to_number, so if both are missing only info is reported.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.to_number;
      Button toNumber = ViewBindings.findChildViewById(rootView, id);
      if (toNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentBuyNumberStep6Binding((LinearLayout) rootView, info, toNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
