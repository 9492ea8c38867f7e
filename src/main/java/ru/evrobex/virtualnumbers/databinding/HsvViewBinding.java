/*
 * Binds the hsv_view layout, whose views are added straight into a caller's container rather than
 * under a root of their own. inflate puts the layout's children into the given parent and then
 * binds that parent, so the binding's root is the caller's view, typed only as View. bind needs
 * five children, the last a PaletteViewSquare, and throws on the first absent one.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.custom.PaletteViewSquare;

public final class HsvViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView hsvCursor;

  @NonNull
  public final ImageView hsvTarget;

  @NonNull
  public final RelativeLayout hsvViewContainer;

  @NonNull
  public final ImageView hue;

  @NonNull
  public final PaletteViewSquare viewSatBri;

  private HsvViewBinding(@NonNull View rootView, @NonNull ImageView hsvCursor,
      @NonNull ImageView hsvTarget, @NonNull RelativeLayout hsvViewContainer,
      @NonNull ImageView hue, @NonNull PaletteViewSquare viewSatBri) {
    this.rootView = rootView;
    this.hsvCursor = hsvCursor;
    this.hsvTarget = hsvTarget;
    this.hsvViewContainer = hsvViewContainer;
    this.hue = hue;
    this.viewSatBri = viewSatBri;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument inflate exists and the parent is mandatory, since the children need
   * somewhere to go; a null parent fails at once with the message parent.
   */
  @NonNull
  public static HsvViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater attaches the inflated content to
    // parent. Each call adds another set of children, so a parent should receive this layout once.
    inflater.inflate(R.layout.hsv_view, parent);
    // Binds the parent, so lookups search everything under it, including any children it already
    // had.
    return bind(parent);
  }

  @NonNull
  public static HsvViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.hsv_cursor;
      ImageView hsvCursor = ViewBindings.findChildViewById(rootView, id);
      if (hsvCursor == null) {
        break missingId;
      }

      id = R.id.hsv_target;
      ImageView hsvTarget = ViewBindings.findChildViewById(rootView, id);
      if (hsvTarget == null) {
        break missingId;
      }

      id = R.id.hsv_view_container;
      RelativeLayout hsvViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvViewContainer == null) {
        break missingId;
      }

      id = R.id.hue;
      ImageView hue = ViewBindings.findChildViewById(rootView, id);
      if (hue == null) {
        break missingId;
      }

      id = R.id.view_sat_bri;
      PaletteViewSquare viewSatBri = ViewBindings.findChildViewById(rootView, id);
      if (viewSatBri == null) {
        break missingId;
      }

      return new HsvViewBinding(rootView, hsvCursor, hsvTarget, hsvViewContainer, hue, viewSatBri);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
