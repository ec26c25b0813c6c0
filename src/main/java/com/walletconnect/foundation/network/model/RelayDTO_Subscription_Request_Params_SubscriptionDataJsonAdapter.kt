/*
 * Converts SubscriptionData to and from a JSON object with "topic" and "message" keys. Reading
 * matches each key against the options table, hands the value to that field's adapter, skips
 * unknown keys, and requires both fields. Writing emits both fields in a fixed order.
 */
package com.walletconnect.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.walletconnect.foundation.common.adapters.TopicAdapter
import com.walletconnect.foundation.common.model.Topic
import com.walletconnect.foundation.network.model.RelayDTO.Subscription.Request.Params.SubscriptionData

class RelayDTO_Subscription_Request_Params_SubscriptionDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionData>() {
  /**
   * The order here gives topic index 0 and message 1, which must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic", "message")

  /**
   * Looked up with TopicAdapter.Qualifier, so Moshi resolves the adapter registered for that
   * qualifier.
   */
  private val topicAtQualifierAdapter: JsonAdapter<Topic> =
      moshi.adapter(Topic::class.java, setOf(TopicAdapter.Qualifier()), "topic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): SubscriptionData {
    var topic: Topic? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails only after endObject.
        0 -> topic = topicAtQualifierAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic",
            "topic", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would read a
          // value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With a duplicate key, the last value read wins, since each match overwrites the local.
    return SubscriptionData(
        topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topic")
    topicAtQualifierAdapter.toJson(writer, value_.topic)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("RelayDTO.Subscription.Request.Params.SubscriptionData").append(')') }
}
