/*
 * Holds typed references to the thirteen views of the fragment_registration_photo layout, whose
 * root is a LinearLayout. Either inflate overload leads into bind, which looks up each view by id
 * in declaration order and builds the binding only when all are present. The first absent view
 * stops the search and is named in a NullPointerException. Every field is final, so the binding
 * stays tied to the single view tree it was built from.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentRegistrationPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cameraFaq;

  @NonNull
  public final RelativeLayout form;

  @NonNull
  public final TextView info;

  /**
   * A RelativeLayout under id next, separate from the Button bound as nextButton; the two are
   * distinct views with distinct ids.
   */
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
  public final TextView retake;

  @NonNull
  public final ImageButton shot;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * Despite its name this view is bound as a LinearLayout, so code must treat it as a container,
   * not a TextView.
   */
  @NonNull
  public final LinearLayout textView4;

  /**
   * Private, so bind is the only way to build an instance; bind passes views already checked for
   * null, in the same order as these parameters.
   */
  private FragmentRegistrationPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull Button cameraFaq, @NonNull RelativeLayout form, @NonNull TextView info,
      @NonNull RelativeLayout next, @NonNull Button nextButton,
      @NonNull RelativeLayout overlayContainer, @NonNull ImageView passportMask,
      @NonNull Button permissionsButton, @NonNull ImageView photo, @NonNull TextView retake,
      @NonNull ImageButton shot, @NonNull FrameLayout surfaceContainer,
      @NonNull LinearLayout textView4) {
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
  public static FragmentRegistrationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind expects; attaching happens
    // on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_registration_photo, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out with id set to that view's id, skipping the
    // return at its end.
    missingId: {
      // Ids mix naming styles (camera_faq, passport_mask beside nextButton); each field name is
      // the camelCase form of its id, so camera_faq becomes cameraFaq.
      id = R.id.camera_faq;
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

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.passport_mask;
      ImageView passportMask = ViewBindings.findChildViewById(rootView, id);
      if (passportMask == null) {
        break missingId;
      }

      id = R.id.permissionsButton;
      Button permissionsButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionsButton == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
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

      id = R.id.surfaceContainer;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.textView4;
      // Assigning to a LinearLayout local throws ClassCastException here if the view under this id
      // is of another class.
      LinearLayout textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentRegistrationPhotoBinding((LinearLayout) rootView, cameraFaq, form, info,
          next, nextButton, overlayContainer, passportMask, permissionsButton, photo, retake, shot,
          surfaceContainer, textView4);
    }
    // id still holds the lookup that failed, so a missing shot button reports the shot resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
