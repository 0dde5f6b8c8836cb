// Stand-in for the analytics SDK: it records screen names and events in memory and logs them,
// and sends nothing anywhere.
package analytics

import android.util.Log

object Analytics {
    val screens = mutableListOf<String>()
    val events = mutableListOf<String>()

    fun logScreen(name: String) {
        screens += name
        Log.i("Analytics", "screen $name")
    }

    fun logEvent(name: String) {
        events += name
        Log.i("Analytics", "event $name")
    }
}
