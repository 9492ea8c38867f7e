/*
 * Binds the fragment_contacts layout, whose root is a FrameLayout. inflate builds the tree and
 * passes its root to bind. bind finds nine views by id, including two buttons, two LinearLayouts,
 * a RecyclerView and a ProgressBar, and gives them to the private constructor. Callers read the
 * views from the public fields and the root from getRoot. Because bind is the only caller of the
 * constructor and stops at the first missing view, no field is ever null.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.evrobex.virtualnumbers.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under this id must be a Material Components FloatingActionButton or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton add;

  @NonNull
  public final ImageButton closeInfo;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final LinearLayout contactsInfo;

  @NonNull
  public final Button enableContactsSync;

  @NonNull
  public final LinearLayout noContacts;

  @NonNull
  public final TextView note;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button sync;

  /**
   * enableContactsSync and sync are both Buttons, and contactsInfo and noContacts are both
   * LinearLayouts. The argument order in bind must match these parameters, since a swap of
   * same-typed views would still compile.
   */
  private FragmentContactsBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton add,
      @NonNull ImageButton closeInfo, @NonNull RecyclerView contacts,
      @NonNull LinearLayout contactsInfo, @NonNull Button enableContactsSync,
      @NonNull LinearLayout noContacts, @NonNull TextView note, @NonNull ProgressBar progress,
      @NonNull Button sync) {
    this.rootView = rootView;
    this.add = add;
    this.closeInfo = closeInfo;
    this.contacts = contacts;
    this.contactsInfo = contactsInfo;
    this.enableContactsSync = enableContactsSync;
    this.noContacts = noContacts;
    this.note = note;
    this.progress = progress;
    this.sync = sync;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root is attached separately, so
    // bind receives the layout's own FrameLayout.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // This id comes from ru.evrobex.data.R, not this module's R. The layout's add view must
      // carry that id, or bind stops here and reports it as missing.
      id = ru.evrobex.data.R.id.add;
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // From here on, each id comes from this module's R again.
      id = R.id.closeInfo;
      ImageButton closeInfo = ViewBindings.findChildViewById(rootView, id);
      if (closeInfo == null) {
        break missingId;
      }

      id = R.id.contacts;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.contactsInfo;
      LinearLayout contactsInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfo == null) {
        break missingId;
      }

      id = R.id.enableContactsSync;
      Button enableContactsSync = ViewBindings.findChildViewById(rootView, id);
      if (enableContactsSync == null) {
        break missingId;
      }

      id = R.id.noContacts;
      LinearLayout noContacts = ViewBindings.findChildViewById(rootView, id);
      if (noContacts == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // FragmentChooseNumberBinding uses the same R.id.progress. Each bind searches only below its
      // own rootView, so the two layouts do not clash.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sync;
      Button sync = ViewBindings.findChildViewById(rootView, id);
      if (sync == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // FrameLayout.
      return new FragmentContactsBinding((FrameLayout) rootView, add, closeInfo, contacts,
          contactsInfo, enableContactsSync, noContacts, note, progress, sync);
    }
    // id may hold an id from either R class here. Its name is resolved through this view's
    // Resources in both cases.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
