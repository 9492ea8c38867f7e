/*
 * Binds fragment_voip_incoming, which has a RelativeLayout root, to fields for two image buttons
 * (answer and decline), three call title texts, an sms container, and the root under a second
 * name. inflate hands the new tree to bind. bind looks up six children in order: answer,
 * call_title_1, call_title_2, call_title_3, decline, then sms. It throws a NullPointerException
 * naming the first one not found.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentVoipIncomingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton answer;

  @NonNull
  public final TextView callTitle1;

  @NonNull
  public final TextView callTitle2;

  @NonNull
  public final TextView callTitle3;

  @NonNull
  public final ImageButton decline;

  @NonNull
  public final LinearLayout sms;

  @NonNull
  public final RelativeLayout stateIncoming;

  /**
   * Private, so instances come only from bind, after every required child has been found.
   */
  private FragmentVoipIncomingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton answer, @NonNull TextView callTitle1, @NonNull TextView callTitle2,
      @NonNull TextView callTitle3, @NonNull ImageButton decline, @NonNull LinearLayout sms,
      @NonNull RelativeLayout stateIncoming) {
    this.rootView = rootView;
    this.answer = answer;
    this.callTitle1 = callTitle1;
    this.callTitle2 = callTitle2;
    this.callTitle3 = callTitle3;
    this.decline = decline;
    this.sms = sms;
    this.stateIncoming = stateIncoming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoipIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoipIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added as the parent's last child; a null parent is
    // valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_voip_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoipIncomingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. If call_title_2 is absent, the first two lookups succeed,
    // id is R.id.call_title_2 at the break, and the message names that id.
    int id;
    missingId: {
      id = R.id.answer;
      ImageButton answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.call_title_1;
      TextView callTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (callTitle1 == null) {
        break missingId;
      }

      id = R.id.call_title_2;
      TextView callTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (callTitle2 == null) {
        break missingId;
      }

      id = R.id.call_title_3;
      TextView callTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (callTitle3 == null) {
        break missingId;
      }

      id = R.id.decline;
      ImageButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.sms;
      LinearLayout sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      // stateIncoming is not searched for: it is the root view cast to RelativeLayout. So
      // getRoot() and stateIncoming return the same object, and this field can never be reported
      // missing.
      RelativeLayout stateIncoming = (RelativeLayout) rootView;

      return new FragmentVoipIncomingBinding((RelativeLayout) rootView, answer, callTitle1,
          callTitle2, callTitle3, decline, sms, stateIncoming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
