/*
 * Binds the layout_buy_test_number view tree to typed fields: two MaterialButtons (buyAnother,
 * buyNumber), a cancel Button, and message and number TextViews under a LinearLayout root. The
 * inflate overloads create the tree and delegate to bind. bind resolves the five children in
 * declaration order and builds the immutable binding only if every lookup returns a view.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing ID,
 * so later IDs are never checked.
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

public final class LayoutBuyTestNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buyAnother;

    @NonNull
    public final MaterialButton buyNumber;

    @NonNull
    public final Button cancel;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView number;

    private LayoutBuyTestNumberBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buyAnother, @NonNull MaterialButton buyNumber,
            @NonNull Button cancel, @NonNull TextView message, @NonNull TextView number) {
        this.rootView = rootView;
        this.buyAnother = buyAnother;
        this.buyNumber = buyNumber;
        this.cancel = cancel;
        this.message = message;
        this.number = number;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment, so the root receives no
     * layout parameters from a container.
     */
    @NonNull
    public static LayoutBuyTestNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBuyTestNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating with false, which keeps root pointing at the
        // layout's top view; passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_buy_test_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBuyTestNumberBinding bind(@NonNull View rootView) {
        // Each lookup goes through ViewBindings.findChildViewById, whose result is cast to the
        // declared widget type, so a view of the wrong class under a matching ID fails with
        // ClassCastException rather than reaching the missing-ID path.
        int id;
        missingId: {
            id = R.id.buy_another;
            MaterialButton buyAnother = ViewBindings.findChildViewById(rootView, id);
            if (buyAnother == null) {
                break missingId;
            }

            id = R.id.buy_number;
            MaterialButton buyNumber = ViewBindings.findChildViewById(rootView, id);
            if (buyNumber == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // Unlike the other IDs here, message is resolved with ru.evrobex.data.R.
            id = ru.evrobex.data.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            return new LayoutBuyTestNumberBinding((LinearLayout) rootView, buyAnother, buyNumber,
                    cancel, message, number);
        }
        // Reached only through a break; getResources().getResourceName turns the int ID into its
        // package-qualified name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
