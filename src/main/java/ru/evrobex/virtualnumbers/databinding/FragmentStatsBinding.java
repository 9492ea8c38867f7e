/*
 * Binds the fragment_stats layout to thirteen typed child references under a LinearLayout root.
 * These are two RadioButtons, a ListView of calls, sort and period labels, period navigation
 * buttons, a ViewPager, a TabLayout and a FrameLayout named progress. inflate creates the tree,
 * and bind checks each id in the order listed. bind returns a binding only when every view is
 * present and of its declared class; otherwise it throws, naming the first missing id.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.evrobex.virtualnumbers.R;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton aliases;

  @NonNull
  public final ListView calls;

  @NonNull
  public final TextView callsSort;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView missingSort;

  @NonNull
  public final TextView numberSort;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageButton periodNext;

  @NonNull
  public final ImageButton periodPrev;

  @NonNull
  public final TextView periodText;

  /**
   * Typed as FrameLayout here, although the same R.id.progress is a ProgressBar in the selfie
   * binding; each binding casts to the class its own layout declares.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TabLayout tabPeriodType;

  /**
   * Shares R.id.tags with the ListView in the set-tags binding; the expected class is fixed
   * separately for each layout.
   */
  @NonNull
  public final RadioButton tags;

  private FragmentStatsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton aliases,
      @NonNull ListView calls, @NonNull TextView callsSort, @NonNull TextView empty,
      @NonNull TextView missingSort, @NonNull TextView numberSort, @NonNull ViewPager pager,
      @NonNull ImageButton periodNext, @NonNull ImageButton periodPrev,
      @NonNull TextView periodText, @NonNull FrameLayout progress, @NonNull TabLayout tabPeriodType,
      @NonNull RadioButton tags) {
    this.rootView = rootView;
    this.aliases = aliases;
    this.calls = calls;
    this.callsSort = callsSort;
    this.empty = empty;
    this.missingSort = missingSort;
    this.numberSort = numberSort;
    this.pager = pager;
    this.periodNext = periodNext;
    this.periodPrev = periodPrev;
    this.periodText = periodText;
    this.progress = progress;
    this.tabPeriodType = tabPeriodType;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a tree with no parent, so no container-derived layout params are applied until the
   * caller adds the root somewhere.
   */
  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself; attaching, when
    // asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.aliases;
      // id is overwritten before each lookup so that after a break it names the view that failed.
      RadioButton aliases = ViewBindings.findChildViewById(rootView, id);
      if (aliases == null) {
        break missingId;
      }

      id = R.id.calls;
      ListView calls = ViewBindings.findChildViewById(rootView, id);
      if (calls == null) {
        break missingId;
      }

      id = R.id.calls_sort;
      TextView callsSort = ViewBindings.findChildViewById(rootView, id);
      if (callsSort == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.missing_sort;
      TextView missingSort = ViewBindings.findChildViewById(rootView, id);
      if (missingSort == null) {
        break missingId;
      }

      id = R.id.number_sort;
      TextView numberSort = ViewBindings.findChildViewById(rootView, id);
      if (numberSort == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.period_next;
      ImageButton periodNext = ViewBindings.findChildViewById(rootView, id);
      if (periodNext == null) {
        break missingId;
      }

      id = R.id.period_prev;
      ImageButton periodPrev = ViewBindings.findChildViewById(rootView, id);
      if (periodPrev == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      // The variable type FrameLayout decides the cast, so a ProgressBar placed under this id in
      // this layout would throw ClassCastException here.
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tab_period_type;
      TabLayout tabPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tabPeriodType == null) {
        break missingId;
      }

      id = R.id.tags;
      RadioButton tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // Only reached after all thirteen checks pass; the root cast requires a LinearLayout and
      // throws ClassCastException otherwise.
      return new FragmentStatsBinding((LinearLayout) rootView, aliases, calls, callsSort, empty,
          missingSort, numberSort, pager, periodNext, periodPrev, periodText, progress,
          tabPeriodType, tags);
    }
    // If, say, the pager lookup is the first to fail, the six lookups after it never run and the
    // message ends in :id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
