/*
 * Wraps the message_item_container layout, which binds no child views, so the binding only carries
 * its LinearLayout root. inflate builds the layout and passes it to bind, and bind does no more
 * than check and cast the root.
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

public final class MessageItemContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessageItemContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static MessageItemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_item_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemContainerBinding bind(@NonNull View rootView) {
    // The check runs even though the parameter is annotated non-null, so a null from a caller that
    // ignores the annotation fails here with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new MessageItemContainerBinding((LinearLayout) rootView);
  }
}
