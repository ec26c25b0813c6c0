/*
 * Reads and writes a RegisterResponse as a JSON object with the keys errors, fields and status.
 * fromJson accepts the keys in any order and skips unknown ones. It leaves errors and fields null
 * when they are missing or null in the JSON; only status is required. toJson writes all three keys
 * in the same fixed order.
 */
package com.walletconnect.android.history.network.model.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.walletconnect.android.echo.network.model.EchoResponse

class RegisterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "fields",
      "status")

  private val nullableListOfErrorAdapter: JsonAdapter<List<EchoResponse.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EchoResponse.Error::class.java),
      emptySet(), "errors")

  private val nullableListOfFieldAdapter: JsonAdapter<List<EchoResponse.Field>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EchoResponse.Field::class.java),
      emptySet(), "fields")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): RegisterResponse {
    var errors: List<EchoResponse.Error>? = null
    var fields: List<EchoResponse.Field>? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index matches the position of its name in options. For {"status":"ok","code":5} the
      // code pair is skipped, and errors and fields stay null.
      when (reader.selectName(options)) {
        0 -> errors = nullableListOfErrorAdapter.fromJson(reader)
        1 -> fields = nullableListOfFieldAdapter.fromJson(reader)
        // A JSON null status throws at once, while a missing status is caught only after
        // endObject.
        2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterResponse(
        errors = errors,
        fields = fields,
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterResponse?) {
    // Null responses are rejected; wrap this adapter with nullSafe when null must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.name("fields")
    nullableListOfFieldAdapter.toJson(writer, value_.fields)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(RegisterResponse).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RegisterResponse").append(')') }
}
