/*
 * Shows route names as a plain text list. The fragment builds a bare ListView and observes its
 * RouteFinderViewModel for either names or an error. It asks the view model to load only when no
 * names are held yet.
 */
package com.dradevio.ferryapp.presentation.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dradevio.ferryapp.presentation.common.di.ViewModelInjectionFactory
import com.dradevio.ferryapp.presentation.util.showError

class RouteFinderFragment(val vmf: ViewModelInjectionFactory) : Fragment() {
    private val viewModel: RouteFinderViewModel by viewModels { vmf }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.routeNames.observe(viewLifecycleOwner, { names ->
            (view as ListView).adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, names)
        }, { error ->
            view.showError(error)
        }, null)
        // A view model kept across a rebuild of the view already holds names, so only the first
        // view starts a request.
        if (viewModel.routeNames.data.value == null) viewModel.loadRoutes()
    }
}
