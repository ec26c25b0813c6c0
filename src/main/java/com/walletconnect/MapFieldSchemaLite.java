/*
 * Map field operations over MapFieldLite for lite protobuf messages: sizing, merging, creating and
 * freezing. Maps and default entries arrive as Object and are cast, so a wrong type fails with
 * ClassCastException.
 */
package com.walletconnect;

import com.google.crypto.tink.shaded.protobuf.MapFieldLite;

import java.util.Map;
import java.util.Set;

public class MapFieldSchemaLite implements MapFieldSchema {
    /**
     * Sums each entry's encoded size under fieldNumber using the default entry's
     * computeMessageSize; an empty map gives 0.
     */
    public static <K, V> int computeMapSize(int fieldNumber, Object mapField, Object defaultEntry) {
        MapFieldLite mapFieldLite = (MapFieldLite) mapField;
        MapEntryLite mapEntryLite = (MapEntryLite) defaultEntry;
        if (mapFieldLite.isEmpty()) {
            return 0;
        }
        int size = 0;
        for (Map.Entry entry : (Set<Map.Entry>) mapFieldLite.entrySet()) {
            size += mapEntryLite.computeMessageSize(fieldNumber, entry.getKey(), entry.getValue());
        }
        return size;
    }

    /**
     * Callers must keep the returned map: an empty source returns the target as is, but an
     * immutable target is copied before merging, so the result can be a new object.
     */
    public static <K, V> MapFieldLite<K, V> mergeMaps(Object obj, Object obj2) {
        MapFieldLite<K, V> mapFieldLite = (MapFieldLite) obj;
        MapFieldLite mapFieldLite2 = (MapFieldLite) obj2;
        if (!mapFieldLite2.isEmpty()) {
            if (!mapFieldLite.isMutable()) {
                mapFieldLite = mapFieldLite.mutableCopy();
            }
            mapFieldLite.mergeFrom(mapFieldLite2);
        }
        return mapFieldLite;
    }

    @Override
    public Object mergeFrom(Object obj, Object obj2) {
        return mergeMaps(obj, obj2);
    }

    @Override
    public MapEntryLite.Metadata<?, ?> forMapMetadata(Object obj) {
        return ((MapEntryLite) obj).getMetadata();
    }

    /**
     * c and e both return the argument cast to MapFieldLite.
     */
    @Override
    public Map<?, ?> c(Object obj) {
        return (MapFieldLite) obj;
    }

    @Override
    public Object newMapField(Object obj) {
        // The argument is ignored; each call returns a new, mutable, empty map.
        return MapFieldLite.emptyMapField().mutableCopy();
    }

    @Override
    public Map<?, ?> e(Object obj) {
        return (MapFieldLite) obj;
    }

    /**
     * Freezes the map in place and returns the same object.
     */
    @Override
    public Object toImmutable(Object obj) {
        ((MapFieldLite) obj).makeImmutable();
        return obj;
    }

    @Override
    public int getSerializedSize(int fieldNumber, Object obj, Object obj2) {
        return computeMapSize(fieldNumber, obj, obj2);
    }

    @Override
    public boolean isImmutable(Object obj) {
        return !((MapFieldLite) obj).isMutable();
    }
}
