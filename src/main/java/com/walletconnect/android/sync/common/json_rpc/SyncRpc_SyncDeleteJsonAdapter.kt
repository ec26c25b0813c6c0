/*
 * Converts SyncRpc.SyncDelete to and from a JSON object with the keys id, jsonrpc, method and
 * params, passing each value to a Moshi adapter for its type. fromJson accepts the keys in any
 * order, skips unknown ones and rejects JSON nulls. It also keeps a bitmask of which of the first
 * three fields were read, while params is required. When all three were read it calls the
 * constructor directly; otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, cached in constructorRef, so the class's default values fill the gaps. toJson writes
 * all four keys in a fixed order.
 */
package com.walletconnect.android.sync.common.json_rpc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyncRpc_SyncDeleteJsonAdapter(moshi: Moshi) : JsonAdapter<SyncRpc.SyncDelete>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson match on that
     * index, so the order of these names matters.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    /**
     * The last argument only labels the adapter for error messages.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * A single String adapter serves both jsonrpc and method.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    val deleteParamsAdapter: JsonAdapter<SyncParams.DeleteParams> = moshi.adapter(SyncParams.DeleteParams::class.java, emptySet(),
        "params")

    /**
     * Filled by the first fromJson call that needs the defaults constructor; it is volatile so
     * other threads see the cached value, and a race only repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<SyncRpc.SyncDelete>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SyncRpc.SyncDelete").append(')')
    }

    override fun fromJson(reader: JsonReader): SyncRpc.SyncDelete {
        // result0 starts at 0L so the later non-null assertion cannot fail; mask0 starts at -1
        // with every bit set, meaning every defaulted field is missing.
        var result0: Long? = 0L
        var mask0 = -1
        var result1: String? = null
        var result2: String? = null
        var result3: SyncParams.DeleteParams? = null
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
                    // Clearing bit 0 records that id was supplied.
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
                    // params clears no bit because it has no default; if it is absent,
                    // missingProperty is thrown below.
                    result3 = deleteParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
                        reader)
                }
            }
        }
        reader.endObject()
        // Example: reading id, jsonrpc and method clears bits 0 to 2, so -1 becomes 0xfffffff8.
        // Reading only id and method leaves 0xfffffffa, and the set bit 1 sends control to the
        // reflective branch.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SyncRpc.SyncDelete(result0!!.toLong(), result1 as String, result2 as String,
                result3 ?: throw Util.missingProperty("params", "params", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SyncRpc.SyncDelete> = this.constructorRef ?:
            SyncRpc.SyncDelete::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, SyncParams.DeleteParams::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The int mask tells the synthetic constructor which arguments to replace with their
            // defaults, so unread fields pass their placeholder 0L or null. The trailing null
            // fills the DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(result0, result1, result2,
                result3 ?: throw Util.missingProperty("params", "params", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SyncRpc.SyncDelete?) {
        if (value_ == null) {
            // Null is rejected here; to write JSON null, callers wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, including the defaulted ones, so the output always has all four
        // fields.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("params")
        deleteParamsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
