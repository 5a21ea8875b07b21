/*
 * Encrypts and decrypts strings with AES using one static key, carrying the ciphertext as Base64
 * text without padding. encrypt turns text into bytes, runs runCipher in encrypt mode and
 * Base64-encodes the result, and decrypt reverses those steps through the same runCipher.
 */
package com.melnetec.plugin.verify.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密处理
 * @ClassName CipherUtil
 * @Description 加密处理
 * 
 */
public class CipherUtil {

    /**
     * Decoded once when the class loads and shared by encrypt and decrypt.
     */
    private static byte[] key = Base64.decode("", Base64.NO_PADDING);

    /**
     * 加密
     * @Title: encrypt
     * @Description: 加密
     * @param content
     * @return String
     */
    public static String encrypt(String content) {

        byte[] raw = CipherUtil.key;
        // Uses the platform default charset, as does the String built in decrypt, so both ends
        // must share it.
        byte[] src = content.getBytes();
        src = runCipher(src, raw, Cipher.ENCRYPT_MODE);
        String base64Code = Base64.encodeToString(src, Base64.NO_PADDING);
        return base64Code;
    }

    /**
     * <p>
     * AES加解密
     * @Title: runCipher
     * @param content
     * @param key
     * @param type
     * @return byte[]
     */
    private static byte[] runCipher(byte[] content, byte[] key, int type) {
        try {
            // "AES" alone leaves mode and padding to the provider default; any security failure is
            // rethrown unchecked.
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(type, secretKey);
            return cipher.doFinal(content);

        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密
     * @Title: decrypt
     * @Description: 解密
     * @param content
     * @return String
     */
    public static String decrypt(String content) {

        byte[] raw = CipherUtil.key;
        byte[] encrypted = Base64.decode(content, Base64.NO_PADDING);
        return new String(runCipher(encrypted, raw, Cipher.DECRYPT_MODE));
    }

}
