/*
 * Collects typed references to the 13 child views of R.layout.fragment_passport_photo and its
 * LinearLayout root into one object with final fields. inflate creates the view tree from the
 * layout and hands it to bind. bind alone searches the tree, checking the children one by one in a
 * fixed order and throwing with the resource name of the first one missing. Once constructed,
 * every field is non-null, so callers can use them without further null checks.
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

public final class FragmentPassportPhotoBinding implements ViewBinding {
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

  /**
   * photo and passportMask are both ImageViews, while surfaceContainer is a FrameLayout. bind
   * requires all three to be present.
   */
  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView retake;

  @NonNull
  public final ImageButton shot;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * textView4 is typed LinearLayout, and bind casts the view found under that id to it. Changing
   * that view's class in the layout without changing this type therefore fails when bind runs.
   */
  @NonNull
  public final LinearLayout textView4;

  private FragmentPassportPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button cameraFaq,
      @NonNull RelativeLayout form, @NonNull TextView info, @NonNull RelativeLayout next,
      @NonNull Button nextButton, @NonNull RelativeLayout overlayContainer,
      @NonNull ImageView passportMask, @NonNull Button permissionsButton, @NonNull ImageView photo,
      @NonNull TextView retake, @NonNull ImageButton shot, @NonNull FrameLayout surfaceContainer,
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
  public static FragmentPassportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView happens only after inflation with attachToParent false, so the binding's root is the
   * inflated layout and not the parent. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentPassportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_passport_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassportPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this block to the throw below. Because id is set just before
    // each search, a layout missing both nextButton and shot yields a message naming nextButton,
    // which is checked fifth.
    missingId: {
      id = R.id.cameraFaq;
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
      LinearLayout textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // All 13 children were found. The cast assumes the root view is a LinearLayout and otherwise
      // throws ClassCastException.
      return new FragmentPassportPhotoBinding((LinearLayout) rootView, cameraFaq, form, info, next,
          nextButton, overlayContainer, passportMask, permissionsButton, photo, retake, shot,
          surfaceContainer, textView4);
    }
    // A layout mismatch therefore surfaces as this unchecked NullPointerException carrying the
    // id's resource name, rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
