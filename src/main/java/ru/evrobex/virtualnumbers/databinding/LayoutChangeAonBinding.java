/*
 * Holds the views of layout_change_aon: an aons Spinner, a confirm Button and a title TextView
 * inside a LinearLayout root. inflate builds the tree and bind fills the fields. bind checks the
 * three IDs in order and throws, naming the first absent one, instead of returning a partial
 * binding.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class LayoutChangeAonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner aons;

    @NonNull
    public final Button confirm;

    @NonNull
    public final TextView title;

    private LayoutChangeAonBinding(@NonNull LinearLayout rootView, @NonNull Spinner aons,
            @NonNull Button confirm, @NonNull TextView title) {
        this.rootView = rootView;
        this.aons = aons;
        this.confirm = confirm;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChangeAonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChangeAonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_change_aon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChangeAonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.aons;
            Spinner aons = ViewBindings.findChildViewById(rootView, id);
            if (aons == null) {
                break missingId;
            }

            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // title's ID constant is taken from androidx.media.R; if no child carries it, the
            // error text is built from this constant's resource name.
            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Runs only after all three lookups succeed; a root that is not a LinearLayout raises
            // ClassCastException here.
            return new LayoutChangeAonBinding((LinearLayout) rootView, aons, confirm, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
