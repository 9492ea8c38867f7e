/*
 * Wraps the player layout, with play, pause, backward, forward and close buttons, a seek bar, and
 * date and timer text, in one object of typed fields. inflate builds the layout from resources and
 * delegates to bind, and bind can also be called on an existing tree. bind resolves the children
 * in a fixed order and throws a NullPointerException naming the first missing id. The LinearLayout
 * root is exposed both by getRoot and by the player field.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bwd;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageButton fwd;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final ImageButton play;

  /**
   * This is the same object as the root view, taken by casting the root in bind rather than by a
   * child lookup.
   */
  @NonNull
  public final LinearLayout player;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView timer;

  /**
   * The constructor is private, so instances exist only after bind has found every child.
   */
  private PlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton bwd,
      @NonNull ImageButton close, @NonNull TextView dateTime, @NonNull ImageButton fwd,
      @NonNull ImageButton pause, @NonNull ImageButton play, @NonNull LinearLayout player,
      @NonNull SeekBar seekbar, @NonNull TextView timer) {
    this.rootView = rootView;
    this.bwd = bwd;
    this.close = close;
    this.dateTime = dateTime;
    this.fwd = fwd;
    this.pause = pause;
    this.play = play;
    this.player = player;
    this.seekbar = seekbar;
    this.timer = timer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the player layout itself, not the parent, so bind
    // searches the right tree. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the error path names the first missing view. For
    // example, if every button is found but seekbar is not, the message names seekbar.
    int id;
    missingId: {
      id = R.id.bwd;
      ImageButton bwd = ViewBindings.findChildViewById(rootView, R.id.bwd);
      if (bwd == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, R.id.dateTime);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.fwd;
      ImageButton fwd = ViewBindings.findChildViewById(rootView, R.id.fwd);
      if (fwd == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageButton pause = ViewBindings.findChildViewById(rootView, R.id.pause);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, R.id.play);
      if (play == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout. Because it
      // follows the six button and text lookups, a missing one of those is reported first.
      LinearLayout player = (LinearLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, R.id.seekbar);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, R.id.timer);
      if (timer == null) {
        break missingId;
      }

      // This is reached only when all eight child lookups have returned a view.
      return new PlayerBinding((LinearLayout) rootView, bwd, close, dateTime, fwd, pause, play,
          player, seekbar, timer);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
