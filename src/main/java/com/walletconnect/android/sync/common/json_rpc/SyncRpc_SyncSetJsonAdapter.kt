/*
 * Serialises SyncRpc.SyncSet as a JSON object with the keys id, jsonrpc, method and params, using
 * one Moshi adapter per value type. In fromJson, unknown keys are skipped, explicit nulls throw,
 * and a bitmask records whether id, jsonrpc and method were present; params must always appear. If
 * all three are present, the primary constructor is called. If any is absent, Kotlin's synthetic
 * defaults constructor is found by reflection, cached in constructorRef and invoked with the mask
 * so those properties take their declared defaults. toJson emits every key in the same fixed
 * order.
 */
package com.walletconnect.android.sync.common.json_rpc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyncRpc_SyncSetJsonAdapter(moshi: Moshi) : JsonAdapter<SyncRpc.SyncSet>() {
    /**
     * Each when branch in fromJson matches the position that selectName returns from this list, so
     * reordering the names would misroute values.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * This one adapter decodes and encodes both jsonrpc and method.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    val setParamsAdapter: JsonAdapter<SyncParams.SetParams> = moshi.adapter(SyncParams.SetParams::class.java, emptySet(),
        "params")

    /**
     * Set lazily on the first reflective construction; volatile publication lets concurrent
     * callers reuse it, and two threads racing only look the constructor up twice.
     */
    @Volatile
    var constructorRef: Constructor<SyncRpc.SyncSet>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SyncRpc.SyncSet").append(')')
    }

    override fun fromJson(reader: JsonReader): SyncRpc.SyncSet {
        // The 0L placeholder keeps the later result0!! from throwing when id is absent; in mask0 =
        // -1, every bit set means nothing has been read yet.
        var result0: Long? = 0L
        var mask0 = -1
        var result1: String? = null
        var result2: String? = null
        var result3: SyncParams.SetParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    // Bit 0 cleared means id was present.
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc",
                        reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
                        reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    // params has no bit in the mask because it has no default; if it never
                    // appears, missingProperty is thrown after the loop.
                    result3 = setParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
                        reader)
                }
            }
        }
        reader.endObject()
        // Example: with jsonrpc and method present but id missing, only bits 1 and 2 clear, giving
        // 0xfffffff9. That differs from 0xfffffff8, so the reflective branch runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SyncRpc.SyncSet(result0!!.toLong(), result1 as String, result2 as String,
                result3 ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SyncRpc.SyncSet> = this.constructorRef ?:
            SyncRpc.SyncSet::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, SyncParams.SetParams::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask passed here makes the synthetic constructor ignore the placeholder for each
            // set bit and use that property's default; the final null fills the marker parameter.
            return localConstructor.newInstance(result0, result1, result2,
                result3 ?: throw Util.missingProperty("params", "params", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SyncRpc.SyncSet?) {
        if (value_ == null) {
            // Writing a null SyncSet is refused; nullSafe() must wrap the adapter for that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // id, jsonrpc and method are written even when they came from defaults, so every output
        // has all four keys.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("params")
        setParamsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
