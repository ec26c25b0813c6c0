/*
 * Maps a reflected Java field to the name used for it.
 */
package com.walletconnect;

import java.lang.reflect.Field;

public interface FieldNameResolver {
    String getFieldName(Field field);
}
