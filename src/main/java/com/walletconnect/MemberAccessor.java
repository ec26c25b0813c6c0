/*
 * Abstract type combining reflective access control with the member contract; declares nothing
 * itself.
 */
package com.walletconnect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;

public abstract class MemberAccessor extends AccessibleObject implements Member{
}
