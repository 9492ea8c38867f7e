package ru.evrobex.virtualnumbers.sms

import android.os.Bundle
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import backend.State
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import ru.evrobex.virtualnumbers.AppTest
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings

/** Jobs that run inside the main screen, reached the way a user reaches them. */
abstract class MainScreenJobs : AppTest() {
    lateinit var main: MainActivity
    lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    val nav: NavController get() = Navigation.findNavController(main, R.id.drawer_content)
    val destination: Int? get() = main.destination()

    @Before
    fun playerService() = bindPlayerService()

    /** The seeded user on the dashboard, the wizard skipped. */
    fun startMain(): MainActivity {
        signedIn()
        controller = start(MainActivity::class.java)
        main = controller.get()
        until("main screen") { destination != null }
        return main
    }

    /** [waitFor], letting the main looper's clock run (frames, layout, delayed posts) meanwhile. */
    fun until(what: String, timeoutMs: Long = 10000, done: () -> Boolean) = waitFor(what, timeoutMs) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        done()
    }

    fun go(id: Int, args: Bundle? = null) {
        nav.navigate(id, args)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A mobile number bought on the account, so SMS can be sent from it. */
    fun addMobileNumber(number: String) {
        backend.account(PHONE).numbers.add(State.Owned().apply {
            this.number = number; follow = "sip9001"; date_porposal = "2030-01-01 00:00:00"; m_price = "150"
        })
    }

    /** The screen (fragment) shown in the main screen's navigation host. */
    val screen: Fragment? get() = main.screen()

    /** A view of the current screen, else of the activity. */
    fun <T : View> view(id: Int): T? = screen?.view?.findViewById(id) ?: main.findViewById(id)

    fun text(id: Int): String = view<TextView>(id)!!.text.toString()

    /** Clicks a view of the current screen as [AppTest]'s click does. */
    fun tap(id: Int) {
        view<View>(id)!!.performClick()
        main.settle()
    }

    /** Lays the list out as tall as [height] so that more rows are bound, and returns it. */
    fun recycler(id: Int, height: Int = 4000): RecyclerView? = view<RecyclerView>(id)?.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, height)
    }

    /** The texts of the views with [textId] in the bound rows, in order. */
    fun RecyclerView.texts(textId: Int): List<String> = (0 until childCount).mapNotNull {
        getChildAt(it).findViewById<TextView>(textId)?.text?.toString()
    }

    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** Every text shown under [root]. */
    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the item titled [title] of the popup menu on screen (androidx PopupMenu). */
    fun clickPopupItem(title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val list = roots.reversed().firstNotNullOf { findList(it) }
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findList(v: View): ListView? = when (v) {
        is ListView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }
}
