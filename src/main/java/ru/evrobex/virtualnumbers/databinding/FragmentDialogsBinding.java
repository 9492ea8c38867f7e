/*
 * Inflates R.layout.fragment_dialogs into a FrameLayout root and binds the same seven child fields
 * that FragmentDialogs2Binding exposes, using the same lookups. inflate creates the hierarchy and
 * always finishes in bind, and bind can also be called on its own for a view inflated elsewhere.
 * Either route yields an instance only when every child exists. Otherwise a NullPointerException
 * names the first absent id.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.evrobex.virtualnumbers.R;

public final class FragmentDialogsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alias;

  @NonNull
  public final TextView aon;

  @NonNull
  public final Button changeAon;

  @NonNull
  public final RecyclerView dialogs;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FloatingActionButton newMessage;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private FragmentDialogsBinding(@NonNull FrameLayout rootView, @NonNull TextView alias,
      @NonNull TextView aon, @NonNull Button changeAon, @NonNull RecyclerView dialogs,
      @NonNull TextView empty, @NonNull FloatingActionButton newMessage,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.alias = alias;
    this.aon = aon;
    this.changeAon = changeAon;
    this.dialogs = dialogs;
    this.empty = empty;
    this.newMessage = newMessage;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialogs, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException, so
      // attaching needs a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.alias;
      // findChildViewById is generic. If the view under R.id.alias is not a TextView, this
      // assignment throws ClassCastException instead of taking the missing-id path, so only an
      // absent view is reported by its id.
      TextView alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.aon;
      TextView aon = ViewBindings.findChildViewById(rootView, id);
      if (aon == null) {
        break missingId;
      }

      id = R.id.change_aon;
      Button changeAon = ViewBindings.findChildViewById(rootView, id);
      if (changeAon == null) {
        break missingId;
      }

      id = R.id.dialogs;
      RecyclerView dialogs = ViewBindings.findChildViewById(rootView, id);
      if (dialogs == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.new_message;
      FloatingActionButton newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      // This is the last lookup, so a missing swipe_to_refresh is detected only after the six
      // earlier ones have succeeded.
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null. The cast assumes the layout's root element
      // is a FrameLayout.
      return new FragmentDialogsBinding((FrameLayout) rootView, alias, aon, changeAon, dialogs,
          empty, newMessage, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
