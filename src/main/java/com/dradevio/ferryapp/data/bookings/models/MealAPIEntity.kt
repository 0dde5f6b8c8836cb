/*
 * Holds one meal record as immutable values, with generated equality, hashing and copy.
 */
package com.dradevio.ferryapp.data.bookings.models

/**
 * Only passengerType may be null, and no field has a default.
 */
data class MealAPIEntity (
    val availability : Int,
    val description : String,
    val id : Long,
    val message : String,
    val parentId : Int,
    val passengerType : PassengerTypeAPIEntity?,
    val price : Double,
    val quantity : Int,
    val showPrice : Boolean,
    val timeFrom : String,
    val timeTo : String
)
