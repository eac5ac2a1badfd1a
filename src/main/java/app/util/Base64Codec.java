/*
 * Turns a byte array into standard Base64 text that uses '+', '/' and '=' padding. The static
 * initializer fills both alphabet tables once. encode turns each 3-byte group into four
 * characters, then pads a trailing one or two bytes.
 */
package app.util;

public final class Base64Codec {

    /**
     * Indexed by ASCII code 0-127: each alphabet character holds its 6-bit value 0-63, and every
     * other code holds -1.
     */
    public static byte[] DECODE_TABLE = new byte[128];
    public static char[] ENCODE_TABLE = new char[64];
    public static char PAD_CHAR = '=';

    static {
        int i;
        // 先将所有字符的解码值填充为'-1'
        for (i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }

        // ASCII字符 'a-z' 对应的ASCII字符为97到122
        for (i = 'a'; i <= 'z'; ++i) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // ASCII字符 'A-Z' 对应的ASCII字符为65到90
        for (i = 'A'; i <= 'Z'; i++) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // ASCII字符 '0-9' 对应的ASCII字符为48到57
        for (i = '0'; i <= '9'; ++i) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Index 0-25 is 'A'-'Z', 26-51 is 'a'-'z', 52-61 is '0'-'9', then '+' and '/'. This is the
        // exact inverse of the decode table.
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        i = 0;
        for (int j = 26; j <= 51; ++j, ++i) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }

        i = 0;
        for (int j = 52; j <= 61; ++j, ++i) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        } else {
            // Counts the input in bits, so i is 0, 8 or 16 leftover bits and n is the number of
            // whole 3-byte groups. For example, 5 bytes give 40 bits, n = 1, i = 16 and an
            // 8-character array.
            int len = data.length * 8;
            if (len == 0) {
                return "";
            } else {
                int i = len % 24;
                int n = len / 24;
                char[] cData;
                if (i != 0) {
                    cData = new char[(n + 1) * 4];
                } else {
                    cData = new char[n * 4];
                }

                int k = 0;
                int index = 0;
                int j;
                for (j = 0; j < n; ++j) {
                    byte val1 = data[k++];
                    byte val2 = data[k++];
                    byte val3 = data[k++];
                    byte b2 = (byte) (val2 & 15);
                    byte b1 = (byte) (val1 & 3);
                    // Shifting a negative byte copies its sign bit into the top bits, and the XOR
                    // clears them so the index stays in 0-63. For example, (byte)0xFF >> 2 is -1,
                    // and -1 ^ 192 cast to byte is 63.
                    byte b3 = (byte) ((val1 & 128) == 0 ? val1 >> 2 : val1 >> 2 ^ 192);
                    byte b4 = (byte) ((val2 & 128) == 0 ? val2 >> 4 : val2 >> 4 ^ 240);
                    byte b5 = (byte) ((val3 & 128) == 0 ? val3 >> 6 : val3 >> 6 ^ 252);
                    cData[index++] = ENCODE_TABLE[b3];
                    // The first byte's low two bits form the top of this index and the second
                    // byte's high nibble its low four bits. For "Man" (77, 97, 110) that is 1 << 4
                    // | 6 = 22, 'W', and the whole group becomes "TWFu".
                    cData[index++] = ENCODE_TABLE[b4 | b1 << 4];
                    cData[index++] = ENCODE_TABLE[b5 | b2 << 2];
                    cData[index++] = ENCODE_TABLE[val3 & 63];
                }

                byte b1;
                byte b2;
                byte b3;
                // 处理末尾剩余的1或2个字节并补齐'='
                switch (i) {
                    case 8:
                        j = data[k];
                        b2 = (byte) (j & 3);
                        b1 = (byte) ((j & 128) == 0 ? j >> 2 : j >> 2 ^ 192);
                        cData[index++] = ENCODE_TABLE[b1];
                        // With one byte left, its low two bits go to the top of a 6-bit index, and
                        // two '=' complete the 4-character block.
                        cData[index++] = ENCODE_TABLE[b2 << 4];
                        cData[index++] = PAD_CHAR;
                        cData[index++] = PAD_CHAR;
                        return new String(cData);
                    case 16:
                        j = data[k++];
                        int second = data[k];
                        b3 = (byte) (second & 15);
                        b2 = (byte) (j & 3);
                        b1 = (byte) ((j & 128) == 0 ? j >> 2 : j >> 2 ^ 192);
                        byte b6 = (byte) ((second & 128) == 0 ? second >> 4 : second >> 4 ^ 240);
                        cData[index++] = ENCODE_TABLE[b1];
                        cData[index++] = ENCODE_TABLE[b6 | b2 << 4];
                        cData[index++] = ENCODE_TABLE[b3 << 2];
                        // There is no increment because this is the final slot, and the case falls
                        // through to default to return.
                        cData[index] = PAD_CHAR;
                    default:
                        return new String(cData);
                }
            }
        }
    }
}
