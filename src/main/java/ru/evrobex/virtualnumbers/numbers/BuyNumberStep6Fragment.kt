/*
 * Final screen of the purchase flow: it shows the charged sum and the purchased number in a
 * confirmation message. It also offers a button that navigates to the numbers list through a graph
 * action. Both values come from string arguments read in onCreate.
 */
package ru.evrobex.virtualnumbers.numbers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

class BuyNumberStep6Fragment : Fragment() {

    /**
     * Inserted as is into the message; when absent, the string template prints "null".
     */
    private var sum: String? = null
    private var number: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sum = it.getString(PARAM_SUM)
            number = it.getString(PARAM_NUMBER)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_buy_number_step6, container, false)
        // PARAM_NUMBER is required because of !!. The sum is inserted exactly as given: step 5
        // already formats it with ₽.
        view.findViewById<TextView>(R.id.info).text = "С вашего счета списано $sum. Номер ${number!!.toPrettyNumber()} добавлен в список ваших номеров. " +
                "Теперь вы можете настроить переадресацию, задать алиас, добавить заметку и выпить чаю."
        // Uses the action id, so the navigation graph must define this action from the step 6
        // destination.
        view.findViewById<Button>(R.id.to_number).setOnClickListener {
            Navigation.findNavController(view)
                .navigate(R.id.action_buyNumberStep6Fragment_to_numbersFragment)
        }
        return view
    }

    companion object {

        const val PARAM_SUM = "sum"
        const val PARAM_NUMBER = "number"
        const val PARAM_REPORT = "report"
        const val PARAM_PORPOSAL = "porposal"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BuyNumberStep6Fragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_SUM, param1)
                    putString(PARAM_NUMBER, param2)
                }
            }
    }
}
