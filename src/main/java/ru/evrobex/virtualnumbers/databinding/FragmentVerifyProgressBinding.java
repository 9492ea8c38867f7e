/*
 * Binds the fragment_verify_progress layout, rooted at a FrameLayout, to typed fields for a
 * percent label, a progress bar and a state label. The inflate overloads only create the root view
 * and hand it to bind. bind looks up the three children in order and stops at the first one that
 * is missing, throwing a NullPointerException whose text is that id's resource name. For example,
 * if percent and progress are found but state is not, the message names the state id.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentVerifyProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView state;

  private FragmentVerifyProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView percent,
      @NonNull ProgressBar progress, @NonNull TextView state) {
    this.rootView = rootView;
    this.percent = percent;
    this.progress = progress;
    this.state = state;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The percent id is read from ru.evrobex.data.R, not the app's own R. The layout must use
      // an id that resolves to that value.
      id = ru.evrobex.data.R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw a ClassCastException.
      return new FragmentVerifyProgressBinding((FrameLayout) rootView, percent, progress, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
