/*
 * A nullable operator code and name pair.
 */
package com.dradevio.ferryapp.data.routes.models

data class OperatorDataEntity(val code: String?, val name: String?)
