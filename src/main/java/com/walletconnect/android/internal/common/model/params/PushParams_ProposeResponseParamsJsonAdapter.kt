/*
 * Converts PushParams.ProposeResponseParams to and from a JSON object with two required string
 * keys, subscriptionAuth and subscriptionSymKey, which share one Moshi string adapter. fromJson
 * collects both values in any order and skips keys it does not know, then requires both to be
 * present. toJson writes them back in a fixed order.
 */
package com.walletconnect.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "MemberVisibilityCanBePrivate")
class PushParams_ProposeResponseParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushParams.ProposeResponseParams>() {
    /**
     * Indices 0 and 1 here match the branches in fromJson, so the two must change together.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("subscriptionAuth",
        "subscriptionSymKey")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subscriptionAuth")

    /**
     * 54 = 21 for the prefix + 32 for the type name + 1 for ')'.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("PushParams.ProposeResponseParams").append(')')
        }

    override fun fromJson(reader: JsonReader): PushParams.ProposeResponseParams {
        var subscriptionAuth: String? = null
        var subscriptionSymKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails at once through unexpectedNull. A later duplicate key
                // would replace the earlier value.
                0 -> subscriptionAuth = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subscriptionAuth", "subscriptionAuth", reader)
                1 -> subscriptionSymKey = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subscriptionSymKey", "subscriptionSymKey", reader)
            }
        }
        reader.endObject()
        // Reached only after endObject, so a key that never appeared is reported as missing rather
        // than as null.
        return PushParams.ProposeResponseParams(
            subscriptionAuth = subscriptionAuth ?: throw
                    Util.missingProperty("subscriptionAuth", "subscriptionAuth", reader),
            subscriptionSymKey = subscriptionSymKey ?: throw
                    Util.missingProperty("subscriptionSymKey", "subscriptionSymKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushParams.ProposeResponseParams?) {
        // A null value is refused outright rather than written as JSON null.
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
