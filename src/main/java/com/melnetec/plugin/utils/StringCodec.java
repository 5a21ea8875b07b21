/*
 * AES-encrypts and decrypts strings with the shared static key, using Base64 text without padding
 * as the ciphertext form.
 */
package com.melnetec.plugin.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * AES 加解密
 *
 */
public class StringCodec {
    public static byte[] key = Base64.decode("", Base64.NO_PADDING);
    public static String encrypt(String plain_text){
        byte[] encrypt_bytes = crypt(plain_text.getBytes(),key,Cipher.ENCRYPT_MODE);
        return Base64.encodeToString(encrypt_bytes,Base64.NO_PADDING);
    }
    public static String decrypt(String decrypt_text){
        // Reverses encrypt by decoding the Base64 text before decryption and turning the bytes
        // back into a String with the platform charset.
        byte[] decrypt_bytes = crypt(Base64.decode(decrypt_text,Base64.NO_PADDING),key,Cipher.DECRYPT_MODE);
        return new String(decrypt_bytes);
    }
    private static byte[] crypt(byte[] source, byte[] _key, int mode){
        SecretKeySpec key = new SecretKeySpec(_key,"AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, key);
            return cipher.doFinal(source);
        }catch (GeneralSecurityException e){
            // Checked cryptographic failures are wrapped as unchecked exceptions, so callers need
            // no throws clause.
            throw new RuntimeException(e);
        }
    }
}
