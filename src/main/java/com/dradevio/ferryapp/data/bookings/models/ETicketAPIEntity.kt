/*
 * Barcode and type id of one e-ticket, both nullable, copied per leg.
 */
package com.dradevio.ferryapp.data.bookings.models

data class ETicketAPIEntity(val barcode: String?, val barcodeTypeId: Int?)
