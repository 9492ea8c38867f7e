/*
 * Holds typed references to the 27 child views of R.layout.fragment_pad plus its LinearLayout
 * root, so callers reach the widgets through fields instead of repeated lookups. Instances come
 * only from bind, reached directly or through the inflate overloads, which inflate the layout and
 * optionally attach it. bind looks up the views in a fixed order. It either returns an instance
 * whose every field is non-null or throws naming the first id it could not find. The fields are
 * final and the class keeps no other state.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentPadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names map the R.id names with underscores dropped into camel case, for example
   * add_contact to addContact and num_hash to numHash.
   */
  @NonNull
  public final LinearLayout addContact;

  @NonNull
  public final Spinner aon;

  @NonNull
  public final ImageButton backspace;

  @NonNull
  public final ImageButton call;

  @NonNull
  public final LinearLayout contact;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contacts;

  @NonNull
  public final LinearLayout cost;

  @NonNull
  public final TextView costText;

  @NonNull
  public final LinearLayout hide;

  /**
   * num0 through num9, numAst and numHash are twelve LinearLayouts rather than buttons, so any
   * click handling has to be attached to the layouts themselves.
   */
  @NonNull
  public final LinearLayout num0;

  @NonNull
  public final LinearLayout num1;

  @NonNull
  public final LinearLayout num2;

  @NonNull
  public final LinearLayout num3;

  @NonNull
  public final LinearLayout num4;

  @NonNull
  public final LinearLayout num5;

  @NonNull
  public final LinearLayout num6;

  @NonNull
  public final LinearLayout num7;

  @NonNull
  public final LinearLayout num8;

  @NonNull
  public final LinearLayout num9;

  @NonNull
  public final LinearLayout numAst;

  @NonNull
  public final LinearLayout numHash;

  @NonNull
  public final LinearLayout options;

  /**
   * pad is looked up separately from the twelve num layouts; bind only searches under rootView and
   * does not check that they sit inside this GridLayout.
   */
  @NonNull
  public final GridLayout pad;

  /**
   * phone is the only EditText among these fields.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final LinearLayout sms;

  /**
   * Only stores its 28 arguments. Callers must go through bind, which guarantees none of them is
   * null.
   */
  private FragmentPadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addContact,
      @NonNull Spinner aon, @NonNull ImageButton backspace, @NonNull ImageButton call,
      @NonNull LinearLayout contact, @NonNull ListView contactList, @NonNull TextView contactName,
      @NonNull LinearLayout contacts, @NonNull LinearLayout cost, @NonNull TextView costText,
      @NonNull LinearLayout hide, @NonNull LinearLayout num0, @NonNull LinearLayout num1,
      @NonNull LinearLayout num2, @NonNull LinearLayout num3, @NonNull LinearLayout num4,
      @NonNull LinearLayout num5, @NonNull LinearLayout num6, @NonNull LinearLayout num7,
      @NonNull LinearLayout num8, @NonNull LinearLayout num9, @NonNull LinearLayout numAst,
      @NonNull LinearLayout numHash, @NonNull LinearLayout options, @NonNull GridLayout pad,
      @NonNull EditText phone, @NonNull LinearLayout sms) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.aon = aon;
    this.backspace = backspace;
    this.call = call;
    this.contact = contact;
    this.contactList = contactList;
    this.contactName = contactName;
    this.contacts = contacts;
    this.cost = cost;
    this.costText = costText;
    this.hide = hide;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.numAst = numAst;
    this.numHash = numHash;
    this.options = options;
    this.pad = pad;
    this.phone = phone;
    this.sms = sms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no parent layout parameters and stays detached, so the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and then calling addView keeps the value handed to bind as
   * the inflated layout root rather than the parent. With attachToParent true the parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before searching, so a break leaves id pointing at the failing view. A
    // layout lacking both num5 and sms reports num5 because it is checked first.
    missingId: {
      id = R.id.add_contact;
      LinearLayout addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.aon;
      Spinner aon = ViewBindings.findChildViewById(rootView, id);
      if (aon == null) {
        break missingId;
      }

      id = R.id.backspace;
      ImageButton backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.call;
      ImageButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.contact;
      LinearLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_list;
      // The declared type drives the generic return of findChildViewById, so a contact_list view
      // that is not a ListView throws ClassCastException instead of breaking out.
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contacts;
      LinearLayout contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.cost;
      LinearLayout cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.cost_text;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.hide;
      LinearLayout hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.num0;
      LinearLayout num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      LinearLayout num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      LinearLayout num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      LinearLayout num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      LinearLayout num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      LinearLayout num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      LinearLayout num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      LinearLayout num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      LinearLayout num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      LinearLayout num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.num_ast;
      LinearLayout numAst = ViewBindings.findChildViewById(rootView, id);
      if (numAst == null) {
        break missingId;
      }

      id = R.id.num_hash;
      LinearLayout numHash = ViewBindings.findChildViewById(rootView, id);
      if (numHash == null) {
        break missingId;
      }

      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.pad;
      GridLayout pad = ViewBindings.findChildViewById(rootView, id);
      if (pad == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sms;
      LinearLayout sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new FragmentPadBinding((LinearLayout) rootView, addContact, aon, backspace, call,
          contact, contactList, contactName, contacts, cost, costText, hide, num0, num1, num2, num3,
          num4, num5, num6, num7, num8, num9, numAst, numHash, options, pad, phone, sms);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
