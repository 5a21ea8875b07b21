/*
 * Keeps one derived key in a shared singleton. setSeed replaces the key, getKey exports it, and
 * encrypt and decrypt both go through run with that key. Any setSeed call changes the key for
 * every later call, so seeding and the work that depends on it must run as one sequence.
 */
package com.melnetec.plugin.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 按请求的随机值加解密：随机值经 MD5 得到 128 位 AES 密钥，密文为 Base64。
 * 共用一个实例，每次使用前先 setSeed。
 */
public class KeyedCipher {

	private static final KeyedCipher instance = new KeyedCipher();

	private byte[] key;

	public static KeyedCipher getInstance() {
		return instance;
	}

	/** 以随机值生成密钥 */
	public void setSeed(String seed) {
		try {
			key = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 密钥（十六进制），经公钥加密后交给服务端 */
	public String getKey() {
		// Before setSeed the key is null and this throws. Masking makes each byte unsigned, so 16
		// bytes give 32 hex characters.
		StringBuilder sb = new StringBuilder();
		for (byte b : key) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public String encrypt(byte[] data) {
		return Base64.encodeToString(run(data, Cipher.ENCRYPT_MODE), Base64.NO_WRAP);
	}

	public String decrypt(String data) {
		return new String(run(Base64.decode(data, Base64.NO_WRAP), Cipher.DECRYPT_MODE));
	}

	private byte[] run(byte[] data, int mode) {
		try {
			// A new Cipher is made on each call, so no cipher state carries between calls.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
