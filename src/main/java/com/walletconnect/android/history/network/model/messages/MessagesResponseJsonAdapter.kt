/*
 * Converts a MessagesResponse to and from a JSON object with the keys topic, nextId, messages and
 * direction, passing each value to a Moshi adapter that is built once from the supplied Moshi.
 * fromJson gathers values into local nullable variables while it reads keys in any order, then
 * builds the response; only topic is required. toJson writes the four keys in a fixed order. The
 * names in options and the when branches share index positions, so both must change together.
 */
package com.walletconnect.android.history.network.model.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.walletconnect.android.internal.common.model.HistoryMessage

class MessagesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topic",
      "nextId", "messages", "direction")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "topic")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "nextId")

  private val nullableListOfHistoryMessageAdapter:
      JsonAdapter<List<HistoryMessage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HistoryMessage::class.java),
      emptySet(), "messages")

  private val nullableDirectionAdapter: JsonAdapter<Direction?> =
      moshi.adapter(Direction::class.java, emptySet(), "direction")

  override fun fromJson(reader: JsonReader): MessagesResponse {
    var topic: String? = null
    var nextId: Long? = null
    var messages: List<HistoryMessage>? = null
    var direction: Direction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any other key. For
      // {"topic":"t","extra":1} the extra pair is skipped, and nextId, messages and direction stay
      // null. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // A JSON null for topic throws here, while the other three fields accept null.
        0 -> topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
            reader)
        1 -> nextId = nullableLongAdapter.fromJson(reader)
        2 -> messages = nullableListOfHistoryMessageAdapter.fromJson(reader)
        3 -> direction = nullableDirectionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessagesResponse(
        topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
        nextId = nextId,
        messages = messages,
        direction = direction
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessagesResponse?) {
    // Only non-null values are written; a caller that needs null output wraps this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic")
    stringAdapter.toJson(writer, value_.topic)
    writer.name("nextId")
    nullableLongAdapter.toJson(writer, value_.nextId)
    writer.name("messages")
    nullableListOfHistoryMessageAdapter.toJson(writer, value_.messages)
    writer.name("direction")
    nullableDirectionAdapter.toJson(writer, value_.direction)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the length of GeneratedJsonAdapter(MessagesResponse).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MessagesResponse").append(')') }
}
