/*
 * Encrypts a byte array with an RSA public key by splitting it into pieces of at most 117 bytes,
 * encrypting each piece separately and joining the results. encrypt takes the key as Base64 text
 * and passes it to encryptWithCipher with no transformation or provider, so the default padding is
 * used. Failures from key parsing or the cipher are rethrown as plain Exceptions carrying a short
 * Chinese message.
 */
package com.melnetec.plugin.utils;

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

import android.util.Base64;

/**
 * 信息加密
 */
public class PublicKeyEncryptor {

  /**
   * 加密工具
   */
  public static byte[] encrypt(byte[] info, String key) throws Exception {
    // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding, because encryptWithCipher
    // parses them with X509EncodedKeySpec.
    byte[] key_bytes = Base64.decode(key.getBytes(), Base64.NO_PADDING);
    return encryptWithCipher(info,key_bytes,null,null);
  }

  /**
   * 对信息进行加密
   * @param info：字节信息
   * @param key_bytes：key bytes
   * @param transformation：加密算法
   * @param provider：安全provider
   */
  public static byte[] encryptWithCipher(byte[] info, byte[] key_bytes, String transformation, String provider)
          throws Exception {
    if (info == null) {
      throw new Exception("源明文为空, 请设置");
    }
    if (key_bytes == null) {
      throw new Exception("加密公钥为空, 请设置");
    }
    try {
      X509EncodedKeySpec priPKCS8 = new X509EncodedKeySpec(key_bytes);
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(priPKCS8);
      Cipher cipher;
      // A non-empty transformation is used as given, while a null or empty one falls back to
      // RSA/ECB/PKCS1Padding. The provider is applied only when it is non-empty.
      if ((transformation != null && transformation.length() != 0) && (provider != null && provider.length() != 0)) {
        cipher = Cipher.getInstance(transformation, provider);
      } else if ((transformation != null && transformation.length() != 0) && (provider == null || provider.length() == 0)) {
        cipher = Cipher.getInstance(transformation);
      } else if ((transformation == null || transformation.length() == 0) && (provider == null || provider.length() == 0)) {
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      } else {
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", provider);
      }
      cipher.init(Cipher.ENCRYPT_MODE, pubKey);
      int nSrcLen = info.length;
      int groupNum = 0, offset = 0;
      byte[] enBytes;
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      // For example, 250 input bytes give pieces of 117, 117 and 16 bytes, which means three
      // doFinal calls whose outputs are appended in order. Empty input skips the loop and returns
      // an empty array.
      while (nSrcLen - offset > 0) {
        if (nSrcLen - offset > 117) {
          enBytes = cipher.doFinal(info, offset, 117);
        } else {
          enBytes = cipher.doFinal(info, offset, nSrcLen - offset);
        }
        outStream.write(enBytes, 0, enBytes.length);
        groupNum++;
        // doFinal resets the cipher to its initialized state, so the same instance serves every
        // piece.
        offset = 117 * groupNum;
      }
      enBytes = outStream.toByteArray();
      outStream.close();
      return enBytes;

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
