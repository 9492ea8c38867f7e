/*
 * Binds the fragment_voip_talk layout to typed fields so callers reach its views without their own
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child in a fixed order, then either constructs the binding or throws naming the
 * first missing id. The private constructor only stores references, so every instance comes from
 * bind with all its views non-null. The root must be a RelativeLayout, and that one object is
 * exposed both by getRoot and by the stateTalk field.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.evrobex.virtualnumbers.R;

public final class FragmentVoipTalkBinding implements ViewBinding {
  /**
   * Root of the bound tree, stored as RelativeLayout because bind casts the root to that type;
   * stateTalk holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton add;

  @NonNull
  public final ImageButton audioSource;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageButton hangup;

  @NonNull
  public final LinearLayout hide;

  /**
   * hold and microphone are MaterialCheckBox views, so unlike the ImageButton fields they carry
   * their own checked state.
   */
  @NonNull
  public final MaterialCheckBox hold;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView linePhone;

  @NonNull
  public final ImageView linePhoto;

  @NonNull
  public final TextView lineTitle;

  @NonNull
  public final MaterialCheckBox microphone;

  /**
   * num0 to num9, numAst and numHash are twelve separate LinearLayout fields with no array behind
   * them, so code that treats them as a group must name each one.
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

  @NonNull
  public final GridLayout pad;

  @NonNull
  public final ImageButton padButton;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView sourceName;

  /**
   * Not found by lookup: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout stateTalk;

  @NonNull
  public final TextView talkTitle1;

  @NonNull
  public final TextView talkTitle2;

  @NonNull
  public final TextView talkTitle3;

  @NonNull
  public final TextView talkTitle4;

  @NonNull
  public final ImageButton transfer;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument without checks
   * and relies on bind having rejected every null.
   */
  private FragmentVoipTalkBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton add,
      @NonNull ImageButton audioSource, @NonNull FrameLayout content, @NonNull ImageButton hangup,
      @NonNull LinearLayout hide, @NonNull MaterialCheckBox hold, @NonNull LinearLayout line,
      @NonNull TextView linePhone, @NonNull ImageView linePhoto, @NonNull TextView lineTitle,
      @NonNull MaterialCheckBox microphone, @NonNull LinearLayout num0, @NonNull LinearLayout num1,
      @NonNull LinearLayout num2, @NonNull LinearLayout num3, @NonNull LinearLayout num4,
      @NonNull LinearLayout num5, @NonNull LinearLayout num6, @NonNull LinearLayout num7,
      @NonNull LinearLayout num8, @NonNull LinearLayout num9, @NonNull LinearLayout numAst,
      @NonNull LinearLayout numHash, @NonNull LinearLayout options, @NonNull GridLayout pad,
      @NonNull ImageButton padButton, @NonNull ImageView photo, @NonNull TextView sourceName,
      @NonNull RelativeLayout stateTalk, @NonNull TextView talkTitle1,
      @NonNull TextView talkTitle2, @NonNull TextView talkTitle3, @NonNull TextView talkTitle4,
      @NonNull ImageButton transfer) {
    this.rootView = rootView;
    this.add = add;
    this.audioSource = audioSource;
    this.content = content;
    this.hangup = hangup;
    this.hide = hide;
    this.hold = hold;
    this.line = line;
    this.linePhone = linePhone;
    this.linePhoto = linePhoto;
    this.lineTitle = lineTitle;
    this.microphone = microphone;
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
    this.padButton = padButton;
    this.photo = photo;
    this.sourceName = sourceName;
    this.stateTalk = stateTalk;
    this.talkTitle1 = talkTitle1;
    this.talkTitle2 = talkTitle2;
    this.talkTitle3 = talkTitle3;
    this.talkTitle4 = talkTitle4;
    this.transfer = transfer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated detached, so the inflater builds no layout
   * params for it and the caller must add it to a container.
   */
  @NonNull
  public static FragmentVoipTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoipTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so the parent only supplies layout
    // params and the call returns the new root rather than the parent; addView then attaches it,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voip_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so the lookups search only this layout's
    // tree.
    return bind(root);
  }

  /**
   * Checks views in the order of the fields and stops at the first absent one, so the error names
   * only that view, even if later ones are missing too. Example: add and audioSource are found but
   * content is not. id still holds R.id.content when the block is left, and the message ends with
   * content's resource name. hangup and every later view are never looked up.
   */
  @NonNull
  public static FragmentVoipTalkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block replaces early returns: each failed check breaks out with id already set, so
    // the single throw after the block serves every lookup.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing has the id. The result is cast to the variable's
      // type, so a view of another class with this id throws ClassCastException here instead of
      // being reported missing.
      ImageButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.audio_source;
      ImageButton audioSource = ViewBindings.findChildViewById(rootView, id);
      if (audioSource == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hangup;
      ImageButton hangup = ViewBindings.findChildViewById(rootView, id);
      if (hangup == null) {
        break missingId;
      }

      id = R.id.hide;
      LinearLayout hide = ViewBindings.findChildViewById(rootView, id);
      if (hide == null) {
        break missingId;
      }

      id = R.id.hold;
      MaterialCheckBox hold = ViewBindings.findChildViewById(rootView, id);
      if (hold == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_phone;
      TextView linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.line_photo;
      ImageView linePhoto = ViewBindings.findChildViewById(rootView, id);
      if (linePhoto == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.microphone;
      MaterialCheckBox microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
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

      id = R.id.pad_button;
      ImageButton padButton = ViewBindings.findChildViewById(rootView, id);
      if (padButton == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.source_name;
      TextView sourceName = ViewBindings.findChildViewById(rootView, id);
      if (sourceName == null) {
        break missingId;
      }

      // stateTalk is taken from the root by cast rather than by lookup, so it can never be
      // reported missing. A root that is not a RelativeLayout throws ClassCastException here,
      // after all earlier lookups have passed. id is not touched, and the next lookup overwrites
      // it before any break.
      RelativeLayout stateTalk = (RelativeLayout) rootView;

      id = R.id.talk_title1;
      TextView talkTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (talkTitle1 == null) {
        break missingId;
      }

      id = R.id.talk_title2;
      TextView talkTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (talkTitle2 == null) {
        break missingId;
      }

      id = R.id.talk_title3;
      TextView talkTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (talkTitle3 == null) {
        break missingId;
      }

      id = R.id.talk_title4;
      TextView talkTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (talkTitle4 == null) {
        break missingId;
      }

      id = R.id.transfer;
      ImageButton transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for rootView, so
      // rootView and stateTalk end up as one object.
      return new FragmentVoipTalkBinding((RelativeLayout) rootView, add, audioSource, content,
          hangup, hide, hold, line, linePhone, linePhoto, lineTitle, microphone, num0, num1, num2,
          num3, num4, num5, num6, num7, num8, num9, numAst, numHash, options, pad, padButton, photo,
          sourceName, stateTalk, talkTitle1, talkTitle2, talkTitle3, talkTitle4, transfer);
    }
    // getResourceName gives the full package:type/entry name, which is easier to trace to the
    // layout than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
