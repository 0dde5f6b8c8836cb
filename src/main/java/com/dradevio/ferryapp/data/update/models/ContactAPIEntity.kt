/*
 * A contact's nullable name and telephone number.
 */
package com.dradevio.ferryapp.data.update.models

data class ContactAPIEntity(val name: String?, val telephone: String?)
