/*
 * Checks the two host activities. RouteFinderActivity lists the routes WebServiceStandIn returns.
 * ToolbarActivity builds the fragment class named in its intent, titles its bar from a string
 * resource and passes other extras on as fragment arguments.
 */
package com.dradevio.ferryapp.presentation.routes

import android.content.Intent
import android.widget.ListView
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.idleUntil
import com.dradevio.ferryapp.presentation.common.ui.ToolbarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.WebServiceStandIn

@RunWith(RobolectricTestRunner::class)
class HostScreensTest {
    init {
        // Runs for every test, since JUnit builds a new instance for each.
        WebServiceStandIn.start()
    }

    @Test
    fun routeFinderListsTheWebServiceRoutes() {
        val activity = Robolectric.buildActivity(RouteFinderActivity::class.java).setup().get()
        assertEquals("Route finder", activity.title)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // The adapter is set only when the names arrive from the background request.
        idleUntil { (fragment.view as ListView).adapter != null }
        val list = fragment.view as ListView
        assertEquals(listOf("Dover - Calais", "Calais - Dover", "Portsmouth - Caen"),
            (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }

    @Test
    fun toolbarHostShowsTheNamedFragmentWithTheExtrasUnderItsTitle() {
        // ACTIVITY_TITLE carries a string resource id, not text.
        val intent = Intent(RuntimeEnvironment.getApplication(), ToolbarActivity::class.java)
            .putExtra("FRAGMENT_CLASS_NAME", RouteFinderFragment::class.java.name)
            .putExtra("ACTIVITY_TITLE", R.string.help_title)
            .putExtra("origin", "test")
        val activity = Robolectric.buildActivity(ToolbarActivity::class.java, intent).setup().get()
        assertEquals("Help", activity.supportActionBar!!.title)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as RouteFinderFragment
        // An extra the activity does not use itself reaches the fragment's arguments.
        assertEquals("test", fragment.requireArguments().getString("origin"))

        // Each copy of the intent drops one key. No class name leaves the container empty, while
        // no title still shows the fragment with its arguments.
        val empty = Robolectric.buildActivity(ToolbarActivity::class.java, Intent(intent).apply { removeExtra("FRAGMENT_CLASS_NAME") }).setup().get()
        assertNull(empty.supportFragmentManager.findFragmentById(R.id.container))
        val untitled = Robolectric.buildActivity(ToolbarActivity::class.java, Intent(intent).apply { removeExtra("ACTIVITY_TITLE") }).setup().get()
        assertEquals("test", untitled.supportFragmentManager.findFragmentById(R.id.container)!!.requireArguments().getString("origin"))
    }
}
