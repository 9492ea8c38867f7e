/*
 * Confirms the chosen number and proposal and starts the purchase. onCreate decodes the number,
 * proposal, search params and test flag from the arguments, wraps the proposal in a PorposalItem
 * for the price texts, then injects BuyNumberUseCase from the application component. The view is
 * built from those fields, so arguments must be present before onCreateView. The Pay button
 * reports an analytics event, hides itself, shows the progress bar, runs the purchase Single on an
 * IO thread and observes it on the main thread.
 */
package ru.evrobex.virtualnumbers.numbers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.BuyNumberUseCase
import ru.evrobex.lib.numbers.NumberToBuy
import ru.evrobex.lib.numbers.Porposal
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers.PorposalItem

class BuyNumberStep5Fragment : Fragment() {

    private var testNumber: Boolean = false
    @Inject
    lateinit var buyNumberUseCase: BuyNumberUseCase
    private var numberToBuy: NumberToBuy? = null
    private var porposal: Porposal? = null
    /**
     * Assigned only inside the arguments block of onCreate; without arguments, onCreateView throws
     * when it reads this property.
     */
    private lateinit var porposalItem: PorposalItem
    private var searchParams: BuyError.SearchParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            testNumber = it.getBoolean("test_number", false)
            porposal = Gson().fromJson(it.getString(PARAM_PORPOSAL), Porposal::class.java)
            numberToBuy = Gson().fromJson(it.getString(PARAM_NUMBER), NumberToBuy::class.java)
            searchParams = Gson().fromJson(it.getString("search_params"), BuyError.SearchParams::class.java)
            porposalItem = PorposalItem()
            // PARAM_PORPOSAL is required: a missing or null proposal fails here with a
            // NullPointerException.
            porposalItem.porposal = porposal!!
        }
        (requireContext().applicationContext as App).applicationComponent.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_buy_number_step5, container, false)

        // Hidden until Pay is tapped; buyNumber makes it visible again.
        view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        view.findViewById<Button>(R.id.pay).setOnClickListener {
            // The event name separates test-onboarding purchases from ordinary ones; only one of
            // the two is reported per tap.
            if (testNumber) {
                YandexMetrica.reportEvent("buy_number_test_onboarding")
            } else {
                YandexMetrica.reportEvent("buy_number")
            }
            buyNumber(numberToBuy!!, porposal!!)
        }
        view.findViewById<TextView>(R.id.number).text = numberToBuy?.prettyNumber
        view.findViewById<TextView>(R.id.price).text = porposalItem.finalPrice
        view.findViewById<TextView>(R.id.period).text = "${porposalItem.period} ${porposalItem.periodPrice}"
        // One is added to finalPriceF before the ruble sign, e.g. an integer finalPriceF of 299
        // shows "300 ₽".
        view.findViewById<TextView>(R.id.final_price).text = "${porposalItem.finalPriceF + 1} ₽"
        return view
    }

    private fun buyNumber(number: NumberToBuy, porposal: Porposal) {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Hiding Pay while the request runs stops a second tap from starting another purchase.
        requireView().findViewById<Button>(R.id.pay).visibility =
            View.GONE
        // Built the same way as the final_price text, so the amount sent to the use case matches
        // what the user saw.
        val debt = "${porposalItem.finalPriceF + 1} ₽"
        // searchParams is required here; a missing "search_params" argument throws at this point.
        buyNumberUseCase.getBuyNumberSingle(number, porposal, debt, searchParams!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The view may already be destroyed when the result arrives; requireView then
                    // throws and the exception is swallowed. On success only the progress bar is
                    // hidden, and Pay stays gone.
                    try {
                        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                            View.GONE
                    } catch (error: Exception) {
                    }
                }, {

                }
            )
    }

    companion object {

        const val PARAM_NUMBER = "number"
        /**
         * Step 4 writes the selected proposal under this same key.
         */
        const val PARAM_PORPOSAL = "porposal"

        @JvmStatic
        fun newInstance(number: String, porposal: String, searchParams: String) =
            BuyNumberStep5Fragment().apply {
                // test_number is not put here, so it defaults to false.
                arguments = Bundle().apply {
                    putString(PARAM_NUMBER, number)
                    putString(PARAM_PORPOSAL, porposal)
                    putString("search_params", searchParams)
                }
            }
    }
}
