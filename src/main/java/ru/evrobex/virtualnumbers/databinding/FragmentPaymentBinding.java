/*
 * Holds typed references to the views of the fragment_payment layout, rooted at a ScrollView, so
 * callers read fields instead of looking views up by id. Both inflate overloads end in bind. It
 * looks up all sixteen child views in a fixed order and builds the instance only if every one is
 * found; otherwise it throws, naming the first id that is absent. Every field is final and set
 * once in the private constructor, so an instance refers to exactly one inflated view tree, whose
 * root getRoot returns for display.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its ScrollView
   * type, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton bank;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView incorrectEmail;

  @NonNull
  public final TextView incorrectSum;

  @NonNull
  public final Button pay;

  @NonNull
  public final RadioButton r100;

  @NonNull
  public final RadioButton r1000;

  @NonNull
  public final RadioButton r250;

  @NonNull
  public final RadioButton r500;

  @NonNull
  public final RadioButton sberbank;

  @NonNull
  public final EditText sum;

  @NonNull
  public final LinearLayout sumContainer;

  /**
   * Bound as a RadioGroup rather than a plain container, so callers can query or change its
   * checked button through the RadioGroup API.
   */
  @NonNull
  public final RadioGroup sums;

  @NonNull
  public final RadioButton umoney;

  /**
   * Second RadioGroup of the layout, bound the same way as sums under its own id.
   */
  @NonNull
  public final RadioGroup ways;

  @NonNull
  public final RadioButton webmoney;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here;
   * the parameter order must match the argument order in bind's call.
   */
  private FragmentPaymentBinding(@NonNull ScrollView rootView, @NonNull RadioButton bank,
      @NonNull EditText email, @NonNull TextView incorrectEmail, @NonNull TextView incorrectSum,
      @NonNull Button pay, @NonNull RadioButton r100, @NonNull RadioButton r1000,
      @NonNull RadioButton r250, @NonNull RadioButton r500, @NonNull RadioButton sberbank,
      @NonNull EditText sum, @NonNull LinearLayout sumContainer, @NonNull RadioGroup sums,
      @NonNull RadioButton umoney, @NonNull RadioGroup ways, @NonNull RadioButton webmoney) {
    this.rootView = rootView;
    this.bank = bank;
    this.email = email;
    this.incorrectEmail = incorrectEmail;
    this.incorrectSum = incorrectSum;
    this.pay = pay;
    this.r100 = r100;
    this.r1000 = r1000;
    this.r250 = r250;
    this.r500 = r500;
    this.sberbank = sberbank;
    this.sum = sum;
    this.sumContainer = sumContainer;
    this.sums = sums;
    this.umoney = umoney;
    this.ways = ways;
    this.webmoney = webmoney;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; same as the three-argument
    // form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // what bind needs; parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // Attaching by hand means parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: reaching the return inside means all lookups succeeded, while any break skips
    // the return and falls through to the error path with id still set to the lookup that failed.
    missingId: {
      id = R.id.bank;
      RadioButton bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.incorrectEmail;
      TextView incorrectEmail = ViewBindings.findChildViewById(rootView, id);
      if (incorrectEmail == null) {
        break missingId;
      }

      id = R.id.incorrectSum;
      TextView incorrectSum = ViewBindings.findChildViewById(rootView, id);
      if (incorrectSum == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.r100;
      RadioButton r100 = ViewBindings.findChildViewById(rootView, id);
      if (r100 == null) {
        break missingId;
      }

      id = R.id.r1000;
      RadioButton r1000 = ViewBindings.findChildViewById(rootView, id);
      if (r1000 == null) {
        break missingId;
      }

      id = R.id.r250;
      RadioButton r250 = ViewBindings.findChildViewById(rootView, id);
      if (r250 == null) {
        break missingId;
      }

      id = R.id.r500;
      RadioButton r500 = ViewBindings.findChildViewById(rootView, id);
      if (r500 == null) {
        break missingId;
      }

      id = R.id.sberbank;
      RadioButton sberbank = ViewBindings.findChildViewById(rootView, id);
      if (sberbank == null) {
        break missingId;
      }

      id = R.id.sum;
      EditText sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.sumContainer;
      LinearLayout sumContainer = ViewBindings.findChildViewById(rootView, id);
      if (sumContainer == null) {
        break missingId;
      }

      id = R.id.sums;
      RadioGroup sums = ViewBindings.findChildViewById(rootView, id);
      if (sums == null) {
        break missingId;
      }

      id = R.id.umoney;
      RadioButton umoney = ViewBindings.findChildViewById(rootView, id);
      if (umoney == null) {
        break missingId;
      }

      id = R.id.ways;
      RadioGroup ways = ViewBindings.findChildViewById(rootView, id);
      if (ways == null) {
        break missingId;
      }

      id = R.id.webmoney;
      RadioButton webmoney = ViewBindings.findChildViewById(rootView, id);
      if (webmoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, for example when bind
      // is given a view inflated from another layout.
      return new FragmentPaymentBinding((ScrollView) rootView, bank, email,
          incorrectEmail, incorrectSum, pay, r100, r1000, r250, r500, sberbank, sum, sumContainer,
          sums, umoney, ways, webmoney);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view; a missing email view gives a name ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
