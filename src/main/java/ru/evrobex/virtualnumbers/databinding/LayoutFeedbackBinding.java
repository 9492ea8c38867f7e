/*
 * Gives typed access to the fifteen child views of layout_feedback plus its LinearLayout root:
 * close and action buttons, five emoji RadioButtons with their RadioGroup, a feedback EditText, a
 * ViewFlipper, and several TextViews. inflate creates the tree and delegates to bind. bind
 * resolves every child in declaration order, one ID at a time, and builds the binding only when
 * all fifteen are present. The first missing ID ends the search and is reported by its resource
 * name in a NullPointerException.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.evrobex.virtualnumbers.R;

public final class LayoutFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final TextView counter;

    /**
     * emoji1 through emoji5 are looked up separately from emojies, so each must carry its own ID;
     * being inside the RadioGroup does not make them resolvable through it.
     */
    @NonNull
    public final RadioButton emoji1;

    @NonNull
    public final RadioButton emoji2;

    @NonNull
    public final RadioButton emoji3;

    @NonNull
    public final RadioButton emoji4;

    @NonNull
    public final RadioButton emoji5;

    @NonNull
    public final RadioGroup emojies;

    @NonNull
    public final EditText feedbackEdit;

    @NonNull
    public final TextView feedbackThanks;

    /**
     * flipper is stored like any other child; which of its children is shown is not set here.
     */
    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final MaterialButton send;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Parameter order matches the order of lookups in bind and the order of the fields; a change
     * to one list has to be made in all three.
     */
    private LayoutFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
            @NonNull MaterialButton continueButton, @NonNull TextView counter,
            @NonNull RadioButton emoji1, @NonNull RadioButton emoji2, @NonNull RadioButton emoji3,
            @NonNull RadioButton emoji4, @NonNull RadioButton emoji5, @NonNull RadioGroup emojies,
            @NonNull EditText feedbackEdit, @NonNull TextView feedbackThanks,
            @NonNull ViewFlipper flipper, @NonNull MaterialButton send, @NonNull TextView text,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.close = close;
        this.continueButton = continueButton;
        this.counter = counter;
        this.emoji1 = emoji1;
        this.emoji2 = emoji2;
        this.emoji3 = emoji3;
        this.emoji4 = emoji4;
        this.emoji5 = emoji5;
        this.emojies = emojies;
        this.feedbackEdit = feedbackEdit;
        this.feedbackThanks = feedbackThanks;
        this.flipper = flipper;
        this.send = send;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFeedbackBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup being tried, so breaking out of the labelled block
        // leaves the failing ID in place; for example, if only feedback_edit is absent, the first
        // nine lookups pass and the error names feedback_edit.
        int id;
        missingId: {
            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.continue_button;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.emoji1;
            RadioButton emoji1 = ViewBindings.findChildViewById(rootView, id);
            if (emoji1 == null) {
                break missingId;
            }

            id = R.id.emoji2;
            RadioButton emoji2 = ViewBindings.findChildViewById(rootView, id);
            if (emoji2 == null) {
                break missingId;
            }

            id = R.id.emoji3;
            RadioButton emoji3 = ViewBindings.findChildViewById(rootView, id);
            if (emoji3 == null) {
                break missingId;
            }

            id = R.id.emoji4;
            RadioButton emoji4 = ViewBindings.findChildViewById(rootView, id);
            if (emoji4 == null) {
                break missingId;
            }

            id = R.id.emoji5;
            RadioButton emoji5 = ViewBindings.findChildViewById(rootView, id);
            if (emoji5 == null) {
                break missingId;
            }

            id = R.id.emojies;
            RadioGroup emojies = ViewBindings.findChildViewById(rootView, id);
            if (emojies == null) {
                break missingId;
            }

            id = R.id.feedback_edit;
            EditText feedbackEdit = ViewBindings.findChildViewById(rootView, id);
            if (feedbackEdit == null) {
                break missingId;
            }

            id = R.id.feedback_thanks;
            TextView feedbackThanks = ViewBindings.findChildViewById(rootView, id);
            if (feedbackThanks == null) {
                break missingId;
            }

            id = R.id.flipper;
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            id = R.id.send;
            MaterialButton send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            // text and title take their ID constants from androidx.media.R rather than this
            // module's R, so the lookup and any error message use those constants.
            id = androidx.media.R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after all fifteen lookups pass; a root other than a
            // LinearLayout throws ClassCastException here, not the missing-view exception.
            return new LayoutFeedbackBinding((LinearLayout) rootView, close, continueButton, counter, emoji1, emoji2, emoji3, emoji4, emoji5, emojies, feedbackEdit, feedbackThanks, flipper, send, text, title);
        }
        // getResourceName gives the package-qualified name of the failing ID, which is appended to
        // a fixed prefix in the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
