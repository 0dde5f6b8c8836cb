/*
 * Checks the help screen that MainActivity opens at launch: the version line and the screen name
 * sent to Analytics. It also checks each help item's event and destination. The FAQ item opens an
 * outside page chosen by the default Locale.
 */
package com.dradevio.ferryapp.presentation.help

import analytics.Analytics
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dradevio.ferryapp.MainActivity
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.analytics.AnalyticsEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HelpFragmentTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val navController = NavHostFragment.findNavController(
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
    )
    /**
     * The default Locale is JVM-wide, so it is captured here and restored after each test.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun click(item: Int) {
        activity.findViewById<TextView>(item).performClick()
        // Navigation and started activities are read only after the looper runs the click's work.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsHelpScreenWithVersion() {
        assertEquals(R.id.navigation_help, navController.currentDestination!!.id)
        // Analytics keeps every screen in one list that is never cleared, so only the last entry
        // belongs to this launch.
        assertEquals("HOME_HELP", Analytics.screens.last())
        assertEquals("Version 2.4.6", activity.findViewById<TextView>(R.id.version_name).text)
    }

    @Test
    fun eachItemTracksItsEventAndOpensItsPage() {
        click(R.id.get_in_touch_item)
        assertEquals(AnalyticsEvent.HOME_HELP_CLICK_GET_IN_TOUCH.name, Analytics.events.last())
        assertEquals(R.id.navigation_get_in_touch, navController.currentDestination!!.id)
        assertEquals(activity.getString(R.string.url_get_in_touch),
            navController.currentBackStackEntry!!.arguments!!.getString("webViewUrl"))

        for ((item, event, page) in listOf(
            Triple(R.id.terms_item, AnalyticsEvent.HOME_HELP_CLICK_TERMS, R.id.navigation_terms),
            Triple(R.id.pre_departure_item, AnalyticsEvent.HOME_HELP_CLICK_CHECK_LIST, R.id.navigation_pre_departure)
        )) {
            // Back to help before the next item, idled so the pop completes.
            navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
            click(item)
            assertEquals(event.name, Analytics.events.last())
            assertEquals(page, navController.currentDestination!!.id)
        }
    }

    @Test
    fun faqOpensTheBrowserPageOfTheLanguage() {
        // The German locale gets the German site's help page.
        Locale.setDefault(Locale.GERMANY)
        click(R.id.faq_item)
        assertEquals(AnalyticsEvent.HOME_HELP_CLICK_FAQ.name, Analytics.events.last())
        // nextStartedActivity removes the intent it returns, so the second read sees only the
        // newer one.
        assertEquals("https://www.sample-site-de.example/hilfe.htm?app=true",
            shadowOf(activity).nextStartedActivity.data.toString())

        // Japanese falls back to the UK page.
        Locale.setDefault(Locale.JAPAN)
        click(R.id.faq_item)
        assertEquals("https://www.sample-site-uk.example/help.htm?app=true",
            shadowOf(activity).nextStartedActivity.data.toString())
    }
}
