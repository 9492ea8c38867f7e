/*
 * Asks for the first search filters: a mobile or landline number and a city with its code. The
 * radio group swaps the spinner's string-array list and reports an analytics event. "Next" reads
 * the spinner text, splits it into city and code, adds the type and opens the second buy step with
 * these values.
 */
package ru.evrobex.virtualnumbers.numbers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.yandex.metrica.YandexMetrica

import ru.evrobex.virtualnumbers.R

/**
 * Argument keys shared by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BuyNumberStep1Fragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The spinner starts with the mobile list, before any radio change.
        val v =
            inflater.inflate(R.layout.fragment_buy_number_step1, container, false)
        setAdapter(v, R.array.mobiles)
        v.findViewById<Button>(R.id.next).setOnClickListener {
            val bundle = Bundle()
            val city = v.findViewById<Spinner>(R.id.cities).selectedItem.toString()
            // Splitting on a space turns an entry such as "Name 495" into city "Name" and code
            // "495".
            val code = city.split(" ")
            // The "Все" entry carries no code, so only "city" is set, to "Все". Every other entry
            // must contain a space-separated code, because code[1] is read.
            if (v.findViewById<Spinner>(R.id.cities).selectedItem != "Все") {
                bundle.putString("code", code[1])
            }
            bundle.putString("city", code[0])
            // Any checked id other than R.id.mobile counts as "city".
            bundle.putString(
                "type",
                if (v.findViewById<RadioGroup>(R.id.type).checkedRadioButtonId == R.id.mobile) "mobile" else "city"
            )
            // Navigates to the destination id directly with the bundle, not through the generated
            // action.
            Navigation.findNavController(v).navigate(R.id.buyNumberStep2Fragment, bundle)
        }
        // Each switch installs a new adapter, so the spinner's selection starts over on the new
        // list.
        v.findViewById<RadioGroup>(R.id.type).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == v.findViewById<RadioButton>(R.id.mobile).id) {
                YandexMetrica.reportEvent("choose_mobile_number")
                setAdapter(v, R.array.mobiles)
            } else {
                YandexMetrica.reportEvent("choose_landline_number")
                setAdapter(v, R.array.cities)
            }
        }

        return v
    }

    /**
     * The codes argument is a string-array resource id; each entry becomes one spinner item.
     */
    private fun setAdapter(view: View, codes: Int) {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            codes,
            android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.findViewById<Spinner>(R.id.cities).adapter = adapter
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BuyNumberStep1Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
