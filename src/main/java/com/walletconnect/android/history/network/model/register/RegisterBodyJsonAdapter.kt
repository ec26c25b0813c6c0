/*
 * Reads and writes a RegisterBody as a JSON object with the keys tags and relayUrl, and each value
 * goes through a Moshi adapter created once in the constructor. fromJson requires both fields: a
 * JSON null or a missing key throws, so a parsed body always has both. toJson writes tags and then
 * relayUrl.
 */
package com.walletconnect.android.history.network.model.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegisterBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tags", "relayUrl")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "relayUrl")

  override fun fromJson(reader: JsonReader): RegisterBody {
    var tags: List<String>? = null
    var relayUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of the names in options. Unknown keys give -1 and are
      // skipped together with their values.
      when (reader.selectName(options)) {
        0 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        1 -> relayUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relayUrl",
            "relayUrl", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run only after the object ends, so an object that lacks both keys
    // reports tags first.
    return RegisterBody(
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        relayUrl = relayUrl ?: throw Util.missingProperty("relayUrl", "relayUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("relayUrl")
    stringAdapter.toJson(writer, value_.relayUrl)
    writer.endObject()
  }

  /**
   * The capacity of 34 matches the length of GeneratedJsonAdapter(RegisterBody).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RegisterBody").append(')') }
}
