// Stand-in for the device: Robolectric is the host that runs the app. It starts the ferry web
// service stand-in, launches the activity that -Dstart names and prints the text the screen shows.
//   -Dstart=                         the launcher MainActivity (help screen)
//   -Dstart=ferryapp://booking/2     a deep link, opened by MainActivity
//   -Dstart="RouteFinderActivity"    or "ToolbarActivity KEY=value ..." (ACTIVITY_TITLE takes a string name)
package stubs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dradevio.ferryapp.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        WebServiceStandIn.start()
        val context = RuntimeEnvironment.getApplication()
        val words = System.getProperty("start").orEmpty().trim().split(" ").filter { it.isNotEmpty() }
        val first = words.firstOrNull().orEmpty()
        val intent = when {
            first.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(first), context, MainActivity::class.java)
            first.isEmpty() -> Intent(context, MainActivity::class.java)
            else -> Intent().setClassName(context, activityClassName(first))
        }
        words.drop(1).map { it.split("=", limit = 2) }.forEach { (key, value) ->
            if (key == "ACTIVITY_TITLE") intent.putExtra(key, context.resources.getIdentifier(value, "string", context.packageName))
            else intent.putExtra(key, value)
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Unlike a device, which keeps running, the screen is read once after 30 idle rounds with
        // 100 ms sleeps, about three seconds; anything that happens later goes unseen.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        println("== ${activity.javaClass.simpleName}")
        printShown(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("== dialog")
            printShown(it.window!!.decorView)
        }
        ShadowToast.getTextOfLatestToast()?.let { println("== toast: $it") }
    }

    private fun activityClassName(name: String) = when (name) {
        "RouteFinderActivity" -> "com.dradevio.ferryapp.presentation.routes.RouteFinderActivity"
        "ToolbarActivity" -> "com.dradevio.ferryapp.presentation.common.ui.ToolbarActivity"
        else -> name
    }

    /**
     * Only visible text views and web view addresses are printed; images and other drawing a
     * device would show are left out.
     */
    private fun printShown(view: View) {
        if (!view.isShown) return
        when (view) {
            is TextView -> if (view.text.isNotBlank()) println(view.text)
            is WebView -> println("[web page ${view.url}]")
            is ViewGroup -> (0 until view.childCount).forEach { printShown(view.getChildAt(it)) }
        }
    }
}
