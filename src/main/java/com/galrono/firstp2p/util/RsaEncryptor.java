/*
 * Encrypts a string with an RSA public key using PKCS#1 v1.5 padding and returns Base64 text. The
 * key comes from the system property firstp2p.rsa.public when it is set, else from a built-in
 * Base64 X.509 key. generatePublicKey decodes that text into a PublicKey.
 */
package com.galrono.firstp2p.util;

public class RsaEncryptor {
	
	private static java.security.PublicKey generatePublicKey(
			String algorithm, String publicKey) throws java.security.NoSuchAlgorithmException, Exception {
		byte[] publicKeyBytes = android.util.Base64.decode(publicKey,
				android.util.Base64.DEFAULT);
		java.security.spec.X509EncodedKeySpec x509KeySpec = new java.security.spec.X509EncodedKeySpec(
				publicKeyBytes);
		java.security.KeyFactory keyFactory = java.security.KeyFactory
				.getInstance(algorithm);
		
		return keyFactory.generatePublic(x509KeySpec);
	}
	
	public static String encryptRsa(String plainText) {
		// 服务端公钥（Base64 X.509）：取系统属性 firstp2p.rsa.public，默认为内置公钥
		final String publicKeyString = System.getProperty("firstp2p.rsa.public", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp82z9pILcmH/Amhtetq4\ri/aQouenNTSfiKkSxWuimarIEMHAQAjYniqN+wrQIegxPO2b++b6aWNYYnc63Waq\rkmqOEr23DT3khqZCMbVEaKSSZt2gEk9tu1Pv/U8kL/TttwwTs5zdgf5norM4VBFG\ruaqZ4YRk6BYlL/yPui3aouZZIoVwrMNZ3zMT17nZN8fgvAjncM3/AlcLZ7o+9uHV\rIIZuiGhqiCprmbEv3UDAoreN4azuJgyMS6/WSCMOXb1Fz7heQIts3ns5U1SEXWkG\rHF9I/fl8QTeJoWP63Mb4yzoh7F5gzYDObREr94bBTszQde5j8R3uHoslB3vQfQOR\rhwIDAQAB");
		String signature = null;
		
		try {
			java.security.PublicKey pubKey = generatePublicKey("RSA", publicKeyString);
			
			javax.crypto.Cipher ci = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
			ci.init(javax.crypto.Cipher.ENCRYPT_MODE, pubKey);
			// PKCS#1 padding limits input to the key's byte length minus 11 bytes; longer UTF-8
			// text makes doFinal fail.
			byte[] cipherData = ci.doFinal(plainText.getBytes("UTF-8"));
			// Base64.DEFAULT output wraps lines at 76 characters and ends with a newline.
			signature = new String(android.util.Base64.encode(cipherData,
					android.util.Base64.DEFAULT));
		} catch (Exception e) {}

		// Null when any step fails, including when plainText is null.
		return signature;
	}

}
