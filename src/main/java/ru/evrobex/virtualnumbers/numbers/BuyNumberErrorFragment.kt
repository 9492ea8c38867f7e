/*
 * Shows why buying a number failed and offers a next step. onCreate turns the JSON string stored
 * under BUY_ERROR into a BuyError and takes its number and trace, then injects the use case and
 * settings. onViewCreated picks the message and the help button's action from the error kind. The
 * retry button sends the original search parameters back to the number chooser.
 */
package ru.evrobex.virtualnumbers.numbers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.gson.Gson

import javax.inject.Inject

import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.BuyNumberUseCase
import ru.evrobex.lib.numbers.EError
import ru.evrobex.lib.numbers.NumberToBuy
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.intentEmail

class BuyNumberErrorFragment : Fragment() {

    /**
     * All three stay null when there are no arguments, so the text shows "null" in place of the
     * number.
     */
    private var buyError: BuyError? = null
    private var number: NumberToBuy? = null
    private var report: String? = null

    @Inject
    lateinit var buyNumberUseCase: BuyNumberUseCase

    @Inject
    lateinit var settings: ISettingsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing BUY_ERROR string makes Gson return null, which leads to the generic
            // support branch below.
            buyError = Gson().fromJson(it.getString(BUY_ERROR), BuyError::class.java)
            number = buyError?.number
            report = buyError?.trace
        }
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_buy_number_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only InsufficientFunds leads to the payment screen; every other error, and a null
        // buyError, takes the support branch.
        if (buyError?.error == EError.InsufficientFunds) {
            view.findViewById<TextView>(R.id.info).text =
                "Не удалось приобрести номер ${number?.prettyNumber}. Недостаточно средств. Пополните баланс и повторите попытку."

            // The button label changes only here; the support branch keeps the label from the
            // layout.
            view.findViewById<Button>(R.id.help).text = "Пополнить баланс"
            view.findViewById<Button>(R.id.help).setOnClickListener {
                Navigation.findNavController(requireView()).navigate(R.id.paymentFragment)
            }
        } else {
            view.findViewById<TextView>(R.id.info).text =
                "Не удалось приобрести номер ${number?.prettyNumber}. Обратитесь в тех. поддержку и мы исправим ошибку. Или попробуйте повторить попытку."

            view.findViewById<Button>(R.id.help).setOnClickListener {
                // The move to the main screen runs before the email attempt, so it happens whether
                // or not intentEmail succeeds; a failed attempt then goes on from the main screen.
                Navigation.findNavController(requireView()).navigate(R.id.action_buyNumberErrorFragment_to_mainFragment)
                try {
                    // The body holds the full number (with its leading 7), the customer id and the
                    // stored trace.
                    intentEmail(
                        requireContext(),
                        "support@mail.example",
                        "Ошибка покупки номера customer ${settings.customerId}",
                        "Здравствуйте. Произошла ошибка при покупке номера ${number?.number}\ncustomer_id: ${settings.customerId}\n$report"
                    )
                } catch (all: Exception) {
                    // This screen opens only if intentEmail throws, and after the move to the main
                    // screen has already run.
                    Navigation.findNavController(requireView())
                        .navigate(R.id.verificationFaqFragment)
                }
            }
        }
        // The keys match the ones BuyNumberStep1Fragment puts ("city", "code", "type"), plus
        // "search_type" and "mask". Each value is null when searchParams is missing.
        view.findViewById<TextView>(R.id.retry).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("city", buyError?.searchParams?.city)
            bundle.putString("code", buyError?.searchParams?.code)
            bundle.putString("type", buyError?.searchParams?.type)
            bundle.putString("search_type", buyError?.searchParams?.searchType)
            bundle.putString("mask", buyError?.searchParams?.mask)
            Navigation.findNavController(requireView())
                .navigate(R.id.action_buyNumberErrorFragment_to_chooseNumberFragment, bundle)
        }
    }

    companion object {

        /**
         * newInstance writes this key and onCreate reads it, so the two must stay the same.
         */
        const val BUY_ERROR = "buy_error"

        /**
         * The caller passes an already serialized BuyError JSON string, not the object.
         */
        @JvmStatic
        fun newInstance(buyError: String) =
            BuyNumberErrorFragment().apply {
                arguments = Bundle().apply {
                    putString(BUY_ERROR, buyError)
                }
            }
    }

}
