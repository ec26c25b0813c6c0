/*
 * Holds fixed tables of integer ids and named positions into them, with no methods and no instance
 * state. Each int[] named STYLEABLE_n is a list of ids, and each STYLEABLE_n_INDEX_k constant is a
 * zero-based slot in that list, so callers use the two together: STYLEABLE_4[STYLEABLE_4_INDEX_3]
 * yields 2130969146. All values are set when the class loads, and no code here changes them
 * afterwards. The one other field, resourceId, is assigned in a static block instead of at its
 * declaration, which changes how other classes read it.
 */
package com.walletconnect;

// Attribute id arrays; STYLEABLE_n_INDEX_k is the position k within STYLEABLE_n.
public final class ResourceIds {
    /**
     * The index constants are interleaved rather than grouped by table, so find a table's
     * positions by name, not by neighbouring lines. Each is a compile-time constant, which javac
     * copies into the bytecode of every class that reads it, so if a value changes here, those
     * classes must be recompiled or they keep the old number. Each value, written in hex, equals
     * the k in its name: here 0x3 = 3, a valid slot because STYLEABLE_4 has six entries.
     */
    public static final int STYLEABLE_4_INDEX_3 = 0x00000003;
    /**
     * Slot 117 (0x75) of STYLEABLE_10, which has 127 entries, so its valid positions run from 0 to
     * 126 and STYLEABLE_10_INDEX_126 below is its last slot. A new index for this table must stay
     * under 127, or reading the array throws ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_10_INDEX_117 = 0x00000075;
    public static final int STYLEABLE_17_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_23_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_4_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_10_INDEX_118 = 0x00000076;
    public static final int STYLEABLE_17_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_23_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_4_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_10_INDEX_119 = 0x00000077;
    public static final int STYLEABLE_17_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_23_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_10_INDEX_120 = 0x00000078;
    public static final int STYLEABLE_17_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_23_INDEX_6 = 0x00000006;
    /**
     * Only some slots of a table have a constant. STYLEABLE_5 gets 0 to 7, matching its eight
     * entries, while STYLEABLE_23 gets 0 to 3, 5, 6, 12 and 16 to 20 and skips the others among
     * its 22 entries. A missing constant does not mean the slot is missing from the array.
     */
    public static final int STYLEABLE_5_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_10_INDEX_121 = 0x00000079;
    public static final int STYLEABLE_17_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_23_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_5_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_10_INDEX_122 = 0x0000007a;
    public static final int STYLEABLE_17_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_23_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_5_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_10_INDEX_123 = 0x0000007b;
    public static final int STYLEABLE_17_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_23_INDEX_17 = 0x00000011;
    public static final int STYLEABLE_5_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_10_INDEX_124 = 0x0000007c;
    public static final int STYLEABLE_17_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_23_INDEX_18 = 0x00000012;
    public static final int STYLEABLE_5_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_10_INDEX_125 = 0x0000007d;
    public static final int STYLEABLE_17_INDEX_17 = 0x00000011;
    public static final int STYLEABLE_23_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_5_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_10_INDEX_126 = 0x0000007e;
    public static final int STYLEABLE_17_INDEX_18 = 0x00000012;
    public static final int STYLEABLE_23_INDEX_20 = 0x00000014;
    public static final int STYLEABLE_5_INDEX_6 = 0x00000006;
    /**
     * STYLEABLE_17 is the one large table whose every slot is named: its 23 entries have constants
     * 0 through 22, spread over this list.
     */
    public static final int STYLEABLE_17_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_5_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_11_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_17_INDEX_20 = 0x00000014;
    /**
     * STYLEABLE_24 has constants for each of its 30 slots except slot 1.
     */
    public static final int STYLEABLE_24_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_17_INDEX_21 = 0x00000015;
    public static final int STYLEABLE_24_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_6_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_12_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_17_INDEX_22 = 0x00000016;
    public static final int STYLEABLE_24_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_6_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_12_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_24_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_6_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_12_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_18_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_24_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_12_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_18_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_24_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_7_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_18_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_24_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_7_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_13_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_18_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_24_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_7_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_13_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_24_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_7_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_13_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_19_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_24_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_13_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_19_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_24_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_8_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_24_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_8_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_14_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_20_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_24_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_8_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_14_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_20_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_24_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_8_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_14_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_24_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_8_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_14_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_21_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_24_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_1_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_8_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_14_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_21_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_24_INDEX_17 = 0x00000011;
    public static final int STYLEABLE_1_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_8_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_14_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_21_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_24_INDEX_18 = 0x00000012;
    public static final int STYLEABLE_1_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_14_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_21_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_24_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_1_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_9_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_14_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_21_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_24_INDEX_20 = 0x00000014;
    public static final int STYLEABLE_1_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_9_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_14_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_21_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_24_INDEX_21 = 0x00000015;
    public static final int STYLEABLE_1_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_9_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_21_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_24_INDEX_22 = 0x00000016;
    public static final int STYLEABLE_1_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_9_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_15_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_21_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_24_INDEX_23 = 0x00000017;
    public static final int STYLEABLE_1_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_9_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_15_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_21_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_24_INDEX_24 = 0x00000018;
    public static final int STYLEABLE_1_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_9_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_21_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_24_INDEX_25 = 0x00000019;
    public static final int STYLEABLE_1_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_9_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_16_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_21_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_24_INDEX_26 = 0x0000001a;
    public static final int STYLEABLE_1_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_9_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_16_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_21_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_24_INDEX_27 = 0x0000001b;
    public static final int STYLEABLE_1_INDEX_17 = 0x00000011;
    public static final int STYLEABLE_9_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_16_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_21_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_24_INDEX_28 = 0x0000001c;
    public static final int STYLEABLE_1_INDEX_20 = 0x00000014;
    public static final int STYLEABLE_9_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_16_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_21_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_24_INDEX_29 = 0x0000001d;
    public static final int STYLEABLE_1_INDEX_22 = 0x00000016;
    public static final int STYLEABLE_9_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_16_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_21_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_1_INDEX_25 = 0x00000019;
    public static final int STYLEABLE_9_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_16_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_21_INDEX_15 = 0x0000000f;
    /**
     * STYLEABLE_25 has 31 entries but only two named slots: 0 and 30 (0x1e), its first and last.
     */
    public static final int STYLEABLE_25_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_1_INDEX_26 = 0x0000001a;
    public static final int STYLEABLE_9_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_21_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_25_INDEX_30 = 0x0000001e;
    public static final int STYLEABLE_1_INDEX_27 = 0x0000001b;
    public static final int STYLEABLE_9_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_17_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_1_INDEX_28 = 0x0000001c;
    public static final int STYLEABLE_9_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_17_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_22_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_26_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_9_INDEX_18 = 0x00000012;
    public static final int STYLEABLE_17_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_22_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_26_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_2_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_9_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_17_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_22_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_26_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_17_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_22_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_3_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_10_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_17_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_22_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_27_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_10_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_17_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_27_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_4_INDEX_0 = 0x00000000;
    /**
     * 0x56 is 5 times 16 plus 6, which gives 86. Converting the hex back to decimal is how to
     * check that a constant matches its name, as with 0x74 = 116 on the next STYLEABLE_10
     * constant.
     */
    public static final int STYLEABLE_10_INDEX_86 = 0x00000056;
    public static final int STYLEABLE_17_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_23_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_27_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_4_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_10_INDEX_116 = 0x00000074;
    public static final int STYLEABLE_17_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_23_INDEX_1 = 0x00000001;
    /**
     * Each table lists its ids in ascending numeric order; this one runs from 16842994 to
     * 2130969642. The position of an id is what each index constant refers to. Inserting or
     * removing an entry shifts every later slot, so the matching STYLEABLE_n_INDEX_k constants
     * must be renumbered along with the array.
     */
    public static final int[] STYLEABLE_5 = new int[]{ 16842994, 2130968709, 2130968710, 2130969335, 2130969336, 2130969441, 2130969640, 2130969642 };
    /**
     * A table with one entry; its only named slot is STYLEABLE_11_INDEX_0.
     */
    public static final int[] STYLEABLE_11 = new int[]{ 2130968618 };
    /**
     * The same id can sit at different positions in different tables. 2130968827 is slot 5 here
     * but slot 3 in STYLEABLE_1, so STYLEABLE_24_INDEX_5 and STYLEABLE_1_INDEX_3 reach the same
     * value. An index constant is only meaningful with the table named in it.
     */
    public static final int[] STYLEABLE_24 = new int[]{ 16842927, 16843072, 2130968708, 2130968789, 2130968790, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130969363, 2130969364, 2130969410, 2130969419, 2130969442, 2130969443, 2130969503, 2130969719, 2130969720, 2130969721, 2130969828, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837 };
    public static final int[] STYLEABLE_6 = new int[]{ 16843033, 2130969698, 2130969824, 2130969826 };
    public static final int[] STYLEABLE_12 = new int[]{ 16843016, 2130968732, 2130968733, 2130968734 };
    public static final int[] STYLEABLE_18 = new int[]{ 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969508, 2130969717 };
    public static final int[] STYLEABLE_7 = new int[]{ 16843074, 2130969820, 2130969821, 2130969822 };
    public static final int[] STYLEABLE_13 = new int[]{ 16843015, 2130968707, 2130968713, 2130968714 };
    public static final int[] STYLEABLE_19 = new int[]{ 16843126, 16843465, 2130969464 };
    public static final int[] STYLEABLE_8 = new int[]{ 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    public static final int[] STYLEABLE_14 = new int[]{ 16842927, 16842948, 16843046, 16843047, 16843048, 2130968945, 2130968947, 2130969418, 2130969636 };
    public static final int[] STYLEABLE_20 = new int[]{ 2130969466, 2130969472 };
    public static final int[] STYLEABLE_21 = new int[]{ 16842970, 16843039, 16843296, 16843364, 2130968772, 2130968819, 2130968895, 2130969139, 2130969174, 2130969252, 2130969530, 2130969531, 2130969618, 2130969619, 2130969718, 2130969726, 2130969911 };
    /**
     * 29 entries, so STYLEABLE_1_INDEX_28 names the last slot. The id there, 2130969838, is also
     * the last entry of STYLEABLE_4, at slot 5.
     */
    public static final int[] STYLEABLE_1 = new int[]{ 2130968637, 2130968644, 2130968645, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968887, 2130968944, 2130968945, 2130969000, 2130969146, 2130969153, 2130969162, 2130969163, 2130969166, 2130969178, 2130969205, 2130969363, 2130969445, 2130969503, 2130969511, 2130969512, 2130969719, 2130969722, 2130969828, 2130969838 };
    /**
     * 22 entries. Slots 1 to 15, 18 and 19 are named, and 0, 16, 17, 20 and 21 are not. The four
     * ids in slots 16, 17, 20 and 21 also appear in STYLEABLE_23 at slots 17 to 20, each one
     * position higher or lower than here.
     */
    public static final int[] STYLEABLE_9 = new int[]{ 16842804, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968982, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130969003, 2130969098, 2130969120, 2130969129, 2130969251, 2130969328, 2130969771, 2130969801 };
    public static final int[] STYLEABLE_15 = new int[]{ 16843436, 16843437 };
    public static final int[] STYLEABLE_16 = new int[]{ 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * Every value fits in a signed int. The largest, about 2.13 billion, sit just under
     * Integer.MAX_VALUE (2147483647), so they can be written as plain decimal int literals with no
     * long suffix and no overflow. The smaller values come first because each table is sorted.
     */
    public static final int[] STYLEABLE_25 = new int[]{ 16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130969468, 2130969471, 2130969806 };
    public static final int[] STYLEABLE_17 = new int[]{ 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968620, 2130968826, 2130969172, 2130969173, 2130969454, 2130969634, 2130969849 };
    public static final int[] STYLEABLE_22 = new int[]{ 16842927, 16842930, 16843071, 16843072, 16843126, 16843131, 16843362, 2130969503, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697 };
    public static final int[] STYLEABLE_26 = new int[]{ 16842964, 2130968646, 2130968647 };
    public static final int[] STYLEABLE_2 = new int[]{ 16842931 };
    public static final int[] STYLEABLE_3 = new int[]{ 16843071 };
    /**
     * The largest table, with 127 entries. It is made of consecutive runs broken by gaps; for
     * example, 2130968588 is followed by 2130968590. Because of the gaps, an id's slot cannot be
     * worked out by subtracting from the first large id. Since the array is sorted,
     * java.util.Arrays.binarySearch can find it.
     */
    public static final int[] STYLEABLE_10 = new int[]{ 16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968630, 2130968677, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968711, 2130968712, 2130968735, 2130968744, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968809, 2130968810, 2130968816, 2130968842, 2130968940, 2130968941, 2130968942, 2130968946, 2130968948, 2130968994, 2130968995, 2130968997, 2130968998, 2130968999, 2130969162, 2130969175, 2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969473, 2130969474, 2130969475, 2130969502, 2130969504, 2130969533, 2130969535, 2130969536, 2130969537, 2130969620, 2130969621, 2130969622, 2130969623, 2130969674, 2130969675, 2130969738, 2130969782, 2130969784, 2130969785, 2130969786, 2130969788, 2130969789, 2130969790, 2130969791, 2130969795, 2130969796, 2130969844, 2130969845, 2130969846, 2130969847, 2130969909, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928 };
    public static final int[] STYLEABLE_27 = new int[]{ 16842960, 16842994, 16842995 };
    /**
     * Six entries, with named slots 0, 2, 3, 4 and 5. Five of the ids (all but 2130968779) also
     * appear in STYLEABLE_1, at different positions.
     */
    public static final int[] STYLEABLE_4 = new int[]{ 2130968637, 2130968644, 2130968779, 2130969146, 2130969722, 2130969838 };
    /**
     * 22 entries, of which 12 have index constants. Slot 4 and slots 7 to 11, 13 to 15 and 21 are
     * read only by literal position, if at all.
     */
    public static final int[] STYLEABLE_23 = new int[]{ 16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969120, 2130969129, 2130969771, 2130969801, 2130969901 };

    /**
     * Declared final with no initializer, so Java requires exactly one assignment, and the static
     * block below makes it. Because its value does not come from a constant expression at the
     * declaration, it is not a compile-time constant. Other classes read it from this class at run
     * time instead of copying the number into their own code, so changing the assignment takes
     * effect without recompiling them.
     */
    public static final int resourceId;

    static {
        // Runs once, during class initialization, before any other class can see resourceId. The
        // value fits in an int, just under Integer.MAX_VALUE.
        resourceId = 2131034118;
    }
}
