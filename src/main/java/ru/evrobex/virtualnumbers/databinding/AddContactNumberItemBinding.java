/*
 * View binding for a contact-number row. inflate creates the row's views, and bind collects the
 * delete button, phone field and type spinner under the LinearLayout root. bind throws a
 * NullPointerException naming the first of these ids it cannot find, so a layout missing any of
 * them fails when it is bound, not later when a field is used.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class AddContactNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delete;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Spinner type;

  private AddContactNumberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton delete,
      @NonNull EditText phone, @NonNull Spinner type) {
    this.rootView = rootView;
    this.delete = delete;
    this.phone = phone;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddContactNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContactNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent by hand, so bind always receives the row
    // itself; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.add_contact_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddContactNumberItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order delete, phone, type, and id holds the one last tried, so the error
    // names the first missing view.
    missingId: {
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.type;
      Spinner type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast requires the row's root view to be a LinearLayout.
      return new AddContactNumberItemBinding((LinearLayout) rootView, delete, phone, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
