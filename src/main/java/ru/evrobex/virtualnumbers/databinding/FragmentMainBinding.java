/*
 * Gives code typed, non-null handles to the thirty views of the fragment_main layout and to its
 * LinearLayout root, so callers reach each view through a field rather than by searching the tree.
 * Both inflate overloads build the tree from R.layout.fragment_main and hand its root to bind.
 * bind finds every required child by id and only then calls the private constructor, so bind is
 * the only path that yields an instance. Every reference is final and set once, and if any
 * required id is absent, bind throws instead of returning a partial binding.
 */
package ru.evrobex.virtualnumbers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.evrobex.virtualnumbers.R;
import ru.evrobex.virtualnumbers.custom.WrapContentListView;

public final class FragmentMainBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts whatever view it receives to LinearLayout, so the
     * top element of the layout must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageButton for this layout, while FragmentNumbersBinding binds the same add_number
     * id to a FloatingActionButton. Each binding's field type follows its own layout, not the id.
     */
    @NonNull
    public final ImageButton addNumber;

    @NonNull
    public final TextView balance;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final Button buyNumber;

    @NonNull
    public final Button buyTestNumber;

    @NonNull
    public final Button detalizationButton;

    @NonNull
    public final CheckBox expand;

    @NonNull
    public final TextView expiredText;

    @NonNull
    public final TextView giftText;

    @NonNull
    public final Button instructionsButton;

    @NonNull
    public final Button instructionsButtonAttention;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView noNumbersText;

    @NonNull
    public final WrapContentListView numberList;

    /**
     * A CardView here, but the same numbers id is a RecyclerView in FragmentNumbersBinding.
     * Changing the view type in the layout means changing this field, the constructor parameter
     * and the local in bind together.
     */
    @NonNull
    public final CardView numbers;

    @NonNull
    public final FloatingActionButton pay;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final CardView port;

    @NonNull
    public final Button portNumber;

    @NonNull
    public final LinearLayout portNumberContainer;

    @NonNull
    public final TextView registerPhone;

    @NonNull
    public final CardView services;

    @NonNull
    public final CardView settings;

    @NonNull
    public final TextView spentText;

    @NonNull
    public final ImageView star;

    @NonNull
    public final CardView support;

    @NonNull
    public final Button testPeriodHelp;

    @NonNull
    public final TextView timer;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final CardView verify;

    /**
     * Private so that only bind can create an instance, after it has confirmed every view exists.
     * Parameters are positional and many share a type (TextView, Button, CardView), so a
     * reordering here or in bind's argument list would still compile but wire the wrong views to
     * fields.
     */
    private FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addNumber,
                                @NonNull TextView balance, @NonNull TextView balanceText, @NonNull Button buyNumber,
                                @NonNull Button buyTestNumber, @NonNull Button detalizationButton,
                                @NonNull CheckBox expand, @NonNull TextView expiredText, @NonNull TextView giftText,
                                @NonNull Button instructionsButton, @NonNull Button instructionsButtonAttention,
                                @NonNull TextView name, @NonNull TextView noNumbersText,
                                @NonNull WrapContentListView numberList, @NonNull CardView numbers,
                                @NonNull FloatingActionButton pay, @NonNull ImageView photo, @NonNull CardView port,
                                @NonNull Button portNumber, @NonNull LinearLayout portNumberContainer,
                                @NonNull TextView registerPhone, @NonNull CardView services, @NonNull CardView settings,
                                @NonNull TextView spentText, @NonNull ImageView star, @NonNull CardView support,
                                @NonNull Button testPeriodHelp, @NonNull TextView timer, @NonNull TextView timerText,
                                @NonNull CardView verify) {
        this.rootView = rootView;
        this.addNumber = addNumber;
        this.balance = balance;
        this.balanceText = balanceText;
        this.buyNumber = buyNumber;
        this.buyTestNumber = buyTestNumber;
        this.detalizationButton = detalizationButton;
        this.expand = expand;
        this.expiredText = expiredText;
        this.giftText = giftText;
        this.instructionsButton = instructionsButton;
        this.instructionsButtonAttention = instructionsButtonAttention;
        this.name = name;
        this.noNumbersText = noNumbersText;
        this.numberList = numberList;
        this.numbers = numbers;
        this.pay = pay;
        this.photo = photo;
        this.port = port;
        this.portNumber = portNumber;
        this.portNumberContainer = portNumberContainer;
        this.registerPhone = registerPhone;
        this.services = services;
        this.settings = settings;
        this.spentText = spentText;
        this.star = star;
        this.support = support;
        this.testPeriodHelp = testPeriodHelp;
        this.timer = timer;
        this.timerText = timerText;
        this.verify = verify;
    }

    /**
     * Returns the same root that bind received; every public field refers to a view below it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so layout_ attributes on the layout's root
     * element are not resolved against any container.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent is dereferenced to add the
     * view; with attachToParent false a null parent is accepted.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because LayoutInflater.inflate returns the parent
        // rather than the inflated view when it attaches, and bind needs the layout's own root.
        // Passing parent still lets the inflater build layout params suited to that container.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a view is missing the exception from bind leaves
        // root already added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of a fragment_main hierarchy. Children are searched by id below
     * it, and it is cast to LinearLayout at the end, so a root of another type fails with
     * ClassCastException after all lookups succeed.
     */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before searching, so when a lookup returns null and breaks out
        // of this labeled block, id still holds the id that was not found. Example: with
        // add_number and balance present but balance_text absent, id equals R.id.balance_text at
        // the break, and the message names that resource. Lookups stop at the first missing view,
        // so only one absent id is reported per call.
        missingId: {
            id = R.id.add_number;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // result is cast to the local's type on assignment, so a view with this id but of
            // another class throws ClassCastException instead of reaching the missing-id path.
            ImageButton addNumber = ViewBindings.findChildViewById(rootView, id);
            if (addNumber == null) {
                break missingId;
            }

            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.buy_number;
            Button buyNumber = ViewBindings.findChildViewById(rootView, id);
            if (buyNumber == null) {
                break missingId;
            }

            id = R.id.buy_test_number;
            Button buyTestNumber = ViewBindings.findChildViewById(rootView, id);
            if (buyTestNumber == null) {
                break missingId;
            }

            id = R.id.detalization_button;
            Button detalizationButton = ViewBindings.findChildViewById(rootView, id);
            if (detalizationButton == null) {
                break missingId;
            }

            id = R.id.expand;
            CheckBox expand = ViewBindings.findChildViewById(rootView, id);
            if (expand == null) {
                break missingId;
            }

            id = R.id.expired_text;
            TextView expiredText = ViewBindings.findChildViewById(rootView, id);
            if (expiredText == null) {
                break missingId;
            }

            id = R.id.gift_text;
            TextView giftText = ViewBindings.findChildViewById(rootView, id);
            if (giftText == null) {
                break missingId;
            }

            id = R.id.instructions_button;
            Button instructionsButton = ViewBindings.findChildViewById(rootView, id);
            if (instructionsButton == null) {
                break missingId;
            }

            id = R.id.instructions_button_attention;
            Button instructionsButtonAttention = ViewBindings.findChildViewById(rootView, id);
            if (instructionsButtonAttention == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.no_numbers_text;
            TextView noNumbersText = ViewBindings.findChildViewById(rootView, id);
            if (noNumbersText == null) {
                break missingId;
            }

            id = R.id.number_list;
            // The element carrying number_list must be a WrapContentListView or a subclass for
            // this assignment to succeed.
            WrapContentListView numberList = ViewBindings.findChildViewById(rootView, id);
            if (numberList == null) {
                break missingId;
            }

            id = R.id.numbers;
            CardView numbers = ViewBindings.findChildViewById(rootView, id);
            if (numbers == null) {
                break missingId;
            }

            id = R.id.pay;
            FloatingActionButton pay = ViewBindings.findChildViewById(rootView, id);
            if (pay == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.port;
            CardView port = ViewBindings.findChildViewById(rootView, id);
            if (port == null) {
                break missingId;
            }

            id = R.id.port_number;
            Button portNumber = ViewBindings.findChildViewById(rootView, id);
            if (portNumber == null) {
                break missingId;
            }

            id = R.id.port_number_container;
            LinearLayout portNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (portNumberContainer == null) {
                break missingId;
            }

            id = R.id.register_phone;
            TextView registerPhone = ViewBindings.findChildViewById(rootView, id);
            if (registerPhone == null) {
                break missingId;
            }

            id = R.id.services;
            CardView services = ViewBindings.findChildViewById(rootView, id);
            if (services == null) {
                break missingId;
            }

            id = R.id.settings;
            CardView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.spent_text;
            TextView spentText = ViewBindings.findChildViewById(rootView, id);
            if (spentText == null) {
                break missingId;
            }

            id = R.id.star;
            ImageView star = ViewBindings.findChildViewById(rootView, id);
            if (star == null) {
                break missingId;
            }

            id = R.id.support;
            CardView support = ViewBindings.findChildViewById(rootView, id);
            if (support == null) {
                break missingId;
            }

            id = R.id.test_period_help;
            Button testPeriodHelp = ViewBindings.findChildViewById(rootView, id);
            if (testPeriodHelp == null) {
                break missingId;
            }

            id = R.id.timer;
            TextView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.verify;
            CardView verify = ViewBindings.findChildViewById(rootView, id);
            if (verify == null) {
                break missingId;
            }

            // Reached only when all thirty lookups returned non-null, which is what lets every
            // constructor parameter be @NonNull.
            return new FragmentMainBinding((LinearLayout) rootView, addNumber, balance, balanceText,
                    buyNumber, buyTestNumber, detalizationButton, expand, expiredText, giftText,
                    instructionsButton, instructionsButtonAttention, name, noNumbersText, numberList,
                    numbers, pay, photo, port, portNumber, portNumberContainer, registerPhone, services,
                    settings, spentText, star, support, testPeriodHelp, timer, timerText, verify);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the id's name rather than a bare integer. The local may share the block label's name
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate are not forced to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
