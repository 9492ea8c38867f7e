/*
 * Binds the fragment_settings layout, a LinearLayout root holding two SwitchMaterial toggles,
 * notifications and sync_contacts. bind checks them in that order and either returns a binding
 * with both or throws with the resource name of the first one absent. inflate only creates the
 * tree and optionally attaches it before delegating to bind.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.evrobex.virtualnumbers.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial notifications;

  @NonNull
  public final SwitchMaterial syncContacts;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial notifications, @NonNull SwitchMaterial syncContacts) {
    this.rootView = rootView;
    this.notifications = notifications;
    this.syncContacts = syncContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params while
    // keeping bind's input the layout root; addView below is the only attach step.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.notifications;
      SwitchMaterial notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      // Looked up only after notifications was found. If this lookup fails, id now holds
      // R.id.sync_contacts and the message ends in :id/sync_contacts.
      id = R.id.sync_contacts;
      SwitchMaterial syncContacts = ViewBindings.findChildViewById(rootView, id);
      if (syncContacts == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // class.
      return new FragmentSettingsBinding((LinearLayout) rootView, notifications, syncContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
