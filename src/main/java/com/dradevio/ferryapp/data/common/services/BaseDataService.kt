/*
 * Retrofit API for reference data: base data, ports, countries and nearest ports, each returned
 * inside a shared wrapper type. Base data uses RxJava Singles plus a HEAD request on the same
 * path, and the rest are suspend calls.
 */
package com.dradevio.ferryapp.data.common.services

import com.dradevio.ferryapp.data.common.models.BaseDataServiceDataWrapper
import com.dradevio.ferryapp.data.countries.models.CountryAPIEntity
import com.dradevio.ferryapp.data.ports.models.PortInfoAPIEntity
import com.dradevio.ferryapp.data.update.models.BaseDataAPIEntity
import com.dradevio.ferryapp.data.update.models.RequestLastUpdatedAPIEntity
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.POST

interface BaseDataService {
    @Headers("No-Authorization:true")
    @HEAD("/secure/ws/basedata.asmx/GetBasedata")
    fun getBaseDataHead(): Single<Response<Void>>

    @Headers("No-Authorization:true")
    @POST("/secure/ws/basedata.asmx/GetBasedata")
    fun getBaseData(@Body updated: RequestLastUpdatedAPIEntity): Single<BaseDataServiceDataWrapper<BaseDataAPIEntity>>

    @Headers("No-Authorization:true")
    @POST("/secure/ws/basedata.asmx/GetPortInfo")
    suspend fun getPorts(@Body updated: RequestLastUpdatedAPIEntity): BaseDataServiceDataWrapper<List<PortInfoAPIEntity>>

    @Headers("No-Authorization:true")
    @POST("/secure/ws/basedata.asmx/GetCountryInfo")
    suspend fun getCountries(@Body updated: RequestLastUpdatedAPIEntity): BaseDataServiceDataWrapper<List<CountryAPIEntity>>

    @Headers("No-Authorization:true")
    @POST("/secure/ws/port.asmx/GetNearestPorts")
    suspend fun getNearPorts(): BaseDataServiceDataWrapper<List<PortInfoAPIEntity>>
}
