/*
 * View binding for a radio-button-like option made of a checkable icon and a checked text view.
 * Unlike the other bindings, inflate places the layout straight into the required parent and binds
 * the parent itself, so the binding's root is that parent rather than a new view. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.CheckableImageView;

public final class BuyNumberTypeRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckableImageView icon;

  @NonNull
  public final CheckedTextView text;

  private BuyNumberTypeRadiobuttonBinding(@NonNull View rootView,
      @NonNull CheckableImageView icon, @NonNull CheckedTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyNumberTypeRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are inflated directly into it; a null is rejected here
    // with a NullPointerException before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and the children are then looked up from
    // parent, which also becomes the root.
    inflater.inflate(R.layout.buy_number_type_radiobutton, parent);
    return bind(parent);
  }

  @NonNull
  public static BuyNumberTypeRadiobuttonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = androidx.media.R.id.icon;
      CheckableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The text id, like the icon id, is read from androidx.media's R class rather than the app's
      // own R.
      id = androidx.media.R.id.text;
      CheckedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BuyNumberTypeRadiobuttonBinding(rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
