/*
 * Decides which classes are excluded and which fields match.
 */
package com.walletconnect;

public interface ObjectFilter {
	
	public boolean isExcluded(Class<?> clazz);
	
	public boolean matches(FieldWrapper field);
	
}
