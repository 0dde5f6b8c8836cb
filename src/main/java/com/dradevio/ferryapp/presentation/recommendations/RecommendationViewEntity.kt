package com.dradevio.ferryapp.presentation.recommendations

/**
 * Comes with the booking from the web service.
 */
data class RecommendationViewEntity(val imageUrl: String?, val text: String?, val url: String)
