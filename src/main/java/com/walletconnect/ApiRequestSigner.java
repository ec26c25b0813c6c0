/*
 * Signs outgoing OkHttp requests by adding three parameters, "b", "a" and "u", and returns a
 * rebuilt request. signRequest takes the current Unix time in seconds and splits it into two
 * random parts, each masked with a number decoded by IntegerListTable. It gathers the query and,
 * for POST, the form body into a name-to-value map through addQueryParams. The URL picks one of
 * five table methods, which give an ordered list of names for the timestamp's remainder modulo 8;
 * matching values are joined, prefixed with a decoded string and hashed. The hex digest and both
 * masked parts then go into the query for GET and DELETE, or into a rebuilt form body for POST,
 * and no state is kept between calls.
 */
package com.walletconnect;

import com.melrofen.api.ApiInterceptorHeader;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.util.Utils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Request;

import okio.Buffer;

/*
 * Adds the "b", "a" and "u" signature parameters to API requests.
 * The parameter order and the hash used depend on the endpoint and on the timestamp modulo 8.
 */
public class ApiRequestSigner {

    /**
     * Returns the signing order for any URL that matches none of the four endpoint checks in
     * signRequest. The argument is meant to be a remainder modulo 8. Values 0 to 6 each pick their
     * own branch, and every other value, 7 included, falls to the last one. Each branch passes
     * eleven integer arrays to IntegerListTable.buildLists, and signRequest reads the resulting
     * list as names in the order their values enter the signed string.
     */
    public static ArrayList<String> getDefaultSignKeys(long number) {
        ArrayList<String> keys;

        // A new list is built on every call and nothing is stored in a field, so each signed
        // request builds exactly one table.
        if (number == 0) {
            // Remainder 0. The arrays vary in length, from one value up to fifteen, and each is
            // handed over in the order written; reordering them would reorder the signed string.
            keys = IntegerListTable.buildLists(
                    new Integer[]{6320},
                    new Integer[]{2029, 4469, 2329, 4654, 1899},
                    new Integer[]{3602},
                    new Integer[]{4112},
                    new Integer[]{5700},
                    new Integer[]{113},
                    new Integer[]{5524, 620, 5120, 491, 5211, 971, 201, 5484},
                    new Integer[]{533, 1340, 750, 2798, 6372},
                    new Integer[]{6229, 1087, 1747, 1156, 594, 6233, 3997, 1079, 698, 579, 2708, 1670, 2480, 3632, 1090},
                    new Integer[]{6275, 1670, 3813, 3600, 2138, 4522, 2413, 2765, 4722},
                    new Integer[]{1602});

        } else if (number == 1) {
            // Remainder 1, with the same argument layout as the branch above but different arrays.
            keys = IntegerListTable.buildLists(
                    new Integer[]{5238},
                    new Integer[]{1985, 4640, 1041, 1554, 92, 2542, 2875, 2567, 4788},
                    new Integer[]{817, 5509, 4981, 6502, 4752, 5507, 5251, 4247, 6308, 909, 4622, 4376, 3074, 3434, 2872},
                    new Integer[]{6580, 5966, 698, 6431, 4683, 6251, 6075, 4626},
                    new Integer[]{2753},
                    new Integer[]{1325, 218, 3060, 6296, 2148},
                    new Integer[]{181, 377, 5497, 6370, 4935},
                    new Integer[]{6290},
                    new Integer[]{5120},
                    new Integer[]{1436},
                    new Integer[]{3846});
        } else if (number == 2) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3833, 1010, 2361, 3930, 5174, 2476, 3007, 5471, 5250},
                    new Integer[]{908},
                    new Integer[]{4711, 361, 6565, 5842, 2508, 1547, 3667, 353, 5648, 1371, 1058, 3452, 4856, 3104, 2872},
                    new Integer[]{5828},
                    new Integer[]{6162},
                    new Integer[]{5351, 284, 90, 290, 3138},
                    new Integer[]{5789},
                    new Integer[]{5892},
                    new Integer[]{6316, 3986, 6308, 6299, 2373, 1565, 5679, 6474},
                    new Integer[]{3943, 6383, 2065, 100, 2361},
                    new Integer[]{6176});
        } else if (number == 3) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1028},
                    new Integer[]{1700},
                    new Integer[]{5503, 1615, 4981, 232, 2178, 2273, 1027, 3323, 5714, 1767, 6206, 2594, 4790, 4226, 100},
                    new Integer[]{4207, 47, 5497, 5512, 1833},
                    new Integer[]{5898},
                    new Integer[]{838, 3524, 1490, 4451, 2043, 6581, 4887, 4362},
                    new Integer[]{2843, 6092, 5463, 4656, 3260, 2278, 3733, 3161, 1950},
                    new Integer[]{4031, 3716, 2928, 2996, 2478},
                    new Integer[]{2856},
                    new Integer[]{2885},
                    new Integer[]{5498});
        } else if (number == 4) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3258},
                    new Integer[]{1274},
                    new Integer[]{3569, 218, 4407, 5910, 3788, 430, 2809, 4877, 2214},
                    new Integer[]{797, 1736, 222, 5834, 36},
                    new Integer[]{5516},
                    new Integer[]{1565},
                    new Integer[]{619, 6301, 2737, 232, 1518, 3659, 4855, 2531, 4988, 315, 2642, 5498, 302, 1190, 3334},
                    new Integer[]{6420},
                    new Integer[]{5198},
                    new Integer[]{3217, 4667, 4375, 2608, 5925},
                    new Integer[]{1498, 2666, 2084, 5243, 5145, 1301, 6273, 996});
        } else if (number == 5) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3206},
                    new Integer[]{4999, 4535, 2395, 6172, 3153},
                    new Integer[]{5326, 4514, 5846, 1415, 327, 2423, 2115, 204},
                    new Integer[]{1542},
                    new Integer[]{1832},
                    new Integer[]{4440},
                    new Integer[]{4843, 4387, 4585, 6040, 4554, 5771, 895, 1673, 1556, 777, 200, 6554, 302, 5942, 2608},
                    new Integer[]{3281},
                    new Integer[]{5549, 2528, 3258, 3854, 3996},
                    new Integer[]{533, 3782, 117, 5844, 4778, 892, 4987, 785, 6174},
                    new Integer[]{3056});
        } else if (number == 6) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{137, 3584, 4512, 2402, 5712},
                    new Integer[]{3338},
                    new Integer[]{1895},
                    new Integer[]{3985, 1813, 4321, 4192, 1584, 95, 2941, 6557, 500, 1107, 5348, 5366, 5318, 2180, 3994},
                    new Integer[]{3808, 4382, 1424, 5243, 4551, 1895, 6471, 5880},
                    new Integer[]{156},
                    new Integer[]{3054},
                    new Integer[]{2117, 812, 117, 4392, 5834, 2872, 763, 1775, 3666},
                    new Integer[]{482},
                    new Integer[]{644},
                    new Integer[]{6385, 3149, 19, 6238, 4407});
        } else {
            // Reached for remainder 7 and also for any value outside 0 to 6, such as a negative
            // argument, so this method never leaves keys unassigned.
            keys = IntegerListTable.buildLists(
                    new Integer[]{2030},
                    new Integer[]{4242},
                    new Integer[]{24},
                    new Integer[]{1699, 1499, 943, 3004, 3351},
                    new Integer[]{1828, 752, 4922, 1085, 3825, 1763, 1389, 468},
                    new Integer[]{3347},
                    new Integer[]{2066},
                    new Integer[]{5173, 3991, 3067, 2146, 5478, 2537, 1225, 5105, 1028, 4605, 5282, 416, 3470, 794, 2674},
                    new Integer[]{1391, 2264, 2427, 2544, 4778, 6370, 2677, 4943, 1290},
                    new Integer[]{3305, 6224, 1146, 5438, 1884},
                    new Integer[]{2282});

        }

        // keys is assigned on every branch, which satisfies Java's definite-assignment rule
        // without giving it an initial value.
        return keys;
    }

    /**
     * Signing order for URLs ending in "/auth/register", which signRequest checks second. Branches
     * are selected by remainder exactly as in getDefaultSignKeys. Each branch supplies twenty
     * integer arrays instead of eleven.
     */
    public static ArrayList<String> getRegisterSignKeys(long number) {
        ArrayList<String> keys;

        // Remainder 0; each of the branches below follows the same twenty-array layout with
        // different values.
        if (number == 0) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{2431},
                    new Integer[]{556},
                    new Integer[]{2249, 4244, 5133, 2940, 6560, 5116, 4789, 4877, 3930},
                    new Integer[]{1274},
                    new Integer[]{2184},
                    new Integer[]{1279, 3397, 757, 3466, 2574, 3791, 4129, 353, 2348, 2691, 3368, 1472, 3800, 530, 1486},
                    new Integer[]{4264},
                    new Integer[]{2511},
                    new Integer[]{310, 5504, 4922, 6299, 1119, 1499, 3897, 2316},
                    new Integer[]{950},
                    new Integer[]{1306},
                    new Integer[]{6251},
                    new Integer[]{3371, 2528, 3786, 224, 5712},
                    new Integer[]{1239},
                    new Integer[]{3366},
                    new Integer[]{1679},
                    new Integer[]{5209},
                    new Integer[]{3272},
                    new Integer[]{2887, 1499, 4243, 2080, 975},
                    new Integer[]{3198});

        } else if (number == 1) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3174},
                    new Integer[]{3736},
                    new Integer[]{2755, 1631, 4375, 3664, 2955},
                    new Integer[]{4064},
                    new Integer[]{1218},
                    new Integer[]{152},
                    new Integer[]{1151},
                    new Integer[]{4081},
                    new Integer[]{528},
                    new Integer[]{2554, 1544, 962, 5969, 1779, 5723, 4623, 3174},
                    new Integer[]{5595},
                    new Integer[]{3457, 2803, 4651, 4720, 3300, 1415, 1027, 4907, 38, 5595, 4094, 2726, 2150, 860, 2806},
                    new Integer[]{5481},
                    new Integer[]{995, 350, 4380, 4118, 4128},
                    new Integer[]{6463},
                    new Integer[]{976},
                    new Integer[]{5021, 152, 2559, 3666, 752, 4984, 499, 785, 2016},
                    new Integer[]{5636},
                    new Integer[]{1084},
                    new Integer[]{3743});

        } else if (number == 2) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{5376},
                    new Integer[]{838, 2534, 5120, 887, 2109, 4931, 3567, 2250},
                    new Integer[]{3417},
                    new Integer[]{5, 3914, 1569, 6372, 2072, 6502, 2413, 125, 2016},
                    new Integer[]{6595},
                    new Integer[]{4147},
                    new Integer[]{350},
                    new Integer[]{5021, 5762, 5568, 1676, 3468},
                    new Integer[]{3831},
                    new Integer[]{6166},
                    new Integer[]{245},
                    new Integer[]{2141},
                    new Integer[]{2810},
                    new Integer[]{5154},
                    new Integer[]{157, 559, 2143, 958, 1188, 4517, 697, 4907, 1424, 513, 3632, 3188, 2150, 4820, 3994},
                    new Integer[]{3415, 4535, 3517, 2014, 1701},
                    new Integer[]{3220},
                    new Integer[]{1544},
                    new Integer[]{3208},
                    new Integer[]{3168});

        } else if (number == 3) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{4471, 4601, 943, 562, 6585},
                    new Integer[]{137, 4904, 5436, 4316, 696},
                    new Integer[]{3355},
                    new Integer[]{6141},
                    new Integer[]{3017},
                    new Integer[]{3593},
                    new Integer[]{4196},
                    new Integer[]{2462},
                    new Integer[]{5596},
                    new Integer[]{2382},
                    new Integer[]{2447, 4970, 2559, 5976, 1676, 5116, 5383, 6395, 3930},
                    new Integer[]{5331},
                    new Integer[]{4396},
                    new Integer[]{3528},
                    new Integer[]{6250, 3194, 5186, 2339, 1911, 5525, 6339, 2646},
                    new Integer[]{2899},
                    new Integer[]{3656},
                    new Integer[]{4381, 2143, 625, 4390, 5940, 1481, 1291, 1541, 5780, 1305, 1982, 6488, 2942, 266, 3994},
                    new Integer[]{6364},
                    new Integer[]{3102});

        } else if (number == 4) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3823},
                    new Integer[]{316},
                    new Integer[]{2712},
                    new Integer[]{5771},
                    new Integer[]{2711, 5168, 1569, 1686, 3854, 6502, 5977, 3359, 4656},
                    new Integer[]{1152},
                    new Integer[]{1785},
                    new Integer[]{4361, 4772, 2730, 1874, 4128},
                    new Integer[]{2838},
                    new Integer[]{1942},
                    new Integer[]{5306},
                    new Integer[]{5529},
                    new Integer[]{6308},
                    new Integer[]{3848},
                    new Integer[]{3274},
                    new Integer[]{4411},
                    new Integer[]{4711, 1417, 427, 232, 4026, 3461, 3865, 2861, 764, 4473, 5744, 2000, 434, 6470, 5776},
                    new Integer[]{5657},
                    new Integer[]{3544, 6098, 4328, 1217, 3297, 113, 3699, 4362},
                    new Integer[]{5791, 4403, 2857, 4324, 579});

        } else if (number == 5) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{2686, 5042, 236, 4583, 4287, 2621, 5151, 2382},
                    new Integer[]{6498},
                    new Integer[]{5899, 5905, 559, 6106, 2574, 4781, 5251, 3323, 4460, 3681, 2444, 4838, 3734, 6536, 3796},
                    new Integer[]{4198},
                    new Integer[]{2098},
                    new Integer[]{6560},
                    new Integer[]{3351},
                    new Integer[]{2594},
                    new Integer[]{227},
                    new Integer[]{1573},
                    new Integer[]{2117, 1538, 3813, 3996, 1016, 6238, 961, 5339, 1884},
                    new Integer[]{28},
                    new Integer[]{5352},
                    new Integer[]{4064},
                    new Integer[]{6449},
                    new Integer[]{1765, 5591, 6289, 6106, 711},
                    new Integer[]{1785},
                    new Integer[]{1848},
                    new Integer[]{2833},
                    new Integer[]{5219, 1208, 3456, 1610, 2412});

        } else if (number == 6) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{6473, 3716, 1212, 2006, 6438},
                    new Integer[]{1513},
                    new Integer[]{1771},
                    new Integer[]{1653},
                    new Integer[]{1986},
                    new Integer[]{6097, 361, 1813, 628, 528, 1811, 3931, 6029, 3536, 5397, 4886, 6554, 4064, 5810, 5380},
                    new Integer[]{3960},
                    new Integer[]{6026},
                    new Integer[]{3990},
                    new Integer[]{4649},
                    new Integer[]{2666},
                    new Integer[]{4275},
                    new Integer[]{1042},
                    new Integer[]{1127, 2264, 5199, 3534, 3392, 2146, 565, 389, 1224},
                    new Integer[]{3545},
                    new Integer[]{5186},
                    new Integer[]{5458, 5504, 4064, 5903, 1647, 2027, 1455, 1194},
                    new Integer[]{3679, 245, 217, 760, 5331},
                    new Integer[]{3526},
                    new Integer[]{5452});

        } else {
            // Remainder 7 and any value outside 0 to 6.
            keys = IntegerListTable.buildLists(
                    new Integer[]{5833, 5377, 427, 2674, 4488, 2933, 3535, 3851, 1094, 6585, 2246, 1406, 2810, 2774, 1816},
                    new Integer[]{5591},
                    new Integer[]{1125},
                    new Integer[]{1828, 290, 6044, 2669, 6333, 3545, 5811, 6},
                    new Integer[]{4846},
                    new Integer[]{5630},
                    new Integer[]{4660},
                    new Integer[]{4163, 548, 4446, 4976, 5052},
                    new Integer[]{3613, 1499, 3385, 4258, 1767},
                    new Integer[]{2692},
                    new Integer[]{3619},
                    new Integer[]{1082},
                    new Integer[]{1315},
                    new Integer[]{2448},
                    new Integer[]{3470},
                    new Integer[]{3462},
                    new Integer[]{6209, 3584, 6387, 3138, 4844, 6172, 3271, 3821, 432},
                    new Integer[]{711},
                    new Integer[]{330},
                    new Integer[]{5375});

        }

        return keys;
    }

    /**
     * Signing order for URLs ending in "/system/config/app_init", the first check in signRequest.
     * Each branch supplies seven integer arrays, selected by remainder as in the other table
     * methods.
     */
    public static ArrayList<String> getAppInitSignKeys(long number) {
        ArrayList<String> keys;

        if (number == 0) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3676, 4052, 236, 6101, 3561, 5987, 5481, 2382},
                    new Integer[]{5813, 5234, 2136, 4580, 2346},
                    new Integer[]{5879, 680, 1041, 6174, 3854, 1024, 3469, 4745, 1752},
                    new Integer[]{1010},
                    new Integer[]{6440},
                    new Integer[]{1171, 1961, 4705, 5644, 4407},
                    new Integer[]{3853, 1945, 2473, 4060, 6138, 5837, 6307, 3059, 3338, 2493, 3434, 152, 1886, 332, 5578});

        } else if (number == 1) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1369, 6317, 3517, 1024, 4869},
                    new Integer[]{4138, 4844, 6044, 293, 2043, 2357, 4755, 5352},
                    new Integer[]{284},
                    new Integer[]{5978},
                    new Integer[]{3325, 1483, 2473, 6172, 2772, 3329, 1291, 2069, 3932, 4671, 2510, 6158, 6572, 464, 5248},
                    new Integer[]{3041, 1868, 117, 1488, 3656, 3466, 5053, 1841, 4920},
                    new Integer[]{5087, 3254, 4314, 6362, 4260});

        } else if (number == 2) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1147, 3463, 559, 5974, 1848, 1745, 5383, 4973, 3206, 2427, 134, 4112, 4064, 2444, 4588},
                    new Integer[]{2359, 1961, 2791, 364, 5859},
                    new Integer[]{1762, 1214, 4262, 2669, 5805, 3149, 4953, 4560},
                    new Integer[]{812},
                    new Integer[]{5087, 1670, 2823, 1884, 2270, 5842, 3667, 3095, 6042},
                    new Integer[]{5351, 5300, 3390, 422, 4524},
                    new Integer[]{2942});

        } else if (number == 3) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1127, 4178, 3747, 2016, 4646, 5644, 5119, 5933, 894},
                    new Integer[]{619, 493, 6499, 100, 6006, 4319, 301, 3191, 1754, 1635, 5744, 4970, 2942, 4094, 4720},
                    new Integer[]{2330},
                    new Integer[]{1696, 3194, 1358, 5375, 1185, 2819, 4557, 3372},
                    new Integer[]{3371, 218, 6360, 3326, 1554},
                    new Integer[]{1688},
                    new Integer[]{5989, 5723, 1273, 3400, 843});

        } else if (number == 4) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{2797, 2539, 5113, 1288, 4884, 1481, 1159, 5039, 5648, 5067, 992, 5696, 3206, 794, 2476},
                    new Integer[]{6385, 5261, 4837, 3730, 579},
                    new Integer[]{4691, 3716, 2031, 2148, 5504, 2938, 2545, 6527, 2214},
                    new Integer[]{6374},
                    new Integer[]{218},
                    new Integer[]{970, 1280, 1490, 887, 6399, 971, 6207, 1854},
                    new Integer[]{6473, 5102, 6492, 356, 3204});

        } else if (number == 5) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3679, 2159, 3847, 6436, 1041},
                    new Integer[]{640, 3524, 3140, 5573, 5343, 4205, 6537, 4230},
                    new Integer[]{3305, 86, 552, 6098, 5184},
                    new Integer[]{1472},
                    new Integer[]{5714},
                    new Integer[]{6493, 823, 889, 2410, 4290, 5639, 5251, 5963, 1952, 4209, 2, 944, 6044, 5216, 3730},
                    new Integer[]{3833, 1868, 1833, 696, 1610, 1552, 2149, 6593, 1620});

        } else if (number == 6) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{6184, 1874, 368, 4385, 4221, 5393, 4227, 6276},
                    new Integer[]{355, 691, 1879, 3400, 5610, 4253, 565, 6491, 3206, 2823, 2774, 4640, 1754, 926, 1156},
                    new Integer[]{4273, 5723, 4111, 5512, 5595},
                    new Integer[]{137, 284, 5727, 1422, 1016, 3136, 4459, 4349, 2478},
                    new Integer[]{71, 3452, 2928, 3260, 5514},
                    new Integer[]{2414},
                    new Integer[]{6026});

        } else {
            // Remainder 7 and any value outside 0 to 6.
            keys = IntegerListTable.buildLists(
                    new Integer[]{907, 4667, 1933, 4390, 5793},
                    new Integer[]{5305, 2473, 6037, 4324, 2178, 6365, 3931, 5039, 4790, 5265, 4490, 6158, 5054, 2642, 2806},
                    new Integer[]{6275, 4970, 5766, 3590, 4128},
                    new Integer[]{3998},
                    new Integer[]{4204, 3854, 5054, 359, 4749, 5921, 399, 5352},
                    new Integer[]{6341, 3122, 4539, 5250, 4778, 958, 4591, 4547, 4920},
                    new Integer[]{6488});

        }

        return keys;
    }

    /**
     * Signing order for URLs ending in "/auth/login", checked only after the coins-list match in
     * signRequest. Each branch supplies eight integer arrays.
     */
    public static ArrayList<String> getLoginSignKeys(long number) {
        ArrayList<String> keys;

        if (number == 0) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{4651, 179, 24, 249, 5443, 5525, 3864, 5314},
                    new Integer[]{3866},
                    new Integer[]{442, 4184, 2414, 6365, 459, 3215, 927, 1722},
                    new Integer[]{6539, 2198, 4407, 3600, 1742, 34, 6307, 521, 5250},
                    new Integer[]{2051, 1868, 4314, 6098, 1422},
                    new Integer[]{4249, 4387, 6565, 4192, 4884, 2009, 5119, 4247, 1424, 2625, 5480, 4244, 3536, 332, 1354},
                    new Integer[]{6583, 2093, 2527, 5050, 4539},
                    new Integer[]{4244});

        } else if (number == 1) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{2488, 5966, 1160, 821, 327, 3149, 1455, 3834},
                    new Integer[]{1351, 5723, 4578, 1371, 4981, 2753, 3006, 3598},
                    new Integer[]{929, 5894, 5832, 5900, 3996},
                    new Integer[]{5041, 3991, 823, 1288, 2772, 6167, 5251, 4643, 3404, 5001, 2378, 3716, 6440, 2972, 5578},
                    new Integer[]{6308},
                    new Integer[]{4757, 5234, 1371, 1818, 2072, 2344, 4459, 4877, 1884},
                    new Integer[]{3584},
                    new Integer[]{4339, 1367, 6157, 5578, 5133});

        } else if (number == 2) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1279, 2473, 757, 6304, 2046, 6233, 4393, 2927, 3404, 249, 5546, 5102, 3338, 332, 1222},
                    new Integer[]{3547, 1697, 5299, 5314, 5727},
                    new Integer[]{2711, 4970, 3219, 3798, 6164, 5182, 2347, 653, 3270},
                    new Integer[]{20},
                    new Integer[]{6565, 839, 3588, 2559, 4651, 1433, 498, 2938},
                    new Integer[]{3833, 5432, 4380, 4580, 1884},
                    new Integer[]{500},
                    new Integer[]{2290, 950, 5912, 1877, 921, 179, 5481, 6474});

        } else if (number == 3) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1259, 4904, 4869, 1752, 2336, 5116, 5317, 125, 2082},
                    new Integer[]{817, 625, 5179, 3862, 2376, 491, 4129, 221, 632, 3417, 5150, 2990, 5054, 1322, 232},
                    new Integer[]{3173, 5894, 1542, 6032, 3336},
                    new Integer[]{4930, 3326, 236, 5309, 5079, 641, 1719, 5286},
                    new Integer[]{973, 4073, 4309, 4060, 777},
                    new Integer[]{5971, 2687, 1146, 5661, 2869, 2357, 102, 3796},
                    new Integer[]{5186},
                    new Integer[]{4574});

        } else if (number == 4) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{2117, 284, 711, 3138, 6560, 2806, 2479, 3359, 5184},
                    new Integer[]{4130},
                    new Integer[]{508, 2930, 3272, 1415, 6531, 773, 2907, 5880},
                    new Integer[]{6143, 5894, 2466, 6098, 4788},
                    new Integer[]{4255, 3479, 2466, 5727, 1417, 2555, 3600, 5248},
                    new Integer[]{4508},
                    new Integer[]{1699, 5261, 4111, 3928, 1503},
                    new Integer[]{5041, 3331, 1945, 892, 2838, 4253, 2347, 4247, 830, 2757, 4688, 2924, 5714, 3500, 3466});

        } else if (number == 5) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1127, 4178, 5106, 1610, 6306},
                    new Integer[]{244, 422, 4196, 2273, 2439, 2885, 4953, 1854},
                    new Integer[]{2929, 4387, 2077, 5446, 6468, 5375, 6241, 1607, 6176, 5595, 4094, 3584, 3008, 1652, 4720},
                    new Integer[]{4321, 1301, 3390, 2691, 3463, 245, 1884, 4192},
                    new Integer[]{4295, 6422, 3813, 2412, 4448, 6106, 5845, 5339, 3798},
                    new Integer[]{1490},
                    new Integer[]{1670},
                    new Integer[]{4405, 5063, 1141, 1288, 5265});

        } else if (number == 6) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{4579, 5839, 691, 3928, 3366, 887, 5647, 5897, 5648, 6519, 1520, 5960, 3734, 464, 4852},
                    new Integer[]{5681, 482, 1344, 3458, 5778},
                    new Integer[]{5329, 5657, 5629, 1948, 2691},
                    new Integer[]{2711, 2330, 3219, 300, 2534, 6436, 5251, 2303, 4590},
                    new Integer[]{6499, 245, 2862, 1437, 1087, 3809, 366, 562},
                    new Integer[]{6308},
                    new Integer[]{878},
                    new Integer[]{4138, 2006, 1424, 3395, 4089, 1169, 267, 72});

        } else {
            // Remainder 7 and any value outside 0 to 6.
            keys = IntegerListTable.buildLists(
                    new Integer[]{6517, 1367, 5101, 4720, 5595},
                    new Integer[]{6473, 4178, 3681, 2148, 3458, 2080, 2149, 1973, 6570},
                    new Integer[]{599, 1076, 2466, 4976, 168},
                    new Integer[]{6026},
                    new Integer[]{5509, 3743, 6228, 3417, 1879, 1763, 3600, 1354},
                    new Integer[]{4262},
                    new Integer[]{2092, 5174, 2480, 5243, 5607, 5723, 4623, 5088},
                    new Integer[]{3985, 4519, 757, 3070, 3498, 3527, 301, 5171, 3998, 5661, 2840, 2726, 4592, 2444, 4588}

            );
        }

        return keys;
    }

    /**
     * Signing order for URLs that contain "/coins/new/list?", checked third in signRequest. Each
     * branch supplies eight integer arrays, and the selection by remainder matches the other table
     * methods.
     */
    public static ArrayList<String> getCoinsListSignKeys(long number) {
        ArrayList<String> keys;

        if (number == 0) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{4666, 2798, 3470, 2009, 1911, 179, 531, 204},
                    new Integer[]{1820},
                    new Integer[]{2249, 3914, 5793, 36, 224, 232, 1357, 5801, 6438},
                    new Integer[]{5681, 5366, 1542, 1082, 6042},
                    new Integer[]{3320},
                    new Integer[]{4585, 5327, 4908, 6585, 2077, 5789, 498, 1816},
                    new Integer[]{5527, 245, 85, 4060, 3285},
                    new Integer[]{25, 4387, 3463, 760, 1782, 887, 5317, 4907, 1292, 4605, 4754, 2528, 2348, 1454, 3004}
            );

        } else if (number == 1) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1303, 3017, 5233, 892, 4209},
                    new Integer[]{5846},
                    new Integer[]{4579, 3529, 4057, 2344, 5874, 6365, 4063, 4709, 830, 2889, 1652, 1142, 4064, 4952, 4456},
                    new Integer[]{4508},
                    new Integer[]{5813, 1802, 5502, 26, 3072},
                    new Integer[]{3463, 3281, 3654, 5925, 6433, 3941, 1092, 760},
                    new Integer[]{3701, 3782, 3681, 2478, 3128, 298, 169, 4679, 3204},
                    new Integer[]{1762, 1940, 6110, 953, 2703, 2027, 2643, 2052});

        } else if (number == 2) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1985, 1736, 1371, 1686, 5570, 5380, 1687, 5273, 3732},
                    new Integer[]{1873, 5245, 3793, 6370, 2310, 1613, 103, 4973, 6572, 1305, 4820, 2594, 4790, 662, 4984},
                    new Integer[]{1765, 4205, 2857, 2740, 5001},
                    new Integer[]{1754},
                    new Integer[]{5905, 5393, 6228, 1569, 2803, 4469, 2082, 5314},
                    new Integer[]{5696},
                    new Integer[]{797, 6158, 1542, 5306, 2478},
                    new Integer[]{6580, 3392, 4790, 1085, 4617, 3017, 3369, 6408});

        } else if (number == 3) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{1036, 950, 302, 161, 4881, 6185, 1719, 4560},
                    new Integer[]{3041, 4508, 5925, 6306, 2270, 4390, 4195, 2897, 6504},
                    new Integer[]{1879, 3809, 1278, 249, 3001, 3413, 3996, 5974},
                    new Integer[]{5384},
                    new Integer[]{1171, 575, 5365, 1222, 3285},
                    new Integer[]{1919, 1142, 948, 5372, 5844},
                    new Integer[]{3589, 4519, 2473, 166, 3168, 6167, 5119, 5171, 830, 4407, 4226, 4904, 3800, 4358, 4588},
                    new Integer[]{2264});

        } else if (number == 4) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{3107, 4838, 5925, 5580, 1874, 1288, 6043, 6395, 4260},
                    new Integer[]{4328},
                    new Integer[]{152},
                    new Integer[]{6341, 878, 1278, 1610, 3732},
                    new Integer[]{3001, 3347, 1476, 447, 6565, 3941, 4788, 166},
                    new Integer[]{4513, 2143, 1021, 1618, 3564, 3857, 1753, 1145, 6176, 513, 530, 3848, 764, 4226, 3004},
                    new Integer[]{5593, 5657, 3649, 1156, 6387},
                    new Integer[]{640, 6296, 1358, 293, 4815, 5195, 5613, 6474});

        } else if (number == 5) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{6473, 2396, 5199, 5712, 2270, 760, 2281, 3887, 1818},
                    new Integer[]{1160},
                    new Integer[]{1391, 3716, 2598, 488, 762},
                    new Integer[]{1303, 47, 2197, 1222, 6057},
                    new Integer[]{3463, 4865, 4842, 2493, 3397, 905, 1620, 496},
                    new Integer[]{4975, 1615, 4123, 1090, 132, 6101, 4789, 1211, 4526, 1569, 6272, 6026, 3932, 1718, 34},
                    new Integer[]{4574},
                    new Integer[]{772, 1478, 4064, 4187, 3495, 4601, 1785, 1128});

        } else if (number == 6) {
            keys = IntegerListTable.buildLists(
                    new Integer[]{5839, 311, 5304, 645, 5641, 1103, 5580, 2278},
                    new Integer[]{1741, 3067, 5575, 34, 2970, 1481, 1753, 2135, 6506, 2757, 68, 4508, 6506, 5414, 628},
                    new Integer[]{3613, 2885, 2329, 2608, 2889},
                    new Integer[]{764},
                    new Integer[]{5153, 2462, 1899, 1290, 4052, 34, 3139, 3491, 6372},
                    new Integer[]{6158},
                    new Integer[]{5458, 290, 4196, 2735, 6135, 2225, 4491, 138},
                    new Integer[]{5945, 4640, 3324, 2864, 6372});
        } else {
            // Remainder 7 and any value outside 0 to 6.
            keys = IntegerListTable.buildLists(
                    new Integer[]{3503, 5300, 1410, 158, 168},
                    new Integer[]{574, 6098, 2216, 887, 3957, 1433, 4161, 2118},
                    new Integer[]{3787, 6301, 3331, 4522, 6336, 1151, 2611, 6491, 3140, 3351, 3830, 4772, 3932, 2840, 6238},
                    new Integer[]{2909, 2594, 2295, 6372, 554, 5974, 6505, 191, 2148},
                    new Integer[]{434},
                    new Integer[]{6422},
                    new Integer[]{907, 707, 1141, 892, 5859},
                    new Integer[]{1153, 3677, 3852, 1569, 361, 6053, 1356, 496});
        }

        return keys;
    }

    /**
     * Returns a new request carrying the signature, or the original request unchanged if writing a
     * body into a buffer throws IOException. A POST body must be form-encoded text, because it is
     * split on "&" and "=". One timestamp value drives the random split, the table choice and the
     * hash choice, so all three agree even if the clock ticks during the call.
     */
    public static Request signRequest(Request request) {
        try {
            // Kept in its percent-encoded form, so the GET branch later appends to exactly the
            // query that was sent.
            String requestParams = request.url().encodedQuery();
            // DELETE is treated like GET, so its signature goes into the query string. A method
            // other than GET, DELETE or POST matches neither flag and gets no b, a or u.
            int isRequestGet = (request.method().equals("GET") || request.method().equals("DELETE")) ? 1 : 0;
            boolean isRequestPost = request.method().equals("POST");

            /**
             * Split the timestamp into two masked values: unmasked, "a" and "u" add up to the timestamp.
             */
            long timestamp = System.currentTimeMillis() / 1000;
            // The mask is the decimal text returned by IntegerListTable.decodeString. Long.valueOf
            // throws NumberFormatException if that text is not a valid long, and that unchecked
            // exception passes through the IOException handler below.
            long sha256Key = Long.valueOf(IntegerListTable.decodeString(341, 4025, 4437, 1984, 4687, 3310, 1654, 2523, 5743, 1619, 1232, 1786));
            // firstVariable is uniform in [0, timestamp), so timestamp - firstVariable lies in [1,
            // timestamp] and neither part is negative. Example: timestamp 1000 and firstVariable
            // 300 give unmasked parts 300 and 700.
            long firstVariable = nextBoundedRandom(new Random(), timestamp);
            // Both parts are masked with the same value, and XOR with it again restores 300 and
            // 700 from the example above.
            long a = firstVariable ^ sha256Key;
            long u = (timestamp - firstVariable) ^ sha256Key;

            String apiVersion = "";

            // OkHttp's encodedQuery() is null for a URL with no query string. Here it is replaced by an
            // empty string whenever Utils.W accepts it, so the concatenations below do not produce
            // "null".
            requestParams = Utils.isEmpty(requestParams) ? "" : requestParams;
            // resParams holds decoded values by name for building the signed string. builder holds
            // the same pairs, minus excluded names, for the new POST body.
            HashMap<String, Object> resParams = new HashMap<>();
            FormBody.Builder builder = new FormBody.Builder();
            // Query pairs go in first. For POST, a body pair with the same name then replaces the
            // query value in resParams, while builder keeps both.
            addQueryParams(requestParams, builder, resParams);
            if (isRequestPost) {
                Buffer buffer = new Buffer();
                // The body is read only for POST. It is written into an in-memory buffer and read
                // back as UTF-8 text before being parsed like a query string.
                request.body().writeTo(buffer);
                String post = buffer.readUtf8();
                addQueryParams(post, builder, resParams);
            }

            // This header's value becomes the value of the name ApiInterceptorHeader.j in the
            // signed string, whatever the parameters contain.
            apiVersion = request.header(ApiInterceptorHeader.j);
            // A value that Utils.isEmpty rejects becomes an empty string, so later concatenation
            // and the check before returning see a plain "".
            if (Utils.isEmpty(apiVersion)) {
                apiVersion = "";
            }

            // The full URL, query included, is tested in order and the first match wins. endsWith
            // compares against the end of the whole string. So the app_init, register and login
            // cases match only when no query follows the path, and the coins-list case, which
            // looks for a trailing "?", matches only when one does.
            String url = request.url().toString();
            ArrayList<String> signArray;
            if (url.endsWith("/system/config/app_init")) {
                // timestamp is a non-negative count of seconds, so timestamp % 8 lies in 0..7.
                // Each table method therefore gets a remainder it has a branch for, with 7 going
                // to its last branch.
                signArray = getAppInitSignKeys(timestamp % 8);
            } else if (url.endsWith("/auth/register")) {
                signArray = getRegisterSignKeys(timestamp % 8);
            } else if (url.contains("/coins/new/list?")) {
                signArray = getCoinsListSignKeys(timestamp % 8);
            } else if (url.endsWith("/auth/login")) {
                signArray = getLoginSignKeys(timestamp % 8);
            } else {
                signArray = getDefaultSignKeys(timestamp % 8);
            }
            // A view of resParams' names, read only for membership tests in the loop below.
            Collection<String> keys = resParams.keySet();
            // param grows as name=value pairs joined by "&", strictly in signArray order. Request
            // parameters whose names are not in signArray never enter the signature.
            String param = "";
            // Each name is resolved in priority order. The masked parts a and u come first, then
            // the ApiInterceptorHeader.j header value, then a request parameter, then a request
            // header of the same name. A name found nowhere is left out rather than added with an
            // empty value.
            for (int i = 0; i < signArray.size(); i++) {
                String str = signArray.get(i);
                if (str.equals("a")) {
                    str = "a";
                    // Example: with param empty this yields "a=<a>", and with param "x=1" it
                    // yields "x=1&a=<a>".
                    param = param.length() > 0 ? param + "&" + str + "=" + String.valueOf(a) : str + "=" + String.valueOf(a);
                    continue;
                }
                if (str.equals("u")) {
                    str = "u";
                    // The masked u goes in the same way, so the signature covers both parts that
                    // are sent alongside it.
                    param = param.length() > 0 ? param + "&" + str + "=" + String.valueOf(u) : str + "=" + String.valueOf(u);
                    continue;
                }
                if (str.equals(ApiInterceptorHeader.j)) {
                    str = ApiInterceptorHeader.j;
                    // This pair is included even when apiVersion is empty, which gives the name
                    // followed by "=" and nothing else.
                    param = param.length() > 0 ? param + "&" + str + "=" + String.valueOf(apiVersion) : str + "=" + String.valueOf(apiVersion);
                    continue;
                }
                // The table name "coincode" is signed using a request parameter called "coin_code"
                // when one exists, and the pair is then written as "coin_code=...". Without such a
                // parameter the lookups below use "coincode" unchanged.
                if (str.equals("coincode") && keys.contains("coin_code")) {
                    str = "coin_code";
                }

                if (keys.contains(str)) {
                    // Values are the decoded forms stored by addQueryParams, so a query value
                    // "a%20b" is signed as "a b". A parameter stored with an empty value still
                    // contributes "name=".
                    String value = String.valueOf(resParams.get(str));
                    param = param.length() > 0 ? param + "&" + str + "=" + value : str + "=" + value;
                } else {
                    // Header fallback: a header value that Utils.isEmpty rejects adds nothing,
                    // unlike an empty parameter value above, which still adds "name=".
                    String value = request.header(str);
                    if (!Utils.isEmpty(value)) {
                        param = param.length() > 0 ? param + "&" + str + "=" + value : str + "=" + value;
                    }
                }

            }


            /**
             * Hash a prefix chosen by the timestamp followed by the ordered parameters.
             */
            String sign = "";
            // Remainder 0: a decoded prefix followed by param is hashed with SHA-256. Even
            // remainders use SHA-256 and odd ones Keccak-256 through CoinUtils.keccak256, each
            // with its own prefix. The same remainder also chose the table above, so the name
            // order, prefix and hash change together every second.
            if (timestamp % 8 == 0) {
                String b_text = IntegerListTable.decodeString(4763, 2849, 4854, 2717, 3433, 5142, 5324, 3740, 6040, 5604, 987, 2523, 5554, 3398, 6003, 4753, 3690, 3728, 1219, 4916, 2519, 5347, 6478, 5180, 6568, 2542, 3067, 2279, 5718, 406, 176, 3727, 6535, 2872, 4322, 3206, 1925, 2418, 3565, 4426, 4524, 4885, 6599, 395, 5974, 3408, 142, 2150, 4919, 3793, 4234, 5776, 4061, 4355, 2193, 1892, 5382, 1126, 2721, 5548, 4287, 5472, 2146, 2710, 1221) + param;
                // The text is encoded as UTF-8 before hashing, so non-ASCII parameter values
                // change the digest byte by byte. HexCodec.encode turns the digest into the text
                // sent as b.
                sign = HexCodec.encode(Sha256Hash.hash(b_text.getBytes(Charset.forName("UTF-8"))));
            } else if (timestamp % 8 == 1) {
                // Remainder 1: same layout as remainder 0, but with a different prefix and hashed
                // with Keccak-256.
                String b_text = IntegerListTable.decodeString(5641, 6401, 2575, 5423, 859, 1995, 5413, 636, 4070, 2873, 3467, 5229, 962, 400, 3278, 1824, 3575, 1285, 1517, 1066, 3137, 4058, 6434, 4194, 5192, 625, 1189, 1522, 791, 5625, 2808, 1321, 6214, 2682, 324, 6066, 4328, 4794, 984, 3797, 6304, 3272, 3839, 6566, 3266, 4796, 2737, 4460, 35, 4004, 4168, 4915, 5116, 5050, 1000, 3266, 6438, 4128, 3860, 4041, 4020, 4301, 5840, 428, 2673) + param;
                sign = HexCodec.encode(CoinUtils.keccak256(b_text.getBytes(Charset.forName("UTF-8"))));
            } else if (timestamp % 8 == 2) {
                // Remainder 2: SHA-256 with its own prefix.
                String b_text = IntegerListTable.decodeString(3179, 5117, 3936, 5472, 5819, 5576, 6368, 543, 4387, 862, 1665, 1552, 2057, 2808, 6502, 4260, 6305, 5918, 4862, 1599, 44, 625, 5578, 5774, 2254, 1599, 1123, 1946, 2674, 3627, 6314, 3825, 5984, 796, 1946, 2782, 2637, 5290, 5316, 654, 5060, 4392, 572, 6106, 1116, 3035, 2480, 126, 5020, 195, 6406, 6330, 4630, 1585, 3464, 3863, 1915, 2832, 5092, 2938, 3463, 4426, 3508, 4895, 2211) + param;
                sign = HexCodec.encode(Sha256Hash.hash(b_text.getBytes(Charset.forName("UTF-8"))));
            } else if (timestamp % 8 == 3) {
                // Remainder 3: Keccak-256 with its own prefix.
                String b_text = IntegerListTable.decodeString(4862, 1952, 5852, 5642, 2717, 395, 195, 6248, 329, 3806, 3970, 2473, 4454, 538, 3695, 2480, 5522, 6000, 4596, 2307, 4763, 6565, 6114, 5475, 5388, 1286, 5316, 3467, 2106, 2940, 5086, 2915, 3697, 3212, 1977, 3005, 4585, 5390, 1816, 170, 3265, 2373, 3928, 5118, 2634, 4159, 5182, 3711, 5163, 5215, 4503, 5390, 275, 5575, 3532, 3996, 1462, 4949, 473, 4060, 5677, 859, 6565, 591, 2013) + param;
                sign = HexCodec.encode(CoinUtils.keccak256(b_text.getBytes(Charset.forName("UTF-8"))));
            } else if (timestamp % 8 == 4) {
                // Remainder 4: SHA-256 with its own prefix.
                String b_text = IntegerListTable.decodeString(1421, 4630, 6110, 4325, 3602, 1879, 268, 5575, 5807, 4196, 890, 1779, 1021, 5580, 2655, 6436, 2748, 2716, 6417, 431, 3068, 1024, 4954, 2606, 1026, 3864, 3297, 5281, 5807, 1793, 5579, 588, 3839, 3928, 4456, 5477, 2391, 3134, 525, 268, 6073, 1022, 4155, 4289, 962, 1289, 2682, 3645, 5252, 5422, 2443, 1731, 604, 1126, 2111, 1156, 4687, 1950, 3244, 5224, 757, 2804, 4895, 2939, 5643) + param;
                sign = HexCodec.encode(Sha256Hash.hash(b_text.getBytes(Charset.forName("UTF-8"))));
            } else if (timestamp % 8 == 5) {
                // Remainder 5: Keccak-256 with its own prefix.
                String b_text = IntegerListTable.decodeString(4565, 1164, 1351, 4400, 2682, 1858, 6173, 2616, 6021, 3734, 1814, 2259, 4202, 5842, 1550, 2304, 4437, 2220, 896, 108, 2842, 5971, 5868, 4291, 6248, 5823, 5878, 6016, 5145, 1882, 3074, 935, 6479, 4262, 1781, 6472, 1463, 1615, 1490, 1911, 5249, 2222, 1420, 6000, 3365, 3866, 694, 869, 1390, 1219, 6535, 100, 1948, 4367, 6271, 5409, 3959, 3231, 1158, 5805, 496, 4419, 1752, 2518, 6237) + param;
                sign = HexCodec.encode(CoinUtils.keccak256(b_text.getBytes(Charset.forName("UTF-8"))));
            } else if (timestamp % 8 == 6) {
                // Remainder 6: SHA-256 with its own prefix.
                String b_text = IntegerListTable.decodeString(6174, 2505, 497, 2011, 3037, 5050, 6368, 6050, 4284, 6314, 5444, 1462, 3463, 4721, 3336, 362, 5448, 5972, 1199, 6000, 3113, 5180, 3199, 1684, 3266, 2853, 397, 3796, 1859, 4421, 3497, 770, 4398, 2179, 2081, 1554, 1665, 300, 4654, 6180, 6242, 5812, 3925, 6533, 1021, 2644, 5873, 2354, 3133, 5743, 5448, 5183, 2011, 5752, 3734, 5802, 3777, 1863, 2443, 2782, 3231, 1028, 6472, 5559, 4455) + param;
                sign = HexCodec.encode(Sha256Hash.hash(b_text.getBytes(Charset.forName("UTF-8"))));
            } else {
                // Remainder 7, the only value left after 0 to 6, uses Keccak-256 with its own
                // prefix.
                String b_text = IntegerListTable.decodeString(1852, 1727, 6135, 4849, 6239, 2523, 4301, 1462, 5916, 955, 5183, 4701, 5538, 5604, 1098, 4860, 2804, 4920, 4157, 126, 1713, 6444, 3631, 1533, 2741, 427, 1647, 3634, 242, 2304, 2011, 4168, 5081, 3800, 466, 1203, 5020, 3928, 5579, 5718, 2276, 6478, 3995, 5741, 5541, 3133, 630, 5361, 1422, 4360, 2146, 1156, 324, 1713, 97, 2282, 723, 3468, 302, 6401, 6135, 1924, 5149, 6306, 363) + param;
                sign = HexCodec.encode(CoinUtils.keccak256(b_text.getBytes(Charset.forName("UTF-8"))));
            }
            String postUrlEncode = request.url().toString();
            // The base URL without its query. The postIndex > 0 test also covers a URL with no
            // "?", where indexOf returns -1 and the string is left whole.
            int postIndex = postUrlEncode.indexOf("?");
            if (postIndex > 0) {
                postUrlEncode = postUrlEncode.substring(0, postIndex);
            }
            // Starts as an unchanged copy of the original. Requests whose method is neither GET,
            // DELETE nor POST keep this copy, apart from the header below.
            Request.Builder newRequestBuilder = request.newBuilder();
            if (isRequestGet == 1) {
                //Request GET signature with new param
                String requestParamsNew = requestParams;
                // A separator is added only when a query already exists. Example: query "x=1"
                // becomes "x=1&b=<hex>&a=<a>&u=<u>", and an empty query becomes
                // "b=<hex>&a=<a>&u=<u>".
                requestParamsNew += Utils.isEmpty(requestParams) ? "" : "&";
                // The original encoded query is kept as sent, so in a GET URL even names that
                // addQueryParams skipped still reach the server.
                requestParamsNew += "b=" + sign + "&a=" + a + "&u=" + u;
                // url() replaces the whole URL with the stripped base plus the extended query.
                newRequestBuilder = request.newBuilder().url(postUrlEncode + "?" + requestParamsNew);
            } else if (isRequestPost) {
                //Request POST signature with new param
                builder.add("b", sign);
                // b, a and u are added after every pair collected from the query and the body, in
                // that order.
                builder.add("a", String.valueOf(a));
                builder.add("u", String.valueOf(u));

                Buffer buffer = new Buffer();
                builder.build().writeTo(buffer);
                // The POST request gets the base URL without its query, because the query pairs
                // were already copied into builder. Names equal to ApiInterceptorHeader.l or
                // ApiInterceptorHeader.p are not in builder, so a POST request loses them from
                // both query and body.
                newRequestBuilder = request.newBuilder().url(postUrlEncode).post(builder.build());
            }
            // apiVersion was set to "" above whenever Utils.isEmpty rejected the header. So this
            // adds the ApiInterceptorHeader.j header with an empty value in exactly those cases.
            if (Utils.isEmpty(apiVersion)) {
                newRequestBuilder.addHeader(ApiInterceptorHeader.j, "");
            }
            return newRequestBuilder.build();
        } catch (IOException e) {
            // Writing the original or rebuilt body into a buffer can throw IOException. The trace
            // is printed and the original request is returned without b, a or u.
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Parses a form-encoded string into resParams and builder. Pairs are split on "&", then on the
     * first "=" only, so "k=a=b" yields name "k" and value "a=b". A null or empty input does
     * nothing. A later duplicate name overwrites its value in resParams but is added again to
     * builder.
     */
    public static void addQueryParams(String requestParams, FormBody.Builder builder, HashMap<String, Object> resParams) {
        if (requestParams != null && !requestParams.isEmpty()) {
            // An empty segment, as in "x=1&&y=2", splits to a single empty string and becomes a
            // pair with an empty name and empty value.
            String[] paramsArr = requestParams.split("&");
            for (int j = 0; j < paramsArr.length; j++) {
                String[] params_arr = paramsArr[j].split("=", 2);
                // A pair named ApiInterceptorHeader.l is dropped from both outputs, so it can
                // never be signed or forwarded in a POST body.
                if (params_arr[0].equals(ApiInterceptorHeader.l)) {
                    continue;
                }
                // A name with no "=" arrives here with length 1 and is stored with an empty value;
                // "k=" arrives with an empty second part and is stored the same way.
                if (params_arr.length == 1) {
                    resParams.put(params_arr[0], "");
                    // A pair named ApiInterceptorHeader.p is kept in resParams, where it can be
                    // signed, but left out of builder.
                    if (!params_arr[0].equals(ApiInterceptorHeader.p)) {
                        builder.add(params_arr[0], "");
                    }
                } else {
                    // Only values are decoded; names are stored as given. URLDecoder.decode
                    // without a charset uses the platform default and turns "+" into a space. A
                    // malformed escape such as "%zz" throws IllegalArgumentException, which
                    // signRequest's IOException handler does not catch.
                    resParams.put(params_arr[0], URLDecoder.decode(params_arr[1]));
                    if (!params_arr[0].equals(ApiInterceptorHeader.p)) {
                        builder.add(params_arr[0], URLDecoder.decode(params_arr[1]));
                    }
                }
            }
        }
    }

    /**
     * Joins key=value onto params with "&" only when params already holds something, and params
     * must not be null. Example: ("", "k", "v") gives "k=v", and ("x=1", "k", "v") gives
     * "x=1&k=v". Neither key nor value is encoded.
     */
    public static String appendParam(String params, String key, String value) {
        return (!params.isEmpty() ? params + "&" : params) + key + "=" + value;
    }

    /**
     * Returns a uniformly distributed long in [0, bound) by rejection sampling, and needs bound
     * greater than zero. A bound of 0 makes the remainder throw ArithmeticException.
     */
    public static long nextBoundedRandom(Random random, long bound) {
        long bits, val;
        do {
            // The left shift drops the sign bit and the unsigned right shift refills it with zero,
            // leaving a value in [0, 2^63).
            bits = (random.nextLong() << 1) >>> 1;
            // Example: bound 10 and bits 123 give val 3.
            val = bits % bound;
        } while (bits - val + (bound - 1) < 0L);
        return val;
    }

}
