// Replaces the kotlinx.android.synthetic (Kotlin Android Extensions) accessors for
// res/layout/fragment_stats.xml that StatsFragment uses on its view.
package kotlinx.android.synthetic.main.fragment_stats.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import ru.evrobex.virtualnumbers.R

/**
 * A lookup that finds no view with the id throws here, while Kotlin Android Extensions returned
 * null.
 */
val View.calls: ListView get() = findViewById(R.id.calls)
val View.calls_sort: TextView get() = findViewById(R.id.calls_sort)
val View.empty: TextView get() = findViewById(R.id.empty)
val View.missing_sort: TextView get() = findViewById(R.id.missing_sort)
val View.pager: ViewPager get() = findViewById(R.id.pager)
val View.period_next: ImageButton get() = findViewById(R.id.period_next)
val View.period_prev: ImageButton get() = findViewById(R.id.period_prev)
val View.period_text: TextView get() = findViewById(R.id.period_text)
val View.progress: FrameLayout get() = findViewById(R.id.progress)
val View.tab_period_type: TabLayout get() = findViewById(R.id.tab_period_type)
