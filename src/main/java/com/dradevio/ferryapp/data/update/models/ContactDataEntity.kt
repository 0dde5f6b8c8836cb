/*
 * Same fields as ContactAPIEntity, kept as a separate type.
 */
package com.dradevio.ferryapp.data.update.models

data class ContactDataEntity(val name: String?, val telephone: String?)
