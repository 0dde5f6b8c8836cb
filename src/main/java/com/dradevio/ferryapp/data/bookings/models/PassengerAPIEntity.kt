/*
 * Holds one passenger's identity, contact, travel-document and marketing-preference details in an
 * immutable data class, so Kotlin generates value-based equality, hashing and copy for it.
 */
package com.dradevio.ferryapp.data.bookings.models

/**
 * Only ageRange, title and type are nullable; every date, expiry and document number is kept as a
 * raw, unchecked string.
 */
data class PassengerAPIEntity(
    val ageRange: AgeRangeAPIEntity?,
    val countryOfResidence: String,
    val dateOfBirth: String,
    val email: String,
    val firstName: String,
    val id: Int,
    val isLeadPassenger: Boolean,
    val isWheelchairUser: Boolean,
    val marketingPreferences: MarketingPreferencesXAPIEntity,
    val nationality: String,
    val passportExpiry: String,
    val passportNumber: String,
    val passportPlaceOfIssue: String,
    val placeOfBirth: String,
    val postalAddress: String,
    val surname: String,
    val telephone: String,
    val title: TitleAPIEntity?,
    val type: TypeAPIEntity?,
    val visaExpiry: String,
    val visaNumber: String
)
