/*
 * Gives typed, non-null handles to the five views of the fragment_numbers layout and to its
 * RelativeLayout root. The inflate overloads inflate R.layout.fragment_numbers and pass the root
 * to bind. bind checks each id in turn and, only when all are present, calls the private
 * constructor. A layout missing any of them makes bind throw instead of returning a binding.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.evrobex.virtualnumbers.R;

public final class FragmentNumbersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A FloatingActionButton here, whereas the add_number id in FragmentMainBinding is an
     * ImageButton; each field type follows its own layout.
     */
    @NonNull
    public final FloatingActionButton addNumber;

    @NonNull
    public final ImageButton closeInfo;

    @NonNull
    public final TextView note;

    /**
     * A RecyclerView in this layout, but the same numbers id is a CardView in FragmentMainBinding.
     */
    @NonNull
    public final RecyclerView numbers;

    @NonNull
    public final LinearLayout numbersInfo;

    /**
     * Only bind calls this, passing the views in this exact positional order.
     */
    private FragmentNumbersBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton addNumber,
                                   @NonNull ImageButton closeInfo, @NonNull TextView note,
                                   @NonNull RecyclerView numbers, @NonNull LinearLayout numbersInfo) {
        this.rootView = rootView;
        this.addNumber = addNumber;
        this.closeInfo = closeInfo;
        this.note = note;
        this.numbers = numbers;
        this.numbersInfo = numbersInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNumbersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNumbersBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root as the inflated layout even when attaching, because LayoutInflater
        // returns the parent on attach. The attach below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_numbers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The final cast requires rootView to be a RelativeLayout, so a root of another type fails
     * after all lookups pass.
     */
    @NonNull
    public static FragmentNumbersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup, so the break leaves the missing one in id. Example:
        // with add_number present but close_info absent, the block exits with id equal to
        // close_info, and the exception names it.
        missingId: {
            id = R.id.add_number;
            FloatingActionButton addNumber = ViewBindings.findChildViewById(rootView, id);
            if (addNumber == null) {
                break missingId;
            }

            id = R.id.close_info;
            ImageButton closeInfo = ViewBindings.findChildViewById(rootView, id);
            if (closeInfo == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.numbers;
            RecyclerView numbers = ViewBindings.findChildViewById(rootView, id);
            if (numbers == null) {
                break missingId;
            }

            id = R.id.numbers_info;
            LinearLayout numbersInfo = ViewBindings.findChildViewById(rootView, id);
            if (numbersInfo == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null.
            return new FragmentNumbersBinding((RelativeLayout) rootView, addNumber, closeInfo, note,
                    numbers, numbersInfo);
        }
        // Turns the failing numeric id into its resource name, so the message shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
