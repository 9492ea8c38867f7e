/*
 * Binds main_numbers_item, which has a LinearLayout root with alias and number TextViews and an
 * aliases CheckBox. The inflate overloads create the view tree and bind fills the fields. bind
 * checks alias, aliases and number in that order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class MainNumbersItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * alias is a TextView and aliases is a CheckBox; the two are separate IDs, looked up one after
     * the other.
     */
    @NonNull
    public final TextView alias;

    @NonNull
    public final CheckBox aliases;

    @NonNull
    public final TextView number;

    private MainNumbersItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alias,
            @NonNull CheckBox aliases, @NonNull TextView number) {
        this.rootView = rootView;
        this.alias = alias;
        this.aliases = aliases;
        this.number = number;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainNumbersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainNumbersItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_numbers_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainNumbersItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it identifies the missing view
        // for the error message.
        int id;
        missingId: {
            id = R.id.alias;
            TextView alias = ViewBindings.findChildViewById(rootView, id);
            if (alias == null) {
                break missingId;
            }

            id = R.id.aliases;
            CheckBox aliases = ViewBindings.findChildViewById(rootView, id);
            if (aliases == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            // Reached only when all three views are found; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new MainNumbersItemBinding((LinearLayout) rootView, alias, aliases, number);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
