/*
 * Builds a bare WebView each time the view is created and loads the URL argument into it.
 */
package com.dradevio.ferryapp.presentation.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Shows the page of the "webViewUrl" argument.
 */
class WebPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // With a WebViewClient set, clicked links load in this WebView instead of in an
            // outside app.
            webViewClient = WebViewClient()
            arguments?.getString("webViewUrl")?.let { loadUrl(it) }
        }
}
