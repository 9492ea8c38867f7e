/*
 * Gives typed access to the call options settings layout: seven IconButtonCheckbox views, the
 * GridLayout named options and a save Button. Callers get an instance from inflate, which inflates
 * the layout and passes its root to bind, or from bind directly. bind finds all nine views by id,
 * taking the ids in alphabetical order, and returns a binding only when every one exists. The
 * first missing id stops the search and is reported in the exception. Fields are final and set
 * once, so they keep pointing at the views found when bind ran.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.custom.IconButtonCheckbox;

public final class FragmentCallOptionsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each IconButtonCheckbox field holds a different view found by its own id; bind treats all
   * seven as required.
   */
  @NonNull
  public final IconButtonCheckbox blockCheckbox;

  @NonNull
  public final IconButtonCheckbox callCheckbox;

  @NonNull
  public final IconButtonCheckbox listenCheckbox;

  @NonNull
  public final GridLayout options;

  @NonNull
  public final IconButtonCheckbox profileCheckbox;

  @NonNull
  public final Button save;

  @NonNull
  public final IconButtonCheckbox smsCheckbox;

  @NonNull
  public final IconButtonCheckbox telegramCheckbox;

  @NonNull
  public final IconButtonCheckbox whatsappCheckbox;

  /**
   * Private; reached only from bind once all nine views have been found.
   */
  private FragmentCallOptionsSettingBinding(@NonNull LinearLayout rootView,
      @NonNull IconButtonCheckbox blockCheckbox, @NonNull IconButtonCheckbox callCheckbox,
      @NonNull IconButtonCheckbox listenCheckbox, @NonNull GridLayout options,
      @NonNull IconButtonCheckbox profileCheckbox, @NonNull Button save,
      @NonNull IconButtonCheckbox smsCheckbox, @NonNull IconButtonCheckbox telegramCheckbox,
      @NonNull IconButtonCheckbox whatsappCheckbox) {
    this.rootView = rootView;
    this.blockCheckbox = blockCheckbox;
    this.callCheckbox = callCheckbox;
    this.listenCheckbox = listenCheckbox;
    this.options = options;
    this.profileCheckbox = profileCheckbox;
    this.save = save;
    this.smsCheckbox = smsCheckbox;
    this.telegramCheckbox = telegramCheckbox;
    this.whatsappCheckbox = whatsappCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallOptionsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches in two steps: inflating with parent but attachToRoot false returns the layout root
   * with layout params based on parent, then addView attaches it if requested, in which case
   * parent must be non-null.
   */
  @NonNull
  public static FragmentCallOptionsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_options_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallOptionsSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view. If
    // sms_checkbox is missing, the first six lookups succeed and telegram_checkbox and
    // whatsapp_checkbox are never searched.
    missingId: {
      id = R.id.block_checkbox;
      IconButtonCheckbox blockCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (blockCheckbox == null) {
        break missingId;
      }

      id = R.id.call_checkbox;
      IconButtonCheckbox callCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (callCheckbox == null) {
        break missingId;
      }

      id = R.id.listen_checkbox;
      IconButtonCheckbox listenCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listenCheckbox == null) {
        break missingId;
      }

      id = R.id.options;
      GridLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.profile_checkbox;
      IconButtonCheckbox profileCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (profileCheckbox == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sms_checkbox;
      IconButtonCheckbox smsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (smsCheckbox == null) {
        break missingId;
      }

      id = R.id.telegram_checkbox;
      IconButtonCheckbox telegramCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (telegramCheckbox == null) {
        break missingId;
      }

      id = R.id.whatsapp_checkbox;
      IconButtonCheckbox whatsappCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (whatsappCheckbox == null) {
        break missingId;
      }

      // Only reached with all nine views non-null; the cast requires a LinearLayout root,
      // otherwise it throws ClassCastException.
      return new FragmentCallOptionsSettingBinding((LinearLayout) rootView, blockCheckbox,
          callCheckbox, listenCheckbox, options, profileCheckbox, save, smsCheckbox,
          telegramCheckbox, whatsappCheckbox);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
