/*
 * Shows the number-porting intro screen with two buttons. Close pops this destination with
 * navigateUp, and fillTicket navigates by action id to FillMnpTicketFragment. It holds no state
 * and no injected dependencies; both listeners are bound in onViewCreated on the view passed in.
 */
package ru.evrobex.virtualnumbers.mnp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import ru.evrobex.virtualnumbers.R

class PortNumberFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_port_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navigateUp returns to whatever destination precedes this one on the back stack, not to a
        // fixed screen.
        view.findViewById<Button>(R.id.close).setOnClickListener {
            Navigation.findNavController(view).navigateUp()
        }
        view.findViewById<Button>(R.id.fillTicket).setOnClickListener {
            Navigation.findNavController(view).navigate(
                R.id.action_portNumberFragment_to_fillMnpTicketFragment
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PortNumberFragment {
            return PortNumberFragment()
        }
    }

}
