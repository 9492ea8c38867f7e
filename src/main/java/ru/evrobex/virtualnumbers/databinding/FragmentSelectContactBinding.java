/*
 * Typed access to the fragment_select_contact layout: a FrameLayout root holding a RecyclerView
 * named list and a floating action button named call. Either inflate overload builds the view tree
 * and passes its root to bind. bind finds call and then list, and builds the binding only if both
 * exist; otherwise it throws NullPointerException naming the first missing id.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.evrobex.virtualnumbers.R;

public final class FragmentSelectContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the Material FloatingActionButton, so the view under id call must be of that class or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton call;

  @NonNull
  public final RecyclerView list;

  private FragmentSelectContactBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton call, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.call = call;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectContactBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.call;
      FloatingActionButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the root to be a FrameLayout.
      return new FragmentSelectContactBinding((FrameLayout) rootView, call, list);
    }
    // If list is absent, id still equals R.id.list here and the message ends with that resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
