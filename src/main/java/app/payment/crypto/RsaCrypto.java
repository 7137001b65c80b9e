/*
 * Supplies two RSA helpers. parseRsaXml pulls the Modulus and Exponent text out of an XML key
 * string, and encrypt builds a public key from those two Base64 values and returns PKCS#1 v1.5
 * ciphertext as Base64. SubmitCardListener calls them in that order. Both catch every exception
 * and return what they have so far: an empty string or a partial map.
 */
package app.payment.crypto;

import android.util.Base64;

import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class RsaCrypto {
    public static String encrypt(String data, String modulus, String exponent) {
        String encoded = "";
        try {
            byte[] exponentBytes = Base64.decode(exponent, Base64.DEFAULT);
            byte[] modulusBytes = Base64.decode(modulus, Base64.DEFAULT);

            // Signum 1 reads the bytes as unsigned big-endian, so a leading byte of 0x80 or more
            // stays positive.
            BigInteger modInt = new BigInteger(1, modulusBytes);
            BigInteger exponInt = new BigInteger(1, exponentBytes);
            RSAPublicKeySpec rsaPubKey = new RSAPublicKeySpec(modInt, exponInt);
            KeyFactory fact = KeyFactory.getInstance("RSA");
            PublicKey pubKey = fact.generatePublic(rsaPubKey);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 padding limits the input to the modulus size less 11 bytes, e.g. 245 bytes
            // for a 2048-bit key. Longer data throws, and an empty string comes back. getBytes
            // uses the platform default charset.
            byte[] cipherData = cipher.doFinal(data.getBytes());
            encoded = Base64.encodeToString(cipherData, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    public static HashMap<String, String> parseRsaXml(String src) {
        String tag;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            // A null src throws from the StringReader constructor inside the try, so an empty map
            // is returned.
            parser.setInput(new StringReader(src));
            int eventType;
            eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if (tag.equals("Modulus")) {
                            // Elements are matched by name at any depth. A repeated element
                            // overwrites the earlier value, and a missing one leaves its key
                            // absent.
                            map.put("Modulus", parser.nextText());
                        }
                        if (tag.equals("Exponent")) {
                            map.put("Exponent", parser.nextText());
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
