/*
 * Holds the tags and relay URL of a registration request, mapped to JSON keys of the same names.
 */
package com.walletconnect.android.history.network.model.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterBody(
    @Json(name = "tags")
    val tags: List<String>,
    @Json(name = "relayUrl")
    val relayUrl: String
)
