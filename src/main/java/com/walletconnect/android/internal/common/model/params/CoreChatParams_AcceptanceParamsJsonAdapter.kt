/*
 * Converts CoreChatParams.AcceptanceParams to and from a JSON object with one string field,
 * "responseAuth", through Moshi's streaming reader and writer. Reading matches each key against a
 * prebuilt options table, hands the value to a String adapter, and skips any other key; writing
 * emits the single field.
 */
package com.walletconnect.android.internal.common.model.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoreChatParams_AcceptanceParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CoreChatParams.AcceptanceParams>() {

  private val options: JsonReader.Options = JsonReader.Options.of("responseAuth")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseAuth")

  override fun fromJson(reader: JsonReader): CoreChatParams.AcceptanceParams {
    var responseAuth: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "responseAuth" and -1 for any other name, so extra keys are
      // skipped with their values instead of failing the parse.
      when (reader.selectName(options)) {
        0 -> responseAuth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseAuth",
            "responseAuth", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for the field already threw inside the loop; a field that never appeared throws
    // here as a missing property.
    return CoreChatParams.AcceptanceParams(
        responseAuth ?: throw Util.missingProperty("responseAuth", "responseAuth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoreChatParams.AcceptanceParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseAuth")
    stringAdapter.toJson(writer, value_.responseAuth)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CoreChatParams.AcceptanceParams").append(')')
    }
}
