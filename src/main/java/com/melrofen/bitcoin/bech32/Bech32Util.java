package com.melrofen.bitcoin.bech32;

import com.melrofen.bitcoin.exception.AddressFormatException;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Locale;

/** Bech32 (BIP-173) and Bech32m (BIP-350) strings and segwit addresses. */
public class Bech32Util {
    private static final String CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
    private static final int BECH32_CONST = 1;
    private static final int BECH32M_CONST = 0x2bc830a3;
    private static final Bech32Util INSTANCE = new Bech32Util();

    public static Bech32Util getInstance() {
        return INSTANCE;
    }

    private static int polymod(byte[] values) {
        int chk = 1;
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        for (byte v : values) {
            int top = chk >>> 25;
            chk = ((chk & 0x1ffffff) << 5) ^ (v & 0xff);
            for (int i = 0; i < 5; i++) {
                if (((top >>> i) & 1) != 0) {
                    chk ^= gen[i];
                }
            }
        }
        return chk;
    }

    private static byte[] expandHrp(String hrp) {
        int len = hrp.length();
        byte[] out = new byte[len * 2 + 1];
        for (int i = 0; i < len; i++) {
            int c = hrp.charAt(i) & 0x7f;
            out[i] = (byte) ((c >>> 5) & 0x07);
            out[i + len + 1] = (byte) (c & 0x1f);
        }
        return out;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** Encodes 5-bit values under an hrp; bech32m when m is set. */
    public String encode(String hrp, byte[] values, boolean m) {
        hrp = hrp.toLowerCase(Locale.US);
        byte[] enc = concat(concat(expandHrp(hrp), values), new byte[6]);
        int mod = polymod(enc) ^ (m ? BECH32M_CONST : BECH32_CONST);
        StringBuilder sb = new StringBuilder(hrp).append('1');
        for (byte v : values) {
            sb.append(CHARSET.charAt(v));
        }
        for (int i = 0; i < 6; i++) {
            sb.append(CHARSET.charAt((mod >>> (5 * (5 - i))) & 31));
        }
        return sb.toString();
    }

    /** A segwit address: witness version and program under hrp (bech32 for v0, bech32m above). */
    public String encode(byte[] hrp, int witnessVersion, byte[] program) {
        byte[] data = convertBits(program, 8, 5, true);
        byte[] values = new byte[data.length + 1];
        values[0] = (byte) witnessVersion;
        System.arraycopy(data, 0, values, 1, data.length);
        return encode(new String(hrp), values, witnessVersion != 0);
    }

    /**
     * Decodes a bech32 or bech32m string into hrp and 5-bit values; throws if invalid. Strings
     * may be up to 1023 characters (CKB full addresses); segwit addresses are held to 90 below.
     */
    public Decoded decodeString(String encoded) {
        if (encoded.length() < 8 || encoded.length() > 1023) {
            throw new AddressFormatException("Invalid length");
        }
        if (!encoded.equals(encoded.toLowerCase(Locale.US)) && !encoded.equals(encoded.toUpperCase(Locale.US))) {
            throw new AddressFormatException("Mixed case");
        }
        String s = encoded.toLowerCase(Locale.US);
        int pos = s.lastIndexOf('1');
        if (pos < 1 || pos + 7 > s.length()) {
            throw new AddressFormatException("Invalid separator position");
        }
        String hrp = s.substring(0, pos);
        byte[] values = new byte[s.length() - pos - 1];
        for (int i = 0; i < values.length; i++) {
            int v = CHARSET.indexOf(s.charAt(pos + 1 + i));
            if (v < 0) {
                throw new AddressFormatException("Invalid character");
            }
            values[i] = (byte) v;
        }
        int check = polymod(concat(expandHrp(hrp), values));
        if (check != BECH32_CONST && check != BECH32M_CONST) {
            throw new AddressFormatException("Invalid checksum");
        }
        return new Decoded(hrp, Arrays.copyOf(values, values.length - 6), check == BECH32M_CONST);
    }

    /** A decoded bech32 string. */
    public static class Decoded {
        public final String hrp;
        public final byte[] data;
        public final boolean bech32m;

        Decoded(String hrp, byte[] data, boolean bech32m) {
            this.hrp = hrp;
            this.data = data;
            this.bech32m = bech32m;
        }
    }

    /** Throws AddressFormatException unless the string is valid bech32 / bech32m. */
    public void validate(String encoded) {
        decodeString(encoded);
    }

    /** The witness program of a segwit address under hrp; throws if invalid. */
    public byte[] decodeSegwitProgram(String hrp, String address) {
        if (address.length() > 90) {
            throw new AddressFormatException("Invalid length");
        }
        Decoded d = decodeString(address);
        if (!d.hrp.equals(hrp) || d.data.length < 1) {
            throw new AddressFormatException("Wrong prefix");
        }
        int version = d.data[0];
        if (version > 16 || (version == 0) == d.bech32m) {
            throw new AddressFormatException("Wrong witness version or checksum variant");
        }
        byte[] program = convertBits(Arrays.copyOfRange(d.data, 1, d.data.length), 5, 8, false);
        if (program.length < 2 || program.length > 40 || version == 0 && program.length != 20 && program.length != 32) {
            throw new AddressFormatException("Invalid program length");
        }
        return program;
    }

    public static byte[] convertBits(byte[] data, int fromBits, int toBits, boolean pad) {
        int acc = 0;
        int bits = 0;
        int maxv = (1 << toBits) - 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte b : data) {
            int value = b & 0xff;
            if ((value >>> fromBits) != 0) {
                throw new AddressFormatException("Invalid data range");
            }
            acc = (acc << fromBits) | value;
            bits += fromBits;
            while (bits >= toBits) {
                bits -= toBits;
                out.write((acc >>> bits) & maxv);
            }
        }
        if (pad) {
            if (bits > 0) {
                out.write((acc << (toBits - bits)) & maxv);
            }
        } else if (bits >= fromBits || ((acc << (toBits - bits)) & maxv) != 0) {
            throw new AddressFormatException("Invalid padding");
        }
        return out.toByteArray();
    }
}
