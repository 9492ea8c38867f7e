/*
 * Gives typed, non-null handles to the thirteen views of the fragment_number_detail layout and to
 * its LinearLayout root. The inflate overloads inflate R.layout.fragment_number_detail and pass
 * the root to bind. bind resolves each child by id in a fixed order, then hands them all to the
 * private constructor. Every reference is final. A missing id makes bind throw with the resource
 * name of the first view it could not find.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentNumberDetailBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, because bind casts the received view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton addAlias;

    @NonNull
    public final TextView addNote;

    @NonNull
    public final TextView alias;

    @NonNull
    public final LinearLayout aliasItem;

    /**
     * Same buy_test_number id and Button type as in FragmentMainBinding. The two bindings hold
     * separate instances, one from each inflated layout.
     */
    @NonNull
    public final Button buyTestNumber;

    @NonNull
    public final TextView forward;

    /**
     * Typed as SwitchCompat, so the layout element with forward_switch must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SwitchCompat forwardSwitch;

    @NonNull
    public final ImageButton menu;

    @NonNull
    public final TextView note;

    @NonNull
    public final LinearLayout noteContainer;

    @NonNull
    public final TextView paidFor;

    @NonNull
    public final LinearLayout paidItem;

    @NonNull
    public final ProgressBar progress;

    /**
     * Private so that instances exist only after bind has found every view. The parameters hold
     * several TextView, ImageButton and LinearLayout values in sequence, so argument order in bind
     * must match exactly; a swap compiles but binds the wrong views.
     */
    private FragmentNumberDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addAlias,
                                        @NonNull TextView addNote, @NonNull TextView alias,
                                        @NonNull LinearLayout aliasItem, @NonNull Button buyTestNumber,
                                        @NonNull TextView forward, @NonNull SwitchCompat forwardSwitch,
                                        @NonNull ImageButton menu, @NonNull TextView note,
                                        @NonNull LinearLayout noteContainer, @NonNull TextView paidFor,
                                        @NonNull LinearLayout paidItem, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.addAlias = addAlias;
        this.addNote = addNote;
        this.alias = alias;
        this.aliasItem = aliasItem;
        this.buyTestNumber = buyTestNumber;
        this.forward = forward;
        this.forwardSwitch = forwardSwitch;
        this.menu = menu;
        this.note = note;
        this.noteContainer = noteContainer;
        this.paidFor = paidFor;
        this.paidItem = paidItem;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind was given; all public fields refer to views below it.
        return rootView;
    }

    @NonNull
    public static FragmentNumberDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the inflated root's layout_ attributes are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNumberDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so the inflater always returns the layout's own root
        // for bind. A non-null parent still provides matching layout params.
        View root = inflater.inflate(R.layout.fragment_number_detail, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of a fragment_number_detail hierarchy. Lookups search below it
     * only, and the final cast requires a LinearLayout.
     */
    @NonNull
    public static FragmentNumberDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so at a break it names the missing view. Example: a layout
        // lacking alias_item gets past add_alias, add_note and alias, breaks with id equal to
        // alias_item, and the exception reports that name. Later views are not checked.
        missingId: {
            id = R.id.add_alias;
            ImageButton addAlias = ViewBindings.findChildViewById(rootView, id);
            if (addAlias == null) {
                break missingId;
            }

            id = R.id.add_note;
            TextView addNote = ViewBindings.findChildViewById(rootView, id);
            if (addNote == null) {
                break missingId;
            }

            id = R.id.alias;
            TextView alias = ViewBindings.findChildViewById(rootView, id);
            if (alias == null) {
                break missingId;
            }

            id = R.id.alias_item;
            LinearLayout aliasItem = ViewBindings.findChildViewById(rootView, id);
            if (aliasItem == null) {
                break missingId;
            }

            id = R.id.buy_test_number;
            Button buyTestNumber = ViewBindings.findChildViewById(rootView, id);
            if (buyTestNumber == null) {
                break missingId;
            }

            id = R.id.forward;
            TextView forward = ViewBindings.findChildViewById(rootView, id);
            if (forward == null) {
                break missingId;
            }

            id = R.id.forward_switch;
            // The cast to SwitchCompat happens on assignment, so a plain Switch with this id
            // throws here instead of breaking to the missing-id path.
            SwitchCompat forwardSwitch = ViewBindings.findChildViewById(rootView, id);
            if (forwardSwitch == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageButton menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.note_container;
            LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
            if (noteContainer == null) {
                break missingId;
            }

            id = R.id.paid_for;
            TextView paidFor = ViewBindings.findChildViewById(rootView, id);
            if (paidFor == null) {
                break missingId;
            }

            id = R.id.paid_item;
            LinearLayout paidItem = ViewBindings.findChildViewById(rootView, id);
            if (paidItem == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Every lookup above returned non-null by this point, which matches the @NonNull
            // declarations on the constructor parameters.
            return new FragmentNumberDetailBinding((LinearLayout) rootView, addAlias, addNote, alias,
                    aliasItem, buyTestNumber, forward, forwardSwitch, menu, note, noteContainer, paidFor,
                    paidItem, progress);
        }
        // getResourceName converts the failing id to its resource name for the message, so the
        // reported view can be located in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
