/*
 * Wraps the new_tag_button layout, a FrameLayout root holding one required Button, in a typed
 * binding. inflate creates the layout and delegates to bind, which finds the button and throws a
 * NullPointerException with its resource name if it is absent.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class NewTagButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button newTag;

  private NewTagButtonBinding(@NonNull FrameLayout rootView, @NonNull Button newTag) {
    this.rootView = rootView;
    this.newTag = newTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTagButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static NewTagButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_tag_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTagButtonBinding bind(@NonNull View rootView) {
    // The button is looked up by a literal resource id rather than an R.id constant. The same
    // literal appears again in the error path, so both uses must stay identical for the message to
    // name the id that was searched.
    Button newTag = ViewBindings.findChildViewById(rootView, 2131296864);
    if (newTag == null) {
      String missingId = rootView.getResources().getResourceName(2131296864);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout after the button is found, so a missing button is reported
    // before a wrong root type.
    return new NewTagButtonBinding((FrameLayout) rootView, newTag);
  }
}
