/*
 * Shows the final verification screen. Its finish button moves to the main fragment, and the
 * fragment keeps no other logic beyond inflating its layout.
 */
package ru.evrobex.virtualnumbers.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.navigation.Navigation

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.verify.VerifyFragmentBase

class VerifyFinishFragment : VerifyFragmentBase() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_verify_finish, container, false)
        view.findViewById<Button>(R.id.finish).setOnClickListener {
            // This navigates by destination id rather than by an action id. Any options declared
            // on an action are therefore not applied.
            Navigation.findNavController(view).navigate(R.id.mainFragment)
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            VerifyFinishFragment()
    }
}
