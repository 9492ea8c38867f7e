/*
 * Wraps layout_simple_alert, exposing its LinearLayout root, a confirm MaterialButton and a
 * message TextView. inflate builds the tree and bind looks up confirm and then message. bind
 * returns a binding only if both are found; otherwise it throws with the missing ID's resource
 * name.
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

public final class LayoutSimpleAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton confirm;

    @NonNull
    public final TextView message;

    private LayoutSimpleAlertBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton confirm, @NonNull TextView message) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSimpleAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSimpleAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_simple_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSimpleAlertBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirm;
            MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // message takes its ID from ru.evrobex.data.R. If it is absent, id still holds it
            // for the error.
            id = ru.evrobex.data.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new LayoutSimpleAlertBinding((LinearLayout) rootView, confirm, message);
        }
        // Runs only after a break: confirm missing reports confirm, and confirm present with
        // message missing reports message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
