/*
 * Contract for turning a JSON element into a T, given its target type.
 */
package com.walletconnect;

import java.lang.reflect.Type;

public interface JsonValueDeserializer<T> {
    T deserialize(JsonElement json, Type typeOfT, DeserializationContext context);
}
