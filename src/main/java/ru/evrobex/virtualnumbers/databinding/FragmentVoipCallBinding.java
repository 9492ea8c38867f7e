/*
 * Binds fragment_voip_call, a RelativeLayout root holding an error container with its button and
 * text, to public fields. inflate inflates the layout and passes the result to bind. bind finds
 * error, error_button and error_text in that order and throws a NullPointerException naming the
 * first absent id. The fields are final and set only through the private constructor, so a binding
 * exists only when all three views were found.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentVoipCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorText;

  private FragmentVoipCallBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout error,
      @NonNull Button errorButton, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.error = error;
    this.errorButton = errorButton;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoipCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoipCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voip_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoipCallBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the shared error code below,
    // instead of repeating the throw three times.
    int id;
    missingId: {
      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new FragmentVoipCallBinding((RelativeLayout) rootView, error, errorButton, errorText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
