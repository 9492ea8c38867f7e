/*
 * Inflates R.layout.fragment_fill_mnp_ticket and binds its RelativeLayout root to nine children: a
 * CheckBox, three EditTexts, two TextViews, a ProgressBar, a FrameLayout and a Button. The two
 * inflate overloads differ only in whether a parent supplies layout parameters and receives the
 * root. Both then call bind, which resolves the children in ascending id-name order and builds the
 * instance only when none is missing.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentFillMnpTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final EditText backupNumber;

  @NonNull
  public final TextView details;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText number;

  @NonNull
  public final ProgressBar progress;

  /**
   * Held as a FrameLayout. The Button is bound separately in sendTicket under its own id, and both
   * must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout send;

  @NonNull
  public final Button sendTicket;

  @NonNull
  public final TextView terms;

  private FragmentFillMnpTicketBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agree,
      @NonNull EditText backupNumber, @NonNull TextView details, @NonNull EditText email,
      @NonNull EditText number, @NonNull ProgressBar progress, @NonNull FrameLayout send,
      @NonNull Button sendTicket, @NonNull TextView terms) {
    this.rootView = rootView;
    this.agree = agree;
    this.backupNumber = backupNumber;
    this.details = details;
    this.email = email;
    this.number = number;
    this.progress = progress;
    this.send = send;
    this.sendTicket = sendTicket;
    this.terms = terms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillMnpTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no LayoutParams are generated for the root, so its layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillMnpTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fill_mnp_ticket, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child. With attachToParent true and a null parent,
      // this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillMnpTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.backup_number;
      EditText backupNumber = ViewBindings.findChildViewById(rootView, id);
      if (backupNumber == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Checking stops at the first null, so a layout lacking both number and terms reports
      // number.
      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send;
      // findChildViewById is generic, so the view under R.id.send must actually be a FrameLayout,
      // or this assignment throws ClassCastException.
      FrameLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_ticket;
      Button sendTicket = ViewBindings.findChildViewById(rootView, id);
      if (sendTicket == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Every local is non-null here, because each null check above breaks out of the block.
      return new FragmentFillMnpTicketBinding((RelativeLayout) rootView, agree, backupNumber,
          details, email, number, progress, send, sendTicket, terms);
    }
    // The resource name has the package:type/entry form, so a layout without send_ticket yields a
    // message ending in id/send_ticket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
