/*
 * Gives typed access to the calls screen layout: a FloatingActionButton, the calls RecyclerView,
 * an empty TextView and a SwipeRefreshLayout. inflate inflates the layout and passes its root to
 * bind. bind finds the four views by id and either returns a binding or throws an exception naming
 * the first one missing. The root must be a LinearLayout.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.evrobex.virtualnumbers.R;

public final class FragmentCallsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton call;

  @NonNull
  public final RecyclerView calls;

  @NonNull
  public final TextView empty;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Private; only bind calls it, passing four views already checked for null.
   */
  private FragmentCallsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton call, @NonNull RecyclerView calls, @NonNull TextView empty,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.call = call;
    this.calls = calls;
    this.empty = empty;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; any attaching happens in the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order call, calls, empty, refresh_layout; after a break, id still holds
    // the id whose lookup returned null.
    missingId: {
      id = R.id.call;
      FloatingActionButton call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.calls;
      RecyclerView calls = ViewBindings.findChildViewById(rootView, id);
      if (calls == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentCallsBinding((LinearLayout) rootView, call, calls, empty, refreshLayout);
    }
    // Resource name of the failing id, included in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
