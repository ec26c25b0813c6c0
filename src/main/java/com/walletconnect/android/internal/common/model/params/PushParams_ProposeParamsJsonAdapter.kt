/*
 * Converts PushParams.ProposeParams to and from a JSON object with Moshi. The JSON key "metadata"
 * maps to the metaData property. The field adapters come from the Moshi instance once, at
 * construction. fromJson matches each key to an index in options and hands its value to the
 * matching adapter, while toJson writes the four keys in a fixed order. All four fields are
 * required and non-null in both directions.
 */
package com.walletconnect.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.walletconnect.android.internal.common.model.AppMetaData

@Suppress("unused", "MemberVisibilityCanBePrivate")
class PushParams_ProposeParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushParams.ProposeParams>() {
    /**
     * The when branches in fromJson depend on this index order: "publicKey" is 0 and "scope" is 3.
     * Reordering or inserting names means renumbering those branches.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("publicKey", "metadata", "account",
        "scope")

    /**
     * Used for both publicKey and account, even though it is labelled "publicKey".
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "publicKey")

    @JvmField
    val appMetaDataAdapter: JsonAdapter<AppMetaData> = moshi.adapter(AppMetaData::class.java,
        emptySet(), "metaData")

    @JvmField
    val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "scope")

    /**
     * Capacity 46 is the exact output length: 21 for the prefix, 24 for "PushParams.ProposeParams"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("PushParams.ProposeParams").append(')')
        }

    override fun fromJson(reader: JsonReader): PushParams.ProposeParams {
        // Keys may arrive in any order, so each value goes into a nullable local and is checked
        // only after the whole object is read. A repeated key overwrites the earlier value.
        var publicKey: String? = null
        var metaData: AppMetaData? = null
        var account: String? = null
        var scope: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped along with its value, so parsing carries on with
                    // the next key instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
                        "publicKey", reader)
                1 -> metaData = appMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData",
                        "metadata", reader)
                2 -> account = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
                        "account", reader)
                3 -> scope = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope",
                        "scope", reader)
            }
        }
        reader.endObject()
        // A key absent from the input is reported here as missingProperty. An explicit JSON null
        // was already rejected by unexpectedNull inside the loop.
        return PushParams.ProposeParams(
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "publicKey", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metadata", reader),
            account = account ?: throw Util.missingProperty("account", "account", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushParams.ProposeParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, with the property metaData emitted under the JSON
        // name "metadata" so that fromJson reads it back.
        writer.beginObject()
        writer.name("publicKey")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("metadata")
        appMetaDataAdapter.toJson(writer, value_.metaData)
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("scope")
        listOfStringAdapter.toJson(writer, value_.scope)
        writer.endObject()
    }
}
