/*
 * Binds the fragment_scrolling layout, whose NestedScrollView root is its only bound view, so the
 * binding offers nothing but getRoot. Both inflate overloads inflate the layout and pass its root
 * to bind, which checks for null and casts.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.evrobex.virtualnumbers.R;

public final class FragmentScrollingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentScrollingBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScrollingBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail at once with
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a NestedScrollView.
    return new FragmentScrollingBinding((NestedScrollView) rootView);
  }
}
