/*
 * Shows the main layout and makes its toolbar the action bar, after BaseActivity has installed the
 * fragment factory.
 */
package com.dradevio.ferryapp

import android.os.Bundle
import com.dradevio.ferryapp.presentation.base.BaseActivity

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
    }
}
