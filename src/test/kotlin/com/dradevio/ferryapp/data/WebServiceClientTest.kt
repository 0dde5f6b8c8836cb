/*
 * Calls the app's data services against WebServiceStandIn. Base-data requests go through both Rx
 * and suspend functions, and the booking use case is tried with a known and an unknown id.
 */
package com.dradevio.ferryapp.data

import com.dradevio.ferryapp.FerryApplication
import com.dradevio.ferryapp.data.update.models.RequestLastUpdatedAPIEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubs.WebServiceStandIn

@RunWith(RobolectricTestRunner::class)
class WebServiceClientTest {
    /**
     * JUnit builds a new instance for each test, so WebServiceStandIn.start runs before every
     * test.
     */
    private val app = (RuntimeEnvironment.getApplication() as FerryApplication).also { WebServiceStandIn.start() }

    @Test
    fun everyBaseDataCallAnswersParsedData() {
        val service = app.baseDataService
        val request = RequestLastUpdatedAPIEntity(null)
        assertEquals(200, service.getBaseDataHead().blockingGet().code())
        assertEquals(
            listOf("Dover - Calais", "Calais - Dover", "Portsmouth - Caen"),
            service.getBaseData(request).blockingGet().d.route.map { it.name })
        // The ports, countries and near-ports calls are suspend functions, hence runBlocking.
        runBlocking {
            assertTrue(service.getPorts(request).d.isNotEmpty())
            assertTrue(service.getCountries(request).d.isNotEmpty())
            assertTrue(service.getNearPorts().d.isNotEmpty())
        }
    }

    @Test
    fun bookingIsFoundByIdWithItsLegsAndAnUnknownIdFails() {
        val booking = app.getBookingByIdUseCase.execute(2).blockingFirst()
        assertEquals(2L, booking.id)
        // The legs come in order: the outbound leg first, then the return leg.
        assertEquals(listOf(false, true), booking.legs!!.map { it.isReturnLeg })
        assertEquals(listOf("AB12CD34", "REF123"), booking.legETickets!!.map { it.barcode })
        // The use case's error comes out of blockingFirst as a thrown exception, which runCatching
        // keeps for the status check.
        val error = runCatching { app.getBookingByIdUseCase.execute(99).blockingFirst() }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }
}
