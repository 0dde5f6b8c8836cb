/*
 * Bundles a user name, password and grant type as one immutable value.
 */
package com.dradevio.ferryapp.data.auth.models

data class AuthAPIRequestEntity(
    val userName: String,
    val password: String,
    val grantType: String
)
