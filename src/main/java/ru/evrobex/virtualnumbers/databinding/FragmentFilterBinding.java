/*
 * Inflates R.layout.fragment_filter and binds its LinearLayout root to twenty-four children, among
 * them check boxes, radio buttons, two radio groups, an EditText, text views, buttons and two
 * WrapContentListView instances. inflate builds the hierarchy and hands the root to bind. bind
 * resolves each child by id in ascending id-name order and returns a new instance only when all
 * are present. A missing child stops the lookups at once and raises a NullPointerException naming
 * it. A child of the wrong class raises ClassCastException. Because the fields are final and the
 * constructor private, a binding never holds a partial set of views.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.custom.WrapContentListView;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so the cast in bind throws ClassCastException for a layout whose root
   * element is another class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aliasPart;

  /**
   * bind only requires that a view of class WrapContentListView carries R.id.aliases. Nothing here
   * depends on how that class behaves.
   */
  @NonNull
  public final WrapContentListView aliases;

  @NonNull
  public final RadioButton allTime;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countTop;

  @NonNull
  public final CheckBox expand;

  @NonNull
  public final CheckBox expand2;

  @NonNull
  public final LinearLayout expandPart;

  @NonNull
  public final LinearLayout expandPart2;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final TextView expandText2;

  @NonNull
  public final CheckBox incoming;

  @NonNull
  public final RadioButton lastFirst;

  @NonNull
  public final RadioButton month;

  @NonNull
  public final RadioButton newFirst;

  /**
   * A RadioGroup, bound separately from the lastFirst and newFirst buttons. bind requires the
   * group's id and each button's id to be present.
   */
  @NonNull
  public final RadioGroup order;

  @NonNull
  public final CheckBox outgoing;

  @NonNull
  public final EditText period;

  /**
   * Distinct from period, the EditText: the two ids differ only by the trailing s, and bind checks
   * period first.
   */
  @NonNull
  public final RadioGroup periods;

  @NonNull
  public final WrapContentListView tags;

  @NonNull
  public final RadioButton week;

  @NonNull
  public final RadioButton year;

  /**
   * Argument order must match bind's call exactly. Many parameters share a type (six RadioButtons,
   * four CheckBoxes, four TextViews, three LinearLayouts), so swapping two of them still compiles
   * but binds the wrong views.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aliasPart,
      @NonNull WrapContentListView aliases, @NonNull RadioButton allTime,
      @NonNull MaterialButton apply, @NonNull ImageButton close, @NonNull TextView count,
      @NonNull TextView countTop, @NonNull CheckBox expand, @NonNull CheckBox expand2,
      @NonNull LinearLayout expandPart, @NonNull LinearLayout expandPart2,
      @NonNull TextView expandText, @NonNull TextView expandText2, @NonNull CheckBox incoming,
      @NonNull RadioButton lastFirst, @NonNull RadioButton month, @NonNull RadioButton newFirst,
      @NonNull RadioGroup order, @NonNull CheckBox outgoing, @NonNull EditText period,
      @NonNull RadioGroup periods, @NonNull WrapContentListView tags, @NonNull RadioButton week,
      @NonNull RadioButton year) {
    this.rootView = rootView;
    this.aliasPart = aliasPart;
    this.aliases = aliases;
    this.allTime = allTime;
    this.apply = apply;
    this.close = close;
    this.count = count;
    this.countTop = countTop;
    this.expand = expand;
    this.expand2 = expand2;
    this.expandPart = expandPart;
    this.expandPart2 = expandPart2;
    this.expandText = expandText;
    this.expandText2 = expandText2;
    this.incoming = incoming;
    this.lastFirst = lastFirst;
    this.month = month;
    this.newFirst = newFirst;
    this.order = order;
    this.outgoing = outgoing;
    this.period = period;
    this.periods = periods;
    this.tags = tags;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, so its layout_ attributes from
    // the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's LayoutParams here. The inflater never attaches and
    // leaves that to the addView call below.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // In this ordering an underscore sorts after digits and before lowercase letters, so
      // alias_part precedes aliases and expand2 precedes expand_part.
      id = R.id.alias_part;
      LinearLayout aliasPart = ViewBindings.findChildViewById(rootView, id);
      if (aliasPart == null) {
        break missingId;
      }

      id = R.id.aliases;
      WrapContentListView aliases = ViewBindings.findChildViewById(rootView, id);
      if (aliases == null) {
        break missingId;
      }

      id = R.id.all_time;
      RadioButton allTime = ViewBindings.findChildViewById(rootView, id);
      if (allTime == null) {
        break missingId;
      }

      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // count_top is checked right after count, so a layout lacking only count_top passes the
      // first six lookups before failing here.
      id = R.id.count_top;
      TextView countTop = ViewBindings.findChildViewById(rootView, id);
      if (countTop == null) {
        break missingId;
      }

      id = R.id.expand;
      CheckBox expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.expand2;
      CheckBox expand2 = ViewBindings.findChildViewById(rootView, id);
      if (expand2 == null) {
        break missingId;
      }

      id = R.id.expand_part;
      LinearLayout expandPart = ViewBindings.findChildViewById(rootView, id);
      if (expandPart == null) {
        break missingId;
      }

      id = R.id.expand_part2;
      LinearLayout expandPart2 = ViewBindings.findChildViewById(rootView, id);
      if (expandPart2 == null) {
        break missingId;
      }

      id = R.id.expand_text;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.expand_text2;
      TextView expandText2 = ViewBindings.findChildViewById(rootView, id);
      if (expandText2 == null) {
        break missingId;
      }

      id = R.id.incoming;
      CheckBox incoming = ViewBindings.findChildViewById(rootView, id);
      if (incoming == null) {
        break missingId;
      }

      id = R.id.last_first;
      RadioButton lastFirst = ViewBindings.findChildViewById(rootView, id);
      if (lastFirst == null) {
        break missingId;
      }

      id = R.id.month;
      RadioButton month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.new_first;
      RadioButton newFirst = ViewBindings.findChildViewById(rootView, id);
      if (newFirst == null) {
        break missingId;
      }

      id = R.id.order;
      RadioGroup order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.outgoing;
      CheckBox outgoing = ViewBindings.findChildViewById(rootView, id);
      if (outgoing == null) {
        break missingId;
      }

      id = R.id.period;
      // If period exists but is not an EditText, this assignment throws ClassCastException. Only a
      // view that is truly absent reaches the missing-id message.
      EditText period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periods;
      RadioGroup periods = ViewBindings.findChildViewById(rootView, id);
      if (periods == null) {
        break missingId;
      }

      id = R.id.tags;
      WrapContentListView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.week;
      RadioButton week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.year;
      RadioButton year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded, and the arguments follow the constructor's parameters
      // one to one.
      return new FragmentFilterBinding((LinearLayout) rootView, aliasPart, aliases, allTime, apply,
          close, count, countTop, expand, expand2, expandPart, expandPart2, expandText, expandText2,
          incoming, lastFirst, month, newFirst, order, outgoing, period, periods, tags, week, year);
    }
    // Only a break reaches here, so id is the first missing child in the order above. A layout
    // lacking week and year yields a message ending in id/week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
