/*
 * Binds menu_header, whose root is a RelativeLayout holding a close ImageButton. inflate builds
 * the tree and bind finds close by ID. The root itself is exposed a second time as menuHeader, so
 * this binding has only one lookup that can fail.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class MenuHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton close;

    /**
     * Refers to the same RelativeLayout instance that getRoot returns.
     */
    @NonNull
    public final RelativeLayout menuHeader;

    private MenuHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton close,
            @NonNull RelativeLayout menuHeader) {
        this.rootView = rootView;
        this.close = close;
        this.menuHeader = menuHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.menu_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // No lookup is done here: menuHeader is the root cast to RelativeLayout, so it can
            // never be reported missing, and a root of another type throws ClassCastException.
            RelativeLayout menuHeader = (RelativeLayout) rootView;

            return new MenuHeaderBinding((RelativeLayout) rootView, close, menuHeader);
        }
        // Only a missing close can reach this point, so id here is always R.id.close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
