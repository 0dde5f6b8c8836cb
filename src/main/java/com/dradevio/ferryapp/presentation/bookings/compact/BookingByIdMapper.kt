/*
 * Converts the service's BookingAPIEntity into the BookingViewEntity that the booking screens
 * read. It is an RxJava Function, so BookingDetailsViewModel plugs it into map. There it runs on
 * the io thread before results reach the main thread, and any exception thrown here reaches the
 * subscriber's onError.
 */
package com.dradevio.ferryapp.presentation.bookings.compact

import androidx.lifecycle.ViewModel
import com.dradevio.ferryapp.data.bookings.models.BookingAPIEntity
import com.dradevio.ferryapp.presentation.bookings.BookingViewEntity
import com.dradevio.ferryapp.presentation.bookings.LegPassengerViewEntity
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.presentation.bookings.ReferenceNumbersViewEntity
import io.reactivex.functions.Function
import org.joda.time.LocalDateTime

/**
 * Maps the web service's booking to the screens' entity; each leg takes the e-ticket at its index.
 */
class BookingByIdMapper(@Suppress("UNUSED_PARAMETER") viewModel: ViewModel) :
    Function<BookingAPIEntity, BookingViewEntity> {

    /**
     * Nullable service flags collapse through == true, so null and false both become false; for
     * example, isAmendable null gives isBookingAllowAmend false. A null legs list yields an empty
     * legs list, and a null referenceNumbers list yields a null wrapper. The remaining fields pass
     * through unchanged.
     */
    override fun apply(booking: BookingAPIEntity): BookingViewEntity = BookingViewEntity(
        id = booking.id,
        bookingDate = booking.bookingDate,
        bookingType = booking.bookingType,
        legs = booking.legs.orEmpty().mapIndexed { index, leg ->
            val eTicket = booking.legETickets?.getOrNull(index)
            // Legs and e-tickets are matched by position, and getOrNull keeps a shorter ticket
            // list from throwing. With two legs and one ticket, leg 1 gets orderNo 1 and ticket 0
            // with hasEticket true. Leg 2 gets orderNo 2, no ticket, hasEticket false, an empty
            // barcode and barcodeTypeId 0. LocalDateTime.parse throws on a malformed date-time
            // string, which fails the whole booking rather than just one leg.
            LegsItemViewEntity(
                orderNo = index + 1,
                hasReturnLeg = leg.isReturnLeg == true,
                operator = leg.operator,
                departureDateTimeString = leg.departureDateTime,
                arrivalDateTimeString = leg.arrivalDateTime,
                departTime = LocalDateTime.parse(leg.departureDateTime),
                arriveTime = LocalDateTime.parse(leg.arrivalDateTime),
                durationMinutes = leg.durationMinutes,
                departPort = leg.departurePortName,
                departSubtitle = leg.departurePortCode,
                departPortId = leg.departurePortId,
                departAddress = null,
                arrivePort = leg.arrivalPortName,
                arriveSubtitle = leg.arrivalPortCode,
                arrivePortId = leg.arrivalPortId,
                arriveAddress = null,
                portName = leg.departurePortName,
                iconUrl = null,
                passenger = LegPassengerViewEntity(leg.ticketType?.name),
                passengers = leg.passengers,
                vehicles = leg.vehicles,
                pets = leg.pets,
                accommodation = leg.accommodation,
                meal = leg.meals,
                hasEticket = eTicket != null,
                barcode = eTicket?.barcode ?: "",
                barcodeTypeId = eTicket?.barcodeTypeId ?: 0
            )
        },
        outboundOperatorReferenceNumber = booking.operatorReferenceNumber,
        referenceNumbers = booking.referenceNumbers?.let { ReferenceNumbersViewEntity(it) },
        eTicket = booking.eTicket,
        topMessageShowReturnRouteMessageFlag = booking.showReturnRouteMessage,
        isBookingAllowAmend = booking.isAmendable == true,
        changeBookingRedirectUrl = booking.amendUrl,
        isBookingAllowCancel = booking.isCancellable == true,
        cancelBookingRedirectUrl = booking.cancelUrl,
        hasVoucher = booking.hasVoucher == true,
        recommendation = booking.recommendation
    )
}
