/*
 * Holds one customer's name, contact, address, phone and marketing-preference data as a plain
 * immutable value with no behaviour of its own.
 */
package com.dradevio.ferryapp.data.bookings.models

/**
 * Every property is non-nullable, so each value, including all three address lines, must be
 * supplied on construction.
 */
data class CustomerAPIEntity(
    val address1: String,
    val address2: String,
    val address3: String,
    val countryCode: Int,
    val dialCode: String,
    val email: String,
    val firstName: String,
    val id: Long,
    val isMobileNumberValid: Boolean,
    val lastName: String,
    val marketingPreferences: MarketingPreferencesAPIEntity,
    val parentCustomerId: Int,
    val postalAddress: String,
    val postcode: String,
    val telephone: String
)
