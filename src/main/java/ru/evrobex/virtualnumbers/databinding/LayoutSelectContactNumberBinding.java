/*
 * Binds layout_select_contact_number: a confirm MaterialButton, a WrapContentListView named list
 * and a message TextView under a LinearLayout root. The inflate overloads produce the tree and
 * pass it to bind. bind finds the three children in order and returns the binding when all are
 * found. Otherwise it throws, naming the first missing ID.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.custom.WrapContentListView;

public final class LayoutSelectContactNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton confirm;

    /**
     * Typed as the app's WrapContentListView; a child with R.id.list of another class fails the
     * implicit cast in bind.
     */
    @NonNull
    public final WrapContentListView list;

    @NonNull
    public final TextView message;

    private LayoutSelectContactNumberBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton confirm, @NonNull WrapContentListView list,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.list = list;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectContactNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectContactNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_select_contact_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectContactNumberBinding bind(@NonNull View rootView) {
        // The labelled block lets any lookup exit early with id still set to the view that failed,
        // so the code after the block can report it.
        int id;
        missingId: {
            id = R.id.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.list;
            WrapContentListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // message uses the ID from ru.evrobex.data.R rather than this module's R.
            id = ru.evrobex.data.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only once all three children are found; another
            // root type throws ClassCastException.
            return new LayoutSelectContactNumberBinding((LinearLayout) rootView, confirm, list,
                    message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
