/*
 * Binds fragment_verify_start, whose root is a RelativeLayout, to fields for a form container, a
 * scroll view and three buttons: gosuslugi, questions and start. inflate creates the view tree and
 * delegates to bind, so both entry points share the same checks. bind resolves the five children
 * in a fixed order: form, gosuslugi, questions, scroll, then start. The first lookup that returns
 * null ends the labeled block and leads to the exception.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.evrobex.virtualnumbers.R;

public final class FragmentVerifyStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final MaterialButton gosuslugi;

  @NonNull
  public final Button questions;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button start;

  private FragmentVerifyStartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout form, @NonNull MaterialButton gosuslugi, @NonNull Button questions,
      @NonNull ScrollView scroll, @NonNull Button start) {
    this.rootView = rootView;
    this.form = form;
    this.gosuslugi = gosuslugi;
    this.questions = questions;
    this.scroll = scroll;
    this.start = start;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout params while keeping the attach step conditional.
    View root = inflater.inflate(R.layout.fragment_verify_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyStartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if questions is missing, id equals
    // R.id.questions when the break happens, and getResourceName turns it into the name shown in
    // the message.
    int id;
    missingId: {
      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.gosuslugi;
      MaterialButton gosuslugi = ViewBindings.findChildViewById(rootView, id);
      if (gosuslugi == null) {
        break missingId;
      }

      id = R.id.questions;
      Button questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Unlike the other four, start's id comes from ru.evrobex.data.R. Renaming or removing it
      // there breaks this lookup.
      id = ru.evrobex.data.R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentVerifyStartBinding((RelativeLayout) rootView, form, gosuslugi, questions,
          scroll, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
