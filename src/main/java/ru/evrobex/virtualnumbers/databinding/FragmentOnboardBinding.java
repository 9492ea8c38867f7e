/*
 * Wraps an inflated R.layout.fragment_onboard view tree in an object that holds typed references
 * to its LinearLayout root and five child views. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or pass an already inflated view straight to
 * bind. bind resolves every child once, so the public fields need no further lookups and are never
 * null on a returned instance.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.evrobex.virtualnumbers.R;

public final class FragmentOnboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton continueButton;

  @NonNull
  public final RelativeLayout nextPart;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TabLayout tabDots;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentOnboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton continueButton, @NonNull RelativeLayout nextPart,
      @NonNull ViewPager pager, @NonNull Button startButton, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.nextPart = nextPart;
    this.pager = pager;
    this.startButton = startButton;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the root by hand when asked. A true flag therefore needs a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static FragmentOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so on a break id still holds the first missing
    // view in this order. If both pager and tab_dots are absent, the message names pager.
    missingId: {
      id = R.id.continueButton;
      ImageButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.nextPart;
      RelativeLayout nextPart = ViewBindings.findChildViewById(rootView, id);
      if (nextPart == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all child
      // checks passed.
      return new FragmentOnboardBinding((LinearLayout) rootView, continueButton, nextPart, pager,
          startButton, tabDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
