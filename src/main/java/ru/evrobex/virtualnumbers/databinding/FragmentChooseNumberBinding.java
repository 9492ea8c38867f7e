/*
 * Gives typed access to the views of the fragment_choose_number layout. Either inflate overload
 * builds the view tree from that layout and passes its root to bind. bind finds 21 child views by
 * id and hands them, with the root, to the private constructor. Callers then read the views from
 * the public final fields and get the top LinearLayout from getRoot. The constructor is called
 * only from bind, and bind stops at the first missing view, so a binding never holds a null view.
 * No field changes after construction, so one instance can be kept for as long as its view tree
 * lives.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.custom.WrapContentRecyclerView;

/**
 * The five tiers bronze, gold, platinum, silver and simple each get a RadioButton, a
 * WrapContentRecyclerView and a section LinearLayout. The remaining fields are all, notFound,
 * notFoundText, parameters, progress and types.
 */
public final class FragmentChooseNumberBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the view it receives to LinearLayout once
   * every lookup has succeeded, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton all;

  @NonNull
  public final RadioButton bronze;

  @NonNull
  public final WrapContentRecyclerView bronzeRecyclerView;

  @NonNull
  public final LinearLayout bronzeSection;

  @NonNull
  public final RadioButton gold;

  @NonNull
  public final WrapContentRecyclerView goldRecyclerView;

  @NonNull
  public final LinearLayout goldSection;

  @NonNull
  public final LinearLayout notFound;

  @NonNull
  public final TextView notFoundText;

  @NonNull
  public final TextView parameters;

  @NonNull
  public final RadioButton platinum;

  @NonNull
  public final WrapContentRecyclerView platinumRecyclerView;

  @NonNull
  public final LinearLayout platinumSection;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioButton silver;

  @NonNull
  public final WrapContentRecyclerView silverRecyclerView;

  @NonNull
  public final LinearLayout silverSection;

  @NonNull
  public final RadioButton simple;

  @NonNull
  public final WrapContentRecyclerView simpleRecyclerView;

  @NonNull
  public final LinearLayout simpleSection;

  @NonNull
  public final RadioGroup types;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under one
   * root.
   */
  private FragmentChooseNumberBinding(@NonNull LinearLayout rootView, @NonNull RadioButton all,
      @NonNull RadioButton bronze, @NonNull WrapContentRecyclerView bronzeRecyclerView,
      @NonNull LinearLayout bronzeSection, @NonNull RadioButton gold,
      @NonNull WrapContentRecyclerView goldRecyclerView, @NonNull LinearLayout goldSection,
      @NonNull LinearLayout notFound, @NonNull TextView notFoundText, @NonNull TextView parameters,
      @NonNull RadioButton platinum, @NonNull WrapContentRecyclerView platinumRecyclerView,
      @NonNull LinearLayout platinumSection, @NonNull ProgressBar progress,
      @NonNull RadioButton silver, @NonNull WrapContentRecyclerView silverRecyclerView,
      @NonNull LinearLayout silverSection, @NonNull RadioButton simple,
      @NonNull WrapContentRecyclerView simpleRecyclerView, @NonNull LinearLayout simpleSection,
      @NonNull RadioGroup types) {
    this.rootView = rootView;
    this.all = all;
    this.bronze = bronze;
    this.bronzeRecyclerView = bronzeRecyclerView;
    this.bronzeSection = bronzeSection;
    this.gold = gold;
    this.goldRecyclerView = goldRecyclerView;
    this.goldSection = goldSection;
    this.notFound = notFound;
    this.notFoundText = notFoundText;
    this.parameters = parameters;
    this.platinum = platinum;
    this.platinumRecyclerView = platinumRecyclerView;
    this.platinumSection = platinumSection;
    this.progress = progress;
    this.silver = silver;
    this.silverRecyclerView = silverRecyclerView;
    this.silverSection = silverSection;
    this.simple = simple;
    this.simpleRecyclerView = simpleRecyclerView;
    this.simpleSection = simpleSection;
    this.types = types;
  }

  /**
   * Returns the root stored at construction, typed as LinearLayout instead of the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the new
   * tree is left unattached for the caller to add to a container.
   */
  @NonNull
  public static FragmentChooseNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentChooseNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. Attaching separately below means the returned view is always
    // the layout's own root, never parent.
    View root = inflater.inflate(R.layout.fragment_choose_number, parent, false);
    if (attachToParent) {
      // Appends the root as parent's last child, keeping the layout params set during inflation.
      parent.addView(root);
    }
    // bind runs after the optional addView, so when bind throws, the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Each id is looked up below rootView, so any view whose subtree holds these ids can be bound,
   * not only one just inflated here.
   */
  @NonNull
  public static FragmentChooseNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failure one exit: a break skips the return and falls through
    // to the throw, with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.all;
      // The generic result is cast to the variable's type at this assignment. A view of another
      // class under this id throws ClassCastException here, not the missing-view exception.
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      // Lookups run in this fixed alphabetical order and stop at the first miss. If both bronze
      // and gold are absent, the message names bronze and gold is never searched for.
      id = R.id.bronze;
      RadioButton bronze = ViewBindings.findChildViewById(rootView, id);
      if (bronze == null) {
        break missingId;
      }

      id = R.id.bronzeRecyclerView;
      // The view under this id must be a WrapContentRecyclerView or a subclass, not a plain
      // RecyclerView, or the assignment's cast fails.
      WrapContentRecyclerView bronzeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bronzeRecyclerView == null) {
        break missingId;
      }

      id = R.id.bronzeSection;
      LinearLayout bronzeSection = ViewBindings.findChildViewById(rootView, id);
      if (bronzeSection == null) {
        break missingId;
      }

      id = R.id.gold;
      RadioButton gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.goldRecyclerView;
      WrapContentRecyclerView goldRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (goldRecyclerView == null) {
        break missingId;
      }

      id = R.id.goldSection;
      LinearLayout goldSection = ViewBindings.findChildViewById(rootView, id);
      if (goldSection == null) {
        break missingId;
      }

      id = R.id.notFound;
      LinearLayout notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }

      id = R.id.notFoundText;
      TextView notFoundText = ViewBindings.findChildViewById(rootView, id);
      if (notFoundText == null) {
        break missingId;
      }

      id = R.id.parameters;
      TextView parameters = ViewBindings.findChildViewById(rootView, id);
      if (parameters == null) {
        break missingId;
      }

      id = R.id.platinum;
      RadioButton platinum = ViewBindings.findChildViewById(rootView, id);
      if (platinum == null) {
        break missingId;
      }

      id = R.id.platinumRecyclerView;
      WrapContentRecyclerView platinumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (platinumRecyclerView == null) {
        break missingId;
      }

      id = R.id.platinumSection;
      LinearLayout platinumSection = ViewBindings.findChildViewById(rootView, id);
      if (platinumSection == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.silver;
      RadioButton silver = ViewBindings.findChildViewById(rootView, id);
      if (silver == null) {
        break missingId;
      }

      id = R.id.silverRecyclerView;
      WrapContentRecyclerView silverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (silverRecyclerView == null) {
        break missingId;
      }

      id = R.id.silverSection;
      LinearLayout silverSection = ViewBindings.findChildViewById(rootView, id);
      if (silverSection == null) {
        break missingId;
      }

      id = R.id.simple;
      RadioButton simple = ViewBindings.findChildViewById(rootView, id);
      if (simple == null) {
        break missingId;
      }

      id = R.id.simpleRecyclerView;
      WrapContentRecyclerView simpleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (simpleRecyclerView == null) {
        break missingId;
      }

      id = R.id.simpleSection;
      LinearLayout simpleSection = ViewBindings.findChildViewById(rootView, id);
      if (simpleSection == null) {
        break missingId;
      }

      // This is the last lookup: getting past this check means all 21 views were found.
      id = R.id.types;
      RadioGroup types = ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Six RadioButtons, six
      // LinearLayouts and five WrapContentRecyclerViews share types, so swapping two of them would
      // still compile and bind the wrong views to fields.
      return new FragmentChooseNumberBinding((LinearLayout) rootView, all, bronze,
          bronzeRecyclerView, bronzeSection, gold, goldRecyclerView, goldSection, notFound,
          notFoundText, parameters, platinum, platinumRecyclerView, platinumSection, progress,
          silver, silverRecyclerView, silverSection, simple, simpleRecyclerView, simpleSection,
          types);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that recovers from a missing view has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
