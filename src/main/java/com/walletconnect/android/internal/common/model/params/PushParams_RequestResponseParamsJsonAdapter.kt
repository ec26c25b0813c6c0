/*
 * Converts PushParams.RequestResponseParams to and from JSON. The object has two required string
 * fields, subscriptionAuth and subscriptionSymKey, both read and written through one shared Moshi
 * string adapter. fromJson accepts the keys in any order and ignores extras, then builds the
 * object only if both were seen. toJson always emits both keys.
 */
package com.walletconnect.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "MemberVisibilityCanBePrivate")
class PushParams_RequestResponseParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushParams.RequestResponseParams>() {
    /**
     * Position in this list is the number selectName returns, which the when in fromJson depends
     * on.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("subscriptionAuth",
        "subscriptionSymKey")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subscriptionAuth")

    /**
     * 21 characters of prefix, 32 of type name and 1 closing parenthesis give the capacity of 54.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("PushParams.RequestResponseParams").append(')')
        }

    override fun fromJson(reader: JsonReader): PushParams.RequestResponseParams {
        var subscriptionAuth: String? = null
        var subscriptionSymKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> subscriptionAuth = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subscriptionAuth", "subscriptionAuth", reader)
                1 -> subscriptionSymKey = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subscriptionSymKey", "subscriptionSymKey", reader)
            }
        }
        reader.endObject()
        // Presence is checked only here, after the full object has been consumed. A missing key
        // yields missingProperty, unlike the unexpectedNull thrown for an explicit null.
        return PushParams.RequestResponseParams(
            subscriptionAuth = subscriptionAuth ?: throw
                    Util.missingProperty("subscriptionAuth", "subscriptionAuth", reader),
            subscriptionSymKey = subscriptionSymKey ?: throw
                    Util.missingProperty("subscriptionSymKey", "subscriptionSymKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushParams.RequestResponseParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionAuth")
        stringAdapter.toJson(writer, value_.subscriptionAuth)
        writer.name("subscriptionSymKey")
        stringAdapter.toJson(writer, value_.subscriptionSymKey)
        writer.endObject()
    }
}
