package app.payment.api;

import java.nio.ByteBuffer;

public final class StringDecoder {
    // XOR key for the encoded string table
    public static long xorKey = -2328466158830587170L;

    public static char[] decodedChars;
    static {
        // Encoded strings packed as chars
        try {
            char[] ch = new char[649];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(ch, 0, 649);
            decodedChars = ch;
        } catch (Throwable t) { throw rethrow(t); }
    }

    public static int state = 1, cursor = 0;

    public static String decode(char mask, int length, int offset) {
        char[] chars = new char[length];
        int i = 0;
        while (i<length) {{ int m = cursor + 5; state=m%128;if (m%2!=0){}
            chars[i] = (char) (decodedChars[offset + i] ^ (i * xorKey) ^ mask);
        i++;{ int s_m = state + 97; cursor=s_m%128;if (s_m%2!=0){}
        }}}
        return new String(chars);
    }

    // Decoded string constants
    public String string1 = decode('\u0000',43,0).intern();
    public String string2 = decode('\u99f4',45,43).intern();
    public String string3 = decode('\u0000',39,88).intern();
    public String string4 = decode('\u0000',41,127).intern();
    public String string5 = decode('\u0000',48,168).intern();
    public String string6 = decode('\u0000',39,216).intern();
    public String string7 = decode('\u4202',38,255).intern();
    public String string8 = decode('\u0000',41,293).intern();
    public String string9 = decode('\ufa26',34,334).intern();
    public String string10 = decode('\u0000',50,368).intern();
    public String string11 = decode('\u0000',55,418).intern();
    public String string12 = decode('\u0000',172,473).intern();
    public String string13 = decode('\u0000',4,645).intern();

    public StringDecoder() {}

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
