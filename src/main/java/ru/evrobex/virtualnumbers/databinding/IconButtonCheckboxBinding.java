/*
 * Binds the icon_button_checkbox layout into a required parent, pairing a CheckableImageView icon
 * with a CheckedTextView text. It takes the same steps as IconButtonBinding with the same ids,
 * icon then text, but with checkable view types.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.CheckableImageView;

public final class IconButtonCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckableImageView icon;

  @NonNull
  public final CheckedTextView text;

  private IconButtonCheckboxBinding(@NonNull View rootView, @NonNull CheckableImageView icon,
      @NonNull CheckedTextView text) {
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
  public static IconButtonCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children into parent, so the binding's root is the parent itself.
    inflater.inflate(R.layout.icon_button_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static IconButtonCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      // The declared type drives the cast: a view with id icon that is not a CheckableImageView,
      // such as a plain ImageView, throws ClassCastException here rather than breaking out as
      // missing.
      CheckableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      CheckedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new IconButtonCheckboxBinding(rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
