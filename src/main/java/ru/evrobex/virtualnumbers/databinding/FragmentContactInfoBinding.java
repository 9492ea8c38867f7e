/*
 * Binds the fragment_contact_info layout, whose root is a LinearLayout. inflate builds the tree
 * and passes its root to bind. bind finds seven views by id: five IconButtons, a GridLayout and a
 * WrapContentRecyclerView. It hands them to the private constructor, and the public fields expose
 * them from then on.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.custom.WrapContentRecyclerView;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.IconButton;

public final class FragmentContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconButton block;

  @NonNull
  public final IconButton call;

  @NonNull
  public final GridLayout options;

  @NonNull
  public final WrapContentRecyclerView phones;

  @NonNull
  public final IconButton sms;

  @NonNull
  public final IconButton telegram;

  @NonNull
  public final IconButton whatsapp;

  /**
   * Five parameters share the IconButton type, so the argument order in bind must match this list
   * exactly. A swap would still compile but would put, for example, the sms view in the call
   * field.
   */
  private FragmentContactInfoBinding(@NonNull LinearLayout rootView, @NonNull IconButton block,
      @NonNull IconButton call, @NonNull GridLayout options,
      @NonNull WrapContentRecyclerView phones, @NonNull IconButton sms,
      @NonNull IconButton telegram, @NonNull IconButton whatsapp) {
    this.rootView = rootView;
    this.block = block;
    this.call = call;
    this.options = options;
    this.phones = phones;
    this.sms = sms;
    this.telegram = telegram;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching separately keeps the returned root the
    // layout's own LinearLayout.
    View root = inflater.inflate(R.layout.fragment_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run alphabetically by field name and stop at the first miss, so only the earliest
      // missing id in this order is reported.
      id = R.id.block;
      IconButton block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.call;
      IconButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.options;
      // This is android.widget.GridLayout. A layout that used the androidx GridLayout under this
      // id would fail the cast at this assignment, since that class is not a subclass of this one.
      GridLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.phones;
      // The view under this id must be a WrapContentRecyclerView or a subclass, not a plain
      // RecyclerView.
      WrapContentRecyclerView phones = ViewBindings.findChildViewById(rootView, id);
      if (phones == null) {
        break missingId;
      }

      id = R.id.sms;
      IconButton sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.telegram;
      IconButton telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      IconButton whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentContactInfoBinding((LinearLayout) rootView, block, call, options, phones,
          sms, telegram, whatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
