/*
 * Holds ten public constant int arrays, from attrsSingle to attrsTen, used as read-only tables by
 * other code that indexes into them. Final fixes only the array references, so the elements can
 * still be written and callers must leave them unchanged.
 */
package com.walletconnect;

public final class StyleableIds {
    public static final int[] attrsSingle = {2130969538};
    /**
     * This holds seventeen entries in ascending order, so an entry's index depends on that order,
     * and inserting a value would shift every later position.
     */
    public static final int[] attrsMain = {2130968943, 2130968993, 2130969140, 2130969141, 2130969159, 2130969160, 2130969161, 2130969191, 2130969195, 2130969417, 2130969462, 2130969463, 2130969510, 2130969517, 2130969519, 2130969523, 2130969918};
    public static final int[] attrsSecondary = {2130969513, 2130969514, 2130969515, 2130969516, 2130969518, 2130969520, 2130969521, 2130969522, 2130969804, 2130969805};
    public static final int[] attrsThree = {2130969250, 2130969422, 2130969500};
    public static final int[] attrsPair = {2130968701, 2130969794};
    public static final int[] attrsQuad = {2130968897, 2130969624, 2130969800, 2130969802};
    public static final int[] attrsLone = {2130969827};
    public static final int[] attrsSix = {2130968982, 2130968983, 2130968985, 2130968986, 2130968991, 2130969825};
    public static final int[] attrsIndexed = {2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494};
    public static final int[] attrsTen = {2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130969379};
}
