/*
 * Encrypts strings with DES into uppercase hex text and decrypts such text back, using one key
 * computed when the class loads. The key is the uppercase MD5 hex of UserInfoUtil.CUSTOMUUID
 * joined with a fixed suffix, so text decrypts only where CUSTOMUUID held the same value at class
 * load. encrypt runs desEncrypt then bytesToHex, and decrypt runs hexToBytes then desDecrypt.
 * Cipher failures are printed and yield an empty string.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.common.UserInfoUtil;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCryptoUtil {
	/**
	 * Evaluated once at class load, so CUSTOMUUID must hold its final value before this class is
	 * first touched; changing it later does not change the key.
	 */
	private final static String key = getHexhash(getCustomUuid() + "wxlc");

	/**
	 * 加密处理
	 * @param source 待加密的字符串
	 */
	public static String encrypt(String source) {
		String rc = "";
		if (!StringUtil.isEmpty(source)) {
			// getBytes here and new String in decrypt both use the platform default charset, so
			// both sides must run with the same one.
			byte[] rb = desEncrypt(source.getBytes(), key);
			rc = bytesToHex(rb);
		}
		return rc;
	}

	/**
	 * 解密处理
	 */
	public static String decrypt(String encrypted) {
		String rs = "";
		if (!StringUtil.isEmpty(encrypted)) {
			// Parsing runs before the try block, so a non-hex character throws
			// NumberFormatException to the caller; an odd-length input drops its last character.
			byte[] result = hexToBytes(encrypted);
			try {
				byte[] decryptResult = desDecrypt(result, key);
				rs = new String(decryptResult);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rs;

	}

	private static byte[] desEncrypt(byte[] rawData, String key) {
		byte[] encryptData = null;
		try {
			SecureRandom sr = new SecureRandom();
			// DESKeySpec reads only the first 8 bytes of the key, which here are the first 8 hex
			// characters of the 32-character MD5 string.
			DESKeySpec dks = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey skey = keyFactory.generateSecret(dks);
			// Plain "DES" selects the provider's default mode and padding; desDecrypt requests the
			// same string, and the two must stay in step.
			Cipher encryptCipher = Cipher.getInstance("DES");
			encryptCipher.init(Cipher.ENCRYPT_MODE, skey, sr);
			encryptData = encryptCipher.doFinal(rawData);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return encryptData;
	}

	/**
	 * 把字节数组转成16进制数的字符串
	 */
	private static String bytesToHex(byte[] bytes) {
		String rc = "";
		if (bytes == null) {
			rc = "";
		} else {
			// Two characters per byte, for example byte 0x3C becomes "3C".
			StringBuffer buf = new StringBuffer(bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				appendHexByte(buf, bytes[i]);
			}
			rc = buf.toString();
		}
		return rc;
	}
	private static void appendHexByte(StringBuffer buf, byte b) {
		String hexcode = "0123456789ABCDEFGHIJKLMNOPQRSTUV";
		// High nibble then low nibble; masking with 0xf keeps the index in 0..15 for negative
		// bytes, e.g. (byte)0xA5 >> 4 is -6, and -6 & 0xf is 10, giving 'A'.
		buf.append(hexcode.charAt((b >> 4) & 0xf)).append(
				hexcode.charAt(b & 0xf));
	}

	/**
	 * 16进制字符串转换为字节数组
	 */
	private static byte[] hexToBytes(String hex) {
		int i, j;
		byte seg;
		// i and j always stay equal, so byte j comes from characters 2j and 2j+1; e.g. "3CFF"
		// gives {0x3C, (byte)0xFF}, since Integer 255 narrows to -1.
		byte bRet[] = new byte[hex.length() / 2];
		for (i = 0, j = 0; j < bRet.length; i++, j++) {
			seg = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16)
					.byteValue();
			bRet[j] = seg;
		}
		return bRet;
	}

	/**
	 * DES解密
	 */
	private static byte[] desDecrypt(byte[] encryptData, String key)
			throws Exception {
		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks = new DESKeySpec(key.getBytes());
		// 创建一个密匙工厂，然后用它把DESKeySpec转换成，一个SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(dks);
		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance("DES");
		// 用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
		// doFinal throws on bad padding or a wrong key; decrypt catches that and returns an empty
		// string.
		return cipher.doFinal(encryptData);
	}

	/**
	 * MD5摘要，转为16进制字符串
	 */
	private static String getHexhash(String data) {
		final char[] hexdigits = { '0', '1', '2', '3', '4', '5', '6', '7',
									'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		String hex = "0123456789ABCDEF";
		try {
			byte[] dataBytes = data.getBytes();
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(dataBytes);
			byte[] hashvalue = md.digest();
			char[] t = new char[hashvalue.length * 2];
			int k = 0;
			for (int i = 0; i < hashvalue.length; i++) {
				byte b = hashvalue[i];
				// The byte is promoted to int before >>>, so the 0xf mask is what keeps the index
				// in 0..15 for negative bytes.
				t[k++] = hexdigits[b >>> 4 & 0xf];
				t[k++] = hexdigits[b & 0xf];
			}
			hex = new String(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hex;
	}

	public static String getCustomUuid() {
		return UserInfoUtil.CUSTOMUUID;
	}
}
