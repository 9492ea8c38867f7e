/*
 * Wraps the second buy-number screen layout so callers reach each widget through a typed final
 * field instead of repeated lookups. Callers get an instance from one of the inflate overloads,
 * which build the layout and pass its root to bind, or they call bind directly on a root they
 * already hold. bind finds all sixteen child views by id in a fixed order. It either returns a
 * binding with every field set or throws an exception naming the first id it could not find.
 * Fields are set once in the private constructor and do not change afterwards.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.BuyNumberTypeRadiobutton;

/**
 * Implements ViewBinding so code that handles any binding can fetch the root through getRoot
 * without knowing the concrete layout type.
 */
public final class FragmentBuyNumberStep2Binding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BuyNumberTypeRadiobutton beautifulTale;

  @NonNull
  public final LinearLayout beautifulTalePart;

  /**
   * The four digit fields are separate EditText views, each found by its own id; bind fails if any
   * one of them is absent.
   */
  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final BuyNumberTypeRadiobutton likeNumber;

  @NonNull
  public final LinearLayout likeNumberPart;

  @NonNull
  public final EditText likeNumberText;

  @NonNull
  public final BuyNumberTypeRadiobutton loveNumber;

  @NonNull
  public final EditText loveNumberMask;

  @NonNull
  public final LinearLayout loveNumberPart;

  @NonNull
  public final Button next;

  @NonNull
  public final BuyNumberTypeRadiobutton noFilter;

  @NonNull
  public final TextView subTitle;

  /**
   * type holds the RadioGroup, while the four BuyNumberTypeRadiobutton fields are resolved on
   * their own, so callers can reach each option directly without going through the group.
   */
  @NonNull
  public final RadioGroup type;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private FragmentBuyNumberStep2Binding(@NonNull LinearLayout rootView,
      @NonNull BuyNumberTypeRadiobutton beautifulTale, @NonNull LinearLayout beautifulTalePart,
      @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3,
      @NonNull EditText digit4, @NonNull BuyNumberTypeRadiobutton likeNumber,
      @NonNull LinearLayout likeNumberPart, @NonNull EditText likeNumberText,
      @NonNull BuyNumberTypeRadiobutton loveNumber, @NonNull EditText loveNumberMask,
      @NonNull LinearLayout loveNumberPart, @NonNull Button next,
      @NonNull BuyNumberTypeRadiobutton noFilter, @NonNull TextView subTitle,
      @NonNull RadioGroup type) {
    this.rootView = rootView;
    this.beautifulTale = beautifulTale;
    this.beautifulTalePart = beautifulTalePart;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.likeNumber = likeNumber;
    this.likeNumberPart = likeNumberPart;
    this.likeNumberText = likeNumberText;
    this.loveNumber = loveNumber;
    this.loveNumberMask = loveNumberMask;
    this.loveNumberPart = loveNumberPart;
    this.next = next;
    this.noFilter = noFilter;
    this.subTitle = subTitle;
    this.type = type;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, typed narrower than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the inflated root gets no layout params from a container and is
   * left unattached.
   */
  @NonNull
  public static FragmentBuyNumberStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNumberStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // rather than the layout root; passing parent still lets it build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_buy_number_step2, parent, false);
    // Attaching after inflation keeps the returned binding rooted at the inflated view; parent is
    // dereferenced on this path, so it must be supplied when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all sixteen views are found; the first miss breaks out of the
   * labeled block to the error path. Example: if no view has R.id.digit3, the lookups from
   * beautiful_tale through digit2 succeed, id holds R.id.digit3 at the break, and the exception
   * names that resource.
   */
  @NonNull
  public static FragmentBuyNumberStep2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id whose
      // lookup failed.
      id = R.id.beautiful_tale;
      BuyNumberTypeRadiobutton beautifulTale = ViewBindings.findChildViewById(rootView, id);
      if (beautifulTale == null) {
        break missingId;
      }

      id = R.id.beautiful_tale_part;
      LinearLayout beautifulTalePart = ViewBindings.findChildViewById(rootView, id);
      if (beautifulTalePart == null) {
        break missingId;
      }

      id = R.id.digit1;
      EditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.like_number;
      BuyNumberTypeRadiobutton likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.like_number_part;
      LinearLayout likeNumberPart = ViewBindings.findChildViewById(rootView, id);
      if (likeNumberPart == null) {
        break missingId;
      }

      id = R.id.like_number_text;
      EditText likeNumberText = ViewBindings.findChildViewById(rootView, id);
      if (likeNumberText == null) {
        break missingId;
      }

      id = R.id.love_number;
      BuyNumberTypeRadiobutton loveNumber = ViewBindings.findChildViewById(rootView, id);
      if (loveNumber == null) {
        break missingId;
      }

      id = R.id.love_number_mask;
      EditText loveNumberMask = ViewBindings.findChildViewById(rootView, id);
      if (loveNumberMask == null) {
        break missingId;
      }

      id = R.id.love_number_part;
      LinearLayout loveNumberPart = ViewBindings.findChildViewById(rootView, id);
      if (loveNumberPart == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.no_filter;
      BuyNumberTypeRadiobutton noFilter = ViewBindings.findChildViewById(rootView, id);
      if (noFilter == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.type;
      RadioGroup type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root passed in to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new FragmentBuyNumberStep2Binding((LinearLayout) rootView, beautifulTale,
          beautifulTalePart, digit1, digit2, digit3, digit4, likeNumber, likeNumberPart,
          likeNumberText, loveNumber, loveNumberMask, loveNumberPart, next, noFilter, subTitle,
          type);
    }
    // Converts the numeric id into its resource name, in the form package:id/name, so the message
    // shows which view is missing; the local String can share the label's name because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view is rejected at bind time, so no binding
    // is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
