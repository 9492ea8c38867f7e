/*
 * Wraps the message_item layout, a row with separate incoming and outgoing text, content and
 * caller-id views plus a shared date and state icon, in one object of typed fields. inflate builds
 * the layout from resources and passes the result to bind, or a caller can call bind directly on
 * an existing tree. bind resolves all eight children in order and throws a NullPointerException
 * naming the first missing id. No partial binding is ever returned.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aonIncoming;

  @NonNull
  public final TextView aonOutgoing;

  @NonNull
  public final LinearLayout contentIncoming;

  @NonNull
  public final LinearLayout contentOutgoing;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView textIncoming;

  @NonNull
  public final TextView textOutgoing;

  /**
   * The constructor is private and reached only from bind, after every lookup has succeeded.
   */
  private MessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView aonIncoming,
      @NonNull TextView aonOutgoing, @NonNull LinearLayout contentIncoming,
      @NonNull LinearLayout contentOutgoing, @NonNull TextView date, @NonNull ImageView state,
      @NonNull TextView textIncoming, @NonNull TextView textOutgoing) {
    this.rootView = rootView;
    this.aonIncoming = aonIncoming;
    this.aonOutgoing = aonOutgoing;
    this.contentIncoming = contentIncoming;
    this.contentOutgoing = contentOutgoing;
    this.date = date;
    this.state = state;
    this.textIncoming = textIncoming;
    this.textOutgoing = textOutgoing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is the new layout
    // itself and not the parent. The new layout is then attached by hand if asked.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails and breaks out of the block, it
    // still names that view. For example, a missing date view leaves id equal to the date id.
    int id;
    missingId: {
      id = R.id.aon_incoming;
      TextView aonIncoming = ViewBindings.findChildViewById(rootView, R.id.aon_incoming);
      if (aonIncoming == null) {
        break missingId;
      }

      id = R.id.aon_outgoing;
      TextView aonOutgoing = ViewBindings.findChildViewById(rootView, R.id.aon_outgoing);
      if (aonOutgoing == null) {
        break missingId;
      }

      id = R.id.content_incoming;
      LinearLayout contentIncoming = ViewBindings.findChildViewById(rootView, R.id.content_incoming);
      if (contentIncoming == null) {
        break missingId;
      }

      id = R.id.content_outgoing;
      LinearLayout contentOutgoing = ViewBindings.findChildViewById(rootView, R.id.content_outgoing);
      if (contentOutgoing == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, R.id.state);
      if (state == null) {
        break missingId;
      }

      id = R.id.text_incoming;
      TextView textIncoming = ViewBindings.findChildViewById(rootView, R.id.text_incoming);
      if (textIncoming == null) {
        break missingId;
      }

      id = R.id.text_outgoing;
      TextView textOutgoing = ViewBindings.findChildViewById(rootView, R.id.text_outgoing);
      if (textOutgoing == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so any missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new MessageItemBinding((LinearLayout) rootView, aonIncoming, aonOutgoing,
          contentIncoming, contentOutgoing, date, state, textIncoming, textOutgoing);
    }
    // This code runs only after a break from the labeled block. It turns the last id tried into
    // its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
