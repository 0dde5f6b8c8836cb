/*
 * Shows the route finder screen by inflating the search bar layout, making its toolbar the action
 * bar, and adding a RouteFinderFragment into the container with a fade animation.
 */
package com.dradevio.ferryapp.presentation.routes

import android.os.Bundle
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.base.BaseActivity
import com.dradevio.ferryapp.presentation.util.FragmentUtils

class RouteFinderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_bar)

        // The toolbar is looked up in the inflated layout, so this call must stay after
        // setContentView.
        setSupportActionBar(findViewById(R.id.toolbar))
        title = "Route finder"

        val fragment = FragmentUtils.findOrCreate(supportFragmentManager, RouteFinderFragment::class.java)

        // setCustomAnimations only affects operations added after it in the transaction, so it has
        // to come before add for the fade to play.
        supportFragmentManager
                .beginTransaction()
                .apply { setCustomAnimations(R.anim.fade_in_screen, R.anim.fade_out_screen) }
                .add(R.id.container, fragment, null)
                .commit()
    }
}
