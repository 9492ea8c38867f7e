/*
 * Lets the user pick which tags apply to one phone number, passed in as a fragment argument.
 * onCreate reads that number and injects LoadTagsUseCase. onCreateView joins the full tag list
 * with the tags already set for the number into checkable items, shows them in a ListView with a
 * footer button that opens tag creation, and saves the checked tags when the add button is
 * pressed. The tag subscription lives only as long as the view and is disposed in onDestroyView.
 */
package ru.evrobex.virtualnumbers.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import ru.evrobex.lib.LoadTagsUseCase
import ru.evrobex.lib.Tag
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.TagItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.tags.SetTagsAdapter

class SetTagsFragment : Fragment() {

    @Inject
    lateinit var loadTagsUseCase: LoadTagsUseCase

    private var number: String? = null

    private var disposableTags: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, so onCreate and injection are not
        // repeated on rotation, while onCreateView still rebuilds the view each time.
        retainInstance = true
        arguments?.let {
            // If no argument is set, number stays null and the `!!` in onCreateView throws.
            number = it.getString(PARAM_NUMBER)
        }
        (requireContext().applicationContext as App).applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_set_tags, container, false)
        val context = requireContext()
        val adapter = SetTagsAdapter(context)
        val tagsI = loadTagsUseCase.loadTags()
        val addedTags = loadTagsUseCase.tagsForNumber(number!!)
        view.findViewById<ListView>(R.id.tags).adapter = adapter

        val footer = LayoutInflater.from(context).inflate(R.layout.new_tag_button, null, false)
        footer.findViewById<Button>(R.id.new_tag).setOnClickListener {
            Navigation.findNavController(view).navigate(R.id.addTagFragment)
        }
        view.findViewById<ListView>(R.id.tags).addFooterView(footer)

        // zip pairs each emission of the full list with one of the number's list, and a tag counts
        // as checked when any of the number's tags has the same name. For example, tags [Work,
        // Home] and number tags [Home] give Work unchecked and Home checked.
        disposableTags = Observable.zip(tagsI, addedTags, BiFunction { tags: ArrayList<Tag>, tagsForNumber: ArrayList<Tag> ->
            tags.map { TagItem(it.name, tagsForNumber.any { t -> t.name == it.name }, it.color, it) }
        }).subscribe {
            adapter.tags = ArrayList(it)
        }

        view.findViewById<Button>(R.id.add).setOnClickListener {
            // Only checked items are saved, mapped back to their Tag objects, and then the screen
            // is popped.
            loadTagsUseCase.setTagsForNumber(number!!, ArrayList(adapter.tags.filter { it.checked }.map { it.tag }))
            Navigation.findNavController(requireView()).popBackStack()
        }
        loadTagsUseCase.updateTags()
        return view
    }

    override fun onDestroyView() {
        // Disposing stops zipped results from reaching the adapter of a destroyed view.
        disposableTags?.dispose()
        disposableTags = null
        super.onDestroyView()
    }

    companion object {
        const val PARAM_NUMBER = "number"

        @JvmStatic
        fun newInstance(number: String): SetTagsFragment {
            return SetTagsFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_NUMBER, number)
                }
            }
        }
    }
}
