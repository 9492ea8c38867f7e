/*
 * Binds the fragment_selfie layout to typed references. inflate builds the view tree from the
 * layout resource and hands it to bind, which looks up fourteen child views by id. bind either
 * returns an instance holding all of them or throws, naming the first id it could not find.
 * Instances are made only through bind, so every field is non-null once an object exists. The root
 * must be a LinearLayout: callers either take it from getRoot and attach it themselves, or let the
 * three-argument inflate add it to a parent.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentSelfieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cameraFaq;

  @NonNull
  public final RelativeLayout form;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RelativeLayout overlayContainer;

  @NonNull
  public final ImageView passportMask;

  @NonNull
  public final Button permissionsButton;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView retake;

  @NonNull
  public final ImageButton shot;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final LinearLayout textView4;

  /**
   * Private so that bind is the only way to build an instance; it stores the views as given and
   * checks nothing itself.
   */
  private FragmentSelfieBinding(@NonNull LinearLayout rootView, @NonNull Button cameraFaq,
      @NonNull RelativeLayout form, @NonNull TextView info, @NonNull RelativeLayout next,
      @NonNull Button nextButton, @NonNull RelativeLayout overlayContainer,
      @NonNull ImageView passportMask, @NonNull Button permissionsButton, @NonNull ImageView photo,
      @NonNull ProgressBar progress, @NonNull TextView retake, @NonNull ImageButton shot,
      @NonNull FrameLayout surfaceContainer, @NonNull LinearLayout textView4) {
    this.rootView = rootView;
    this.cameraFaq = cameraFaq;
    this.form = form;
    this.info = info;
    this.next = next;
    this.nextButton = nextButton;
    this.overlayContainer = overlayContainer;
    this.passportMask = passportMask;
    this.permissionsButton = permissionsButton;
    this.photo = photo;
    this.progress = progress;
    this.retake = retake;
    this.shot = shot;
    this.surfaceContainer = surfaceContainer;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is left false here and done by hand below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_selfie, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfieBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, when a break happens, it still holds the id
      // that failed. For example, if photo is absent, id is R.id.photo when control leaves the
      // block.
      id = R.id.camera_faq;
      // The generic result type is taken from the variable, so a view with this id but of another
      // class throws ClassCastException at this assignment rather than being skipped.
      Button cameraFaq = ViewBindings.findChildViewById(rootView, id);
      if (cameraFaq == null) {
        break missingId;
      }

      id = R.id.form;
      RelativeLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.passport_mask;
      ImageView passportMask = ViewBindings.findChildViewById(rootView, id);
      if (passportMask == null) {
        break missingId;
      }

      id = R.id.permissions_button;
      Button permissionsButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionsButton == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.shot;
      ImageButton shot = ViewBindings.findChildViewById(rootView, id);
      if (shot == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.textView4;
      LinearLayout textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root class.
      return new FragmentSelfieBinding((LinearLayout) rootView, cameraFaq, form, info, next,
          nextButton, overlayContainer, passportMask, permissionsButton, photo, progress, retake,
          shot, surfaceContainer, textView4);
    }
    // Resource names come back as package:type/entry, so a missing photo view gives a message
    // ending in :id/photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
