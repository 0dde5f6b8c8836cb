/*
 * Fragment helpers: findOrCreate reuses a fragment of the wanted class already in the manager or
 * builds one through the manager's FragmentFactory, and showFragment swaps a fragment into a
 * container.
 */
package com.dradevio.ferryapp.presentation.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentUtils {
    /**
     * The fragment of that class already held by the manager, else a new one.
     */
    fun <T : Fragment> findOrCreate(fragmentManager: FragmentManager, clazz: Class<T>): T =
        fragmentManager.fragments.filterIsInstance(clazz).firstOrNull()
            ?: clazz.cast(fragmentManager.createFragment(clazz))!!
}

/**
 * Built through the manager's fragment factory, so injected constructors are served.
 */
fun FragmentManager.createFragment(clazz: Class<*>): Fragment =
    fragmentFactory.instantiate(clazz.classLoader!!, clazz.name)

/**
 * replace drops whatever the container held; commit only schedules the change, which then runs
 * later on the main thread.
 */
fun FragmentActivity.showFragment(fragment: Fragment, containerId: Int) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}
