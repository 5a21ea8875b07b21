/*
 * Encrypts bytes with an RSA public key given as X.509 encoded bytes or as Base64 text of them.
 * The input is split into blocks of at most 117 bytes, each block is encrypted on its own, and the
 * outputs are joined in order. Known failures come back as a plain Exception with a short message
 * instead of the original cause.
 */
package com.melnetec.plugin.verify.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * rsa工具类
 * @ClassName RsaUtil
 * @Description rsa工具类
 * 
 */
public class RsaUtil {

    /**
     * rsa公钥加密
     * @Title: encrypt
     * @Description: rsa公钥加密
     * @param plainTextData
     * @param publicKey
     * @return
     * @throws Exception
     * @return byte[]
     */
    public static byte[] encrypt(byte[] plainTextData, String publicKey)
            throws Exception {
        // The key text is Base64-decoded into X.509 bytes; null algorithm and provider select the
        // default padding below.
        return encryptWithPublicKey(plainTextData, Base64.decode(publicKey.getBytes(), Base64.NO_PADDING), null, null);
    }

    /**
     * @param mi
     *            源明文
     * @param publicKey
     *            加密公钥
     * @param paddingAlgorithm
     *            填充模式，可以为null
     * @param paddingProvider
     *            提供者，可以为null
     * @return byte[]返回的加密数据
     * @throws Exception
     */
    public static byte[] encryptWithPublicKey(byte[] mi, byte[] publicKey,
            String paddingAlgorithm, String paddingProvider) throws Exception {
        // Missing input fails with a message before any key parsing.
        if (mi == null) {
            throw new Exception("源明文为空, 请设置");
        } else if (publicKey == null) {
            throw new Exception("加密公钥为空, 请设置");
        } else {
            try {
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
                
                Cipher cipher;
                
                // An empty string counts as absent. Algorithm plus provider uses both, and
                // algorithm alone uses the default provider. Provider alone uses
                // RSA/ECB/PKCS1Padding from that provider, and neither uses it from the default
                // provider.
                if(
                        paddingAlgorithm != null && paddingAlgorithm.length() != 0 && 
                        paddingProvider != null && paddingProvider.length() != 0) {
                    cipher = Cipher.getInstance(paddingAlgorithm, paddingProvider);
                }
                else if( 
                        paddingAlgorithm != null && paddingAlgorithm.length() != 0 && 
                        ( paddingProvider == null || paddingProvider.length() == 0 ) ) {
                    cipher = Cipher.getInstance(paddingAlgorithm);
                }
                else if( 
                        ( paddingAlgorithm == null || paddingAlgorithm.length() == 0 ) && 
                        (paddingProvider != null && paddingProvider.length() != 0) ) {
                    cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", paddingProvider);
                }
                else {
                    cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                }
                
                // An InvalidKeyException from init is not among the caught types and reaches the
                // caller unchanged.
                cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);

                int inputLen = mi.length;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int offSet = 0;
                byte[] cache;
                int i = 0;
                // 对数据分段加密
                while (inputLen - offSet > 0) {
                    if (inputLen - offSet > 117) {
                        cache = cipher.doFinal(mi, offSet, 117);
                    } else {
                        cache = cipher.doFinal(mi, offSet, inputLen - offSet);
                    }
                    out.write(cache, 0, cache.length);
                    i++;
                    offSet = i * 117;
                }
                // Empty input skips the loop and returns an empty array.
                byte[] encryptedData = out.toByteArray();
                out.close();
                return encryptedData;
            } catch (NoSuchPaddingException e) {
                throw new Exception("无此填充模式");
            } catch (NoSuchAlgorithmException e) {
                throw new Exception("无此算法");
            } catch (InvalidKeySpecException e) {
                throw new Exception("公钥非法");
            } catch (NullPointerException e) {
                throw new Exception("公钥数据为空");
            } catch (IllegalBlockSizeException e) {
                throw new Exception("明文长度非法");
            } catch (BadPaddingException e) {
                throw new Exception("明文数据已损坏");
            }
        }
    }

}
