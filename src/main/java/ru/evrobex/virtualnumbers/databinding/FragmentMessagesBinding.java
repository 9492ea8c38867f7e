/*
 * Gives typed, non-null handles to the ten views of the fragment_messages layout and to its
 * RelativeLayout root. The inflate overloads build the tree from R.layout.fragment_messages and
 * pass its root to bind. bind looks up each child by id in a fixed order and only then calls the
 * private constructor. Fields are final and assigned once, and a layout lacking any of these ids
 * makes bind throw instead of returning a binding.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.evrobex.virtualnumbers.R;

public final class FragmentMessagesBinding implements ViewBinding {
    /**
     * bind casts the received view to RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cantSentTextNumbers;

    @NonNull
    public final ImageButton chooseContact;

    @NonNull
    public final ListView contactList;

    @NonNull
    public final EditText destination;

    @NonNull
    public final LinearLayout destinationContainer;

    /**
     * Typed only as View, so a view of any class carrying the divider id satisfies the lookup, and
     * callers get no widget-specific methods through this field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final EditText message;

    @NonNull
    public final LinearLayout messageContainer;

    @NonNull
    public final RecyclerView messages;

    @NonNull
    public final ImageButton send;

    /**
     * Only bind calls this. There are two EditText, two ImageButton and two LinearLayout
     * parameters, so a reordering would compile yet swap which view each field holds.
     */
    private FragmentMessagesBinding(@NonNull RelativeLayout rootView,
                                    @NonNull TextView cantSentTextNumbers, @NonNull ImageButton chooseContact,
                                    @NonNull ListView contactList, @NonNull EditText destination,
                                    @NonNull LinearLayout destinationContainer, @NonNull View divider,
                                    @NonNull EditText message, @NonNull LinearLayout messageContainer,
                                    @NonNull RecyclerView messages, @NonNull ImageButton send) {
        this.rootView = rootView;
        this.cantSentTextNumbers = cantSentTextNumbers;
        this.chooseContact = chooseContact;
        this.contactList = contactList;
        this.destination = destination;
        this.destinationContainer = destinationContainer;
        this.divider = divider;
        this.message = message;
        this.messageContainer = messageContainer;
        this.messages = messages;
        this.send = send;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so that root is the inflated layout and not the
        // parent that LayoutInflater returns on attach. Passing parent still gives the root layout
        // params for that container.
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true. If bind then throws, the
            // view is already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every lookup, so a break leaves it set to the first id not found.
        // Example: a layout without contact_list passes the cant_sent_text_numbers and
        // choose_contact lookups, breaks here with id equal to contact_list, and the exception
        // names contact_list.
        missingId: {
            id = R.id.cant_sent_text_numbers;
            TextView cantSentTextNumbers = ViewBindings.findChildViewById(rootView, id);
            if (cantSentTextNumbers == null) {
                break missingId;
            }

            id = R.id.choose_contact;
            ImageButton chooseContact = ViewBindings.findChildViewById(rootView, id);
            if (chooseContact == null) {
                break missingId;
            }

            id = R.id.contact_list;
            ListView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.destination;
            EditText destination = ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }

            id = R.id.destination_container;
            LinearLayout destinationContainer = ViewBindings.findChildViewById(rootView, id);
            if (destinationContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            // Any view with this id satisfies the lookup, since the local is typed as plain View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // This id comes from the R class of the ru.evrobex.data package, not this app's R.
            // The layout must use that same id, and renaming or removing it there breaks this
            // lookup.
            id = ru.evrobex.data.R.id.message;
            EditText message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.message_container;
            LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.messages;
            RecyclerView messages = ViewBindings.findChildViewById(rootView, id);
            if (messages == null) {
                break missingId;
            }

            id = R.id.send;
            ImageButton send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast still throws ClassCastException
            // if the view given to bind is not a RelativeLayout.
            return new FragmentMessagesBinding((RelativeLayout) rootView, cantSentTextNumbers,
                    chooseContact, contactList, destination, destinationContainer, divider, message,
                    messageContainer, messages, send);
        }
        // Turns the failing numeric id into its resource name, so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
