/*
 * Wraps the static NavHostFragment.findNavController lookup in an instance method, with one shared
 * instance in the companion object.
 */
package com.dradevio.ferryapp.presentation.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class NavigationHelper {
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    companion object {
        val instance = NavigationHelper()
    }
}
