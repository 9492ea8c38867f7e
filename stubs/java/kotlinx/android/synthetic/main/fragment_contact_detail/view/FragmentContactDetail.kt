// Replaces the kotlinx.android.synthetic (Kotlin Android Extensions) view properties of
// R.layout.fragment_contact_detail that ContactDetailFragment reads on its root view.
// player is the included player layout (R.id.player);
// play and pause are the player's buttons.
package kotlinx.android.synthetic.main.fragment_contact_detail.view

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import ru.evrobex.virtualnumbers.R

val View.app_bar: AppBarLayout get() = findViewById(R.id.app_bar)
val View.toolbar_layout: CollapsingToolbarLayout get() = findViewById(R.id.toolbar_layout)
val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val View.back: ImageButton get() = findViewById(R.id.back)
val View.menu: ImageButton get() = findViewById(R.id.menu)
val View.tabs: TabLayout get() = findViewById(R.id.tabs)
val View.pager: ViewPager get() = findViewById(R.id.pager)
val View.player: LinearLayout get() = findViewById(R.id.player)
val View.play: ImageButton get() = findViewById(R.id.play)
val View.pause: ImageButton get() = findViewById(R.id.pause)
