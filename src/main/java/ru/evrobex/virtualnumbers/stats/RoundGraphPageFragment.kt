/*
 * Shows one page of call statistics as a round graph. newInstance puts the page position and the
 * item list, serialized to JSON with Gson, into the fragment arguments. onCreate reads them back,
 * so the fragment must be created with that bundle. onViewCreated then builds a StatisticsGraph
 * from the items and adds it to the inflated content layout.
 */
package ru.evrobex.virtualnumbers.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.GraphItem
import ru.evrobex.virtualnumbers.custom.StatisticsGraph
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats.StatsItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.getDeclention

class RoundGraphPageFragment : Fragment() {

    private var pageNumber = 0

    private lateinit var items: ArrayList<StatsItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment has no arguments bundle.
        pageNumber = requireArguments().getInt(ARGUMENT_PAGE_NUMBER)
        // The TypeToken keeps the generic element type, so Gson rebuilds StatsItem objects rather
        // than untyped maps.
        val type = object : TypeToken<ArrayList<StatsItem>>() {}.type
        items = Gson().fromJson(requireArguments().getString(ARGUMENT_ITEMS), type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_round_graph_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val laContent = view.findViewById<LinearLayout>(R.id.content)

        addRoundGraph(laContent)
    }

    private fun addRoundGraph(content: LinearLayout) {
        // Sums every item's call count. For example, items with 3 and 4 calls give 7, which
        // becomes the graph title.
        val totalCalls = items.map { it.calls.toInt() }.sum()
        val statisticsGraph = StatisticsGraph(requireContext())
        statisticsGraph.title = totalCalls.toString()
        // The subtitle is the word form that getDeclention returns for totalCalls from the three
        // forms supplied.
        statisticsGraph.subTitle = getDeclention(totalCalls, "звонка", "звонков", "звонок")
        // Each item becomes one graph segment with its color, its emoji as the label and its
        // percent share.
        statisticsGraph.setItems(items.map {
            GraphItem().also { graphItem->
                graphItem.color = it.color
                graphItem.title = it.emoji
                graphItem.setPrecent(it.percent)
            }
        }.toTypedArray())
        // -1 is MATCH_PARENT, so the graph fills the content layout in both directions.
        content.addView(statisticsGraph, LinearLayout.LayoutParams(-1, -1))
    }

    companion object {

        const val ARGUMENT_PAGE_NUMBER = "arg_page_number"
        const val ARGUMENT_ITEMS = "arg_items"

        fun newInstance(position: Int, items: List<StatsItem>): RoundGraphPageFragment {
            val bundle = Bundle().apply {
                putInt(ARGUMENT_PAGE_NUMBER, position)
                putString(ARGUMENT_ITEMS, Gson().toJson(items))
            }
            return RoundGraphPageFragment().apply {
                arguments = bundle
            }
        }

    }

}
