/*
 * Shows the number chosen for purchase with a list of its proposals and lets the user pick one
 * before moving on to step 5. onCreate decodes the number, search params and test flag from the
 * arguments into fields, and onCreateView reads them, so arguments must already be set when the
 * view is built. Tapping a row stores its position in the adapter. The Next button then packs the
 * number, the proposal at that position, the search params and the test flag into a bundle as JSON
 * strings and navigates to step 5.
 */
package ru.evrobex.virtualnumbers.numbers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.gson.Gson

import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.NumberToBuy
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.PorposalItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.PorposalsAdapter

class BuyNumberStep4Fragment : Fragment() {

    private var testNumber: Boolean = false
    /**
     * Null when PARAM_NUMBER is missing; onCreateView dereferences it with !!, so the argument is
     * required.
     */
    private var number: NumberToBuy? = null
    private var searchParams: BuyError.SearchParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            testNumber = it.getBoolean("test_number", false)
            number = Gson().fromJson(it.getString(PARAM_NUMBER), NumberToBuy::class.java)
            searchParams = Gson().fromJson(it.getString("search_params"), BuyError.SearchParams::class.java)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_buy_number_step4, container, false)
        // The "7" prefix is glued to the city code and local part, e.g. city_code "495" and
        // phone_number "1234567" give "74951234567" before formatting.
        val phoneNumber = "7" + number!!.city_code + number!!.phone_number
        val prettyNumber = phoneNumber.toPrettyNumber()
        view.findViewById<TextView>(R.id.number).text = prettyNumber

        val porposals = number!!.porposals
        val adapter = PorposalsAdapter(requireContext())
        view.findViewById<ListView>(R.id.porposals).onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                adapter.selectedIndex = position
                // Makes the list redraw its rows so they reflect the new selectedIndex.
                adapter.notifyDataSetChanged()
            }
        view.findViewById<ListView>(R.id.porposals).adapter = adapter
        adapter.setItems(porposals)

        view.findViewById<Button>(R.id.next).setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("test_number", testNumber)
            // Re-serialized here because step 5 decodes the number from the same PARAM_NUMBER key.
            bundle.putString(PARAM_NUMBER, Gson().toJson(number!!))
            bundle.putString(
                BuyNumberStep5Fragment.PARAM_PORPOSAL, Gson().toJson(
                    (adapter.getItem(adapter.selectedIndex) as PorposalItem).porposal
                )
            )
            // Passed through unchanged so step 5 can hand it to the purchase use case.
            bundle.putString("search_params", Gson().toJson(searchParams))
            Navigation.findNavController(view).navigate(
                R.id.buyNumberStep5Fragment,
                bundle
            )
        }

        return view
    }

    companion object {

        const val PARAM_NUMBER = "number"

        @JvmStatic
        fun newInstance(numberString: String, searchParams: String) =
            BuyNumberStep4Fragment().apply {
                // test_number is not put here, so a fragment made by this factory reads it as
                // false.
                arguments = Bundle().apply {
                    putString(PARAM_NUMBER, numberString)
                    putString("search_params", searchParams)
                }
            }
    }
}
