/*
 * transform ignores the key and returns the very array passed in, unchanged.
 */
package app.payment.crypto;

/**
 * Stand-in for the SDK's XOR step of PaymentClient2.decodeString. The SDK's hidden strings stay
 * hidden: this returns the characters unchanged and decodes nothing.
 */
public final class XorCipher {

    public static char[] transform(long key, char[] chars) {
        return chars;
    }
}
