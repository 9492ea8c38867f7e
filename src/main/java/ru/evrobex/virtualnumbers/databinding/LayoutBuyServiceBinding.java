/*
 * Wraps the layout_buy_service view tree in an object that holds its LinearLayout root, a cancel
 * Button, a confirm MaterialButton and a message TextView, so callers reach these views without
 * repeated lookups. Both inflate overloads build the tree and pass it to bind. bind looks up each
 * child by ID in a fixed order and either constructs the binding or throws, naming the first ID it
 * could not find. Every field is final, so a binding keeps the same views for its whole life.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.evrobex.virtualnumbers.R;

public final class LayoutBuyServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final MaterialButton confirm;

    @NonNull
    public final TextView message;

    private LayoutBuyServiceBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull MaterialButton confirm, @NonNull TextView message) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBuyServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment turned off and adds the root to parent afterwards, so bind receives
     * the layout's own root and not the parent that an attaching inflate returns; parent, when
     * given, still supplies layout parameters, and attachToParent set to true needs a non-null
     * parent for addView.
     */
    @NonNull
    public static LayoutBuyServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_buy_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBuyServiceBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so on a break it still names the view that failed;
        // with cancel present but confirm absent, the message ends with the full resource name of
        // confirm.
        int id;
        missingId: {
            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // This ID constant comes from ru.evrobex.data.R rather than this module's R.
            id = ru.evrobex.data.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed and throws ClassCastException if
            // the root passed in is not a LinearLayout.
            return new LayoutBuyServiceBinding((LinearLayout) rootView, cancel, confirm, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
