/*
 * Hosts one fragment under a toolbar, and both are set up from intent extras. The toolbar becomes
 * the action bar, with an up button and an optional title taken from a string resource. The class
 * named in FRAGMENT_CLASS_NAME is created, given the same extras as its arguments, and shown in
 * the container.
 */
package com.dradevio.ferryapp.presentation.common.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.base.BaseActivity
import com.dradevio.ferryapp.presentation.util.createFragment
import com.dradevio.ferryapp.presentation.util.showFragment

open class ToolbarActivity : BaseActivity() {
    /**
     * Zero counts as no title, because getInt gives 0 when ACTIVITY_TITLE is absent, so the
     * default title stays in place.
     */
    private val toolbarTitle by lazy {
        intent.extras?.getInt("ACTIVITY_TITLE")?.takeIf { it != 0 }
    }
    private val fragmentClassName by lazy {
        intent.extras?.getString("FRAGMENT_CLASS_NAME")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_toolbar)

        // setContentView must run before this line, since the toolbar getter looks the view up in
        // the inflated layout through the view cache.
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title is applied only when the intent carries one.
            toolbarTitle?.also {
                title = getString(it)
            }
        }

        // Shows the fragment named in the intent, passing the intent extras as its arguments
        fragmentClassName?.also { fragmentName ->
            Class.forName(fragmentName).also { clazz ->
                val fragment = supportFragmentManager.createFragment(clazz).apply { arguments = intent.extras }
                showFragment(fragment, R.id.container)
            }
        }
    }

    // Views looked up by id
    private val viewCache by lazy { mutableMapOf<Int, View>() }
    private fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id)
        }
    }

    private val toolbar: Toolbar?
        get() = getCachedView(R.id.toolbar) as Toolbar?
}
