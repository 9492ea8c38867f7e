/*
 * Wraps the fragment_round_graph_page layout, whose content field refers to the root LinearLayout
 * itself, so the binding exposes one object twice: through getRoot and through content. bind does
 * no child lookups, only a null check and casts.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.evrobex.virtualnumbers.R;

public final class FragmentRoundGraphPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private FragmentRoundGraphPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundGraphPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundGraphPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_round_graph_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundGraphPageBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup follows that would otherwise fail on a null root; a
    // null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search: content is the root cast to LinearLayout, so content and getRoot() are the same
    // object.
    LinearLayout content = (LinearLayout) rootView;

    return new FragmentRoundGraphPageBinding((LinearLayout) rootView, content);
  }
}
