/*
 * Binds the fragment_verify_esia layout under a RelativeLayout root: two TextViews, a LinearLayout
 * form, a MaterialButton, a plain Button and a ScrollView. bind resolves the six ids in sequence
 * and returns a binding only if all are found with their declared classes. Otherwise it throws
 * with the name of the first absent id. inflate just builds and optionally attaches the tree
 * before delegating to bind.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.evrobex.virtualnumbers.R;

public final class FragmentVerifyEsiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exit;

  /**
   * R.id.form is a RelativeLayout in the selfie binding; here the same id must be a LinearLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout form;

  @NonNull
  public final MaterialButton gosuslugi;

  @NonNull
  public final Button questions;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView waitingVerify;

  private FragmentVerifyEsiaBinding(@NonNull RelativeLayout rootView, @NonNull TextView exit,
      @NonNull LinearLayout form, @NonNull MaterialButton gosuslugi, @NonNull Button questions,
      @NonNull ScrollView scroll, @NonNull TextView waitingVerify) {
    this.rootView = rootView;
    this.exit = exit;
    this.form = form;
    this.gosuslugi = gosuslugi;
    this.questions = questions;
    this.scroll = scroll;
    this.waitingVerify = waitingVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyEsiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEsiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToRoot false the inflater returns the
    // layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_verify_esia, parent, false);
    // addView is called directly on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEsiaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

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

      id = R.id.waiting_verify;
      TextView waitingVerify = ViewBindings.findChildViewById(rootView, id);
      if (waitingVerify == null) {
        break missingId;
      }

      // Reached only when all six views are found; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentVerifyEsiaBinding((RelativeLayout) rootView, exit, form, gosuslugi,
          questions, scroll, waitingVerify);
    }
    // If only waiting_verify is missing, the five earlier lookups succeed, this is the last id
    // assigned, and the message ends in :id/waiting_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
