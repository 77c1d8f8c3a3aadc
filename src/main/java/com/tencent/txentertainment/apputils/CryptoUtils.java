/*
 * Builds the encrypted query for an embedded support page, and supplies the digest and hex helpers
 * it uses. buildSupportUrl URL-encodes the profile fields and adds a token from md5. It then
 * DES-encrypts the whole query with the same key and hex-encodes the ciphertext through
 * toHexString. md5 hex-encodes its digest through encodeHex, and both hex paths give two lowercase
 * characters per byte.
 */
package com.tencent.txentertainment.apputils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtils {

    private static final String[] hexStrings = new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Builds the support page URL; the user's profile is DES-encrypted with the key into the data parameter.
     */
    public static String buildSupportUrl(String host, String key, String iconurl, String nickname, String userid){
        StringBuilder sb = new StringBuilder();
        sb.append("https://support.qq.com/embed/app/").append(host).append("?");
        try {
            StringBuilder query = new StringBuilder();
            query.append("headimgurl=").append(URLEncoder.encode(iconurl, "UTF-8")).append("&");
            query.append("nickname=").append(URLEncoder.encode(nickname,"UTF-8")).append("&");

            // The token is the MD5 hex of the user id followed by the key, e.g. id "42" and key
            // "k" hash "42k".
            String str = userid+key;
            String token = md5(str);
            query.append("token=").append(token).append("&");

            query.append("openid=").append(userid).append("&");

            byte[] queryBytes = query.toString().getBytes();
            // If encryptDes fails it returns null, which StringBuilder appends as the text "null".
            sb.append("data=").append(encryptDes(queryBytes, key));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static String encryptDes(byte[] data, String key){
        String encryptedData = null;
        try {
            SecureRandom secureRandom = new SecureRandom();
            // DESKeySpec uses the first 8 bytes of the key; a shorter key throws
            // InvalidKeyException, which the catch below turns into a null result.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, secureRandom);

            byte[] datas = cipher.doFinal(data);
            encryptedData = toHexString(datas);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return encryptedData;
    }

    private static String byteToHex(byte b){
        // A negative byte is shifted into 0..255: -1 becomes 255, so d1 = 15, d2 = 15 and the
        // result is "ff".
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexStrings[d1] + hexStrings[d2];
    }

    private static String toHexString(byte[] bytes){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            sb.append(byteToHex(bytes[i]));
        return sb.toString();
    }

    private static final char[] hexChars = "0123456789abcdef".toCharArray();

    public static String encodeHex(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign extension, so byte 0xAB gives indexes 10 and 11, i.e. "ab",
            // matching byteToHex.
            chars[2 * i] = hexChars[(bytes[i] & 0xF0) >>> 4];
            chars[2 * i + 1] = hexChars[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    public static String md5(String password){
        // Returned unchanged as "" if MD5 is unavailable; otherwise the result is 32 hex
        // characters.
        String enPwd = "";
        try{
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(password.getBytes( ));
            byte[] buf = md5.digest();
            enPwd = encodeHex(buf);
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return enPwd;
    }
}
