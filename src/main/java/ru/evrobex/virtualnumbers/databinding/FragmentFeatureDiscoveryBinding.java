/*
 * Inflates R.layout.fragment_feature_discovery and binds its RelativeLayout root to three
 * CheckBoxes, two Buttons and a TextView. inflate builds the views and passes the root to bind.
 * bind checks for each child in ascending id-name order, then either constructs the instance or
 * throws a NullPointerException naming the first missing id.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentFeatureDiscoveryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind fails with ClassCastException if the layout's root element is
   * of another class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkCalsSms;

  @NonNull
  public final CheckBox checkPlatforms;

  @NonNull
  public final CheckBox checkServices;

  @NonNull
  public final Button skipWizard;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView title;

  private FragmentFeatureDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkCalsSms, @NonNull CheckBox checkPlatforms,
      @NonNull CheckBox checkServices, @NonNull Button skipWizard, @NonNull Button start,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkCalsSms = checkCalsSms;
    this.checkPlatforms = checkPlatforms;
    this.checkServices = checkServices;
    this.skipWizard = skipWizard;
    this.start = start;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater generate LayoutParams of the parent's type for the root,
    // while false keeps it from attaching. The explicit addView below attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_feature_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureDiscoveryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // check_cals_sms is checked first, so a layout missing both it and title reports
      // check_cals_sms.
      id = R.id.check_cals_sms;
      CheckBox checkCalsSms = ViewBindings.findChildViewById(rootView, id);
      if (checkCalsSms == null) {
        break missingId;
      }

      id = R.id.check_platforms;
      CheckBox checkPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (checkPlatforms == null) {
        break missingId;
      }

      id = R.id.check_services;
      CheckBox checkServices = ViewBindings.findChildViewById(rootView, id);
      if (checkServices == null) {
        break missingId;
      }

      id = R.id.skip_wizard;
      Button skipWizard = ViewBindings.findChildViewById(rootView, id);
      if (skipWizard == null) {
        break missingId;
      }

      id = R.id.start;
      // A child with id start that is not a Button makes this assignment throw ClassCastException
      // rather than the missing-id NullPointerException.
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. Because the constructor is private, no instance
      // can hold a null field.
      return new FragmentFeatureDiscoveryBinding((RelativeLayout) rootView, checkCalsSms,
          checkPlatforms, checkServices, skipWizard, start, title);
    }
    // id holds the value set just before the failed lookup, because each break leaves the block
    // right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
