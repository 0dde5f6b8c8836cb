/*
 * Shows the help menu. Each of its four rows logs an analytics event and then opens its
 * destination, and a version label is filled in. Get in touch, terms and the pre-departure
 * checklist go through the navigation controller. FAQ opens a browser page picked by device
 * language instead. Views are looked up through a cache that lives only as long as the fragment's
 * view.
 */
package com.dradevio.ferryapp.presentation.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.analytics.AnalyticsEvent
import com.dradevio.ferryapp.presentation.common.di.ViewModelInjectionFactory
import com.dradevio.ferryapp.presentation.common.ui.BaseFragment
import com.dradevio.ferryapp.presentation.common.ui.ScreenName
import com.dradevio.ferryapp.presentation.util.NavigationHelper
import java.util.Locale
import javax.inject.Inject

class HelpFragment @Inject constructor(vmf: ViewModelInjectionFactory) : BaseFragment() {
    // Views looked up by id, cleared when the view is destroyed
    private val viewCache by lazy { mutableMapOf<Int, View>() }
    /**
     * The receiver is not used, and lookups go through the fragment's own view. When there is no
     * view yet, the function returns null and stores nothing, so a later call can still fill the
     * cache.
     */
    private fun View.getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            getView()?.findViewById(id) ?: return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setScreen(ScreenName.HOME_HELP)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_help, container, false)

    /**
     * A recreated view hierarchy has new view objects, so without this clearing, listeners would
     * be attached to views from the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.apply {
            (getCachedView(R.id.get_in_touch_item) as TextView).setOnClickListener {
                trackEvent(AnalyticsEvent.HOME_HELP_CLICK_GET_IN_TOUCH)
                navigateToGetInTouch()
            }
            (getCachedView(R.id.pre_departure_item) as TextView).setOnClickListener {
                trackEvent(AnalyticsEvent.HOME_HELP_CLICK_CHECK_LIST)
                navigateToDepartureChecklist()
            }
            (getCachedView(R.id.terms_item) as TextView).setOnClickListener {
                trackEvent(AnalyticsEvent.HOME_HELP_CLICK_TERMS)
                navigateToTerms()
            }
            (getCachedView(R.id.faq_item) as TextView).setOnClickListener {
                trackEvent(AnalyticsEvent.HOME_HELP_CLICK_FAQ)
                navigateToFaq()
            }


            (getCachedView(R.id.version_name) as TextView).apply {
                text = "Version 2.4.6"
            }
        }
    }

    private fun navigateToGetInTouch() {
        val url = getString(R.string.url_get_in_touch)
        // The page address comes from a string resource and is passed to the destination as the
        // webViewUrl argument.
        NavigationHelper.instance.findNavController(this).navigate(
            R.id.action_navigation_help_to_navigation_get_in_touch,
            Bundle().apply { putString("webViewUrl", url) },
            null
        )
    }

    private fun navigateToTerms() {
        NavigationHelper.instance.findNavController(this).navigate(
            R.id.action_navigation_help_to_navigation_terms, Bundle(), null
        )
    }

    private fun navigateToDepartureChecklist() {
        NavigationHelper.instance.findNavController(this).navigate(
            R.id.action_navigation_help_to_navigation_pre_departure, Bundle(), null
        )
    }

    // Opens the FAQ page for the device language in a browser
    private fun navigateToFaq() {
        Intent().apply {
            action = Intent.ACTION_VIEW
            // Only the language code is compared, so regional variants such as Canadian French
            // still match "fr". Italian and Dutch share one page, and every other language gets
            // the default page.
            val language = Locale.getDefault().language
            data = Uri.parse(
                when (language) {
                    "fr" -> "https://www.sample-site-fr.example/aide.htm?app=true"
                    "de" -> "https://www.sample-site-de.example/hilfe.htm?app=true"
                    "it", "nl" -> "https://www.sample-site-it.example/aiuto.htm?app=true"
                    "es" -> "https://www.sample-site-es.example/ayuda.htm?app=true"
                    else -> "https://www.sample-site-uk.example/help.htm?app=true"
                }
            )
            startActivity(this)
        }
    }
}
