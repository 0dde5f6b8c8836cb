/*
 * Installs a fragment factory that hands the app's ViewModelInjectionFactory to fragments, so
 * every subclass gets injected fragments.
 */
package com.dradevio.ferryapp.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dradevio.ferryapp.FerryApplication
import com.dradevio.ferryapp.presentation.common.di.InjectionFragmentFactory

open class BaseActivity : AppCompatActivity() {
    /**
     * The cast assumes FerryApplication is the manifest's Application class; with any other class
     * it throws ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super, which may already restore fragments.
        supportFragmentManager.fragmentFactory =
            InjectionFragmentFactory((application as FerryApplication).viewModelInjectionFactory)
        super.onCreate(savedInstanceState)
    }
}
