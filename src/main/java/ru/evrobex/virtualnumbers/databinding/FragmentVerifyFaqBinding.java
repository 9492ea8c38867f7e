/*
 * Binds the fragment_verify_faq layout: a LinearLayout root with a ListView and three Buttons
 * named email, telegram and vk. inflate builds the tree and optionally adds it to a parent. bind
 * then looks the four ids up in order and returns a binding holding them, or throws naming the
 * first id not present.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentVerifyFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button email;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button telegram;

  @NonNull
  public final Button vk;

  private FragmentVerifyFaqBinding(@NonNull LinearLayout rootView, @NonNull Button email,
      @NonNull ListView list, @NonNull Button telegram, @NonNull Button vk) {
    this.rootView = rootView;
    this.email = email;
    this.list = list;
    this.telegram = telegram;
    this.vk = vk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyFaqBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // list is checked second, so a layout missing both list and vk reports only list.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.telegram;
      Button telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.vk;
      Button vk = ViewBindings.findChildViewById(rootView, id);
      if (vk == null) {
        break missingId;
      }

      // Reached only with all four views found; the root cast requires a LinearLayout and throws
      // ClassCastException for any other class.
      return new FragmentVerifyFaqBinding((LinearLayout) rootView, email, list, telegram, vk);
    }
    // id still holds the last id tried, so the reported name is always the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
