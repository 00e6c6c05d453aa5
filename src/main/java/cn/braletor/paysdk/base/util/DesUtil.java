/*
 * Decrypts a hex-encoded DES ciphertext into a String. decrypt turns the hex text into bytes with
 * hexToBytes, builds a DES key from the key string's bytes, runs the cipher in decrypt mode
 * through desDecrypt, and decodes the plaintext with the platform default charset. Every JCE
 * failure, such as a bad key or padding, propagates to the caller as a checked exception.
 */
package cn.braletor.paysdk.base.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密工具类
 *
 */
public class DesUtil {

	/**
	 * 自定义解密
	 * 
	 * @param data
	 * @param key
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String decrypt(String data, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		
		// Both the hex text and the key are encoded with the platform default charset before use.
		byte[] temp =  desDecrypt(hexToBytes(data.getBytes()),key.getBytes());
		return new String(temp);
	}

	/**
	 * DES算法，解密
	 * 
	 * @param data
	 *            待解密数据
	 * @param key
	 *            解密私钥，长度不能够小于8位
	 * @return 解密后的字节数组
	 */
	private static byte[] desDecrypt(byte[] data, byte[]key) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();

		// 从原始密匙数据创建DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(key);

		// 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		// DESKeySpec uses the first 8 key bytes and throws InvalidKeyException when fewer are
		// given.
		SecretKey securekey = keyFactory.generateSecret(dks);

		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance("DES");

		// 用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

		// 直接将如密字节数组转换成原文
		return cipher.doFinal(data);
	}

	/**
	 * 十六进制字符串转字节数组
	 */
	private static  byte[] hexToBytes(byte[] data) {
		// Each byte needs two hex characters, so input of odd length cannot be split into pairs.
		if (data.length % 2 != 0) {
			throw new IllegalArgumentException("长度不是偶数");
		}
		byte[] b = new byte[data.length / 2];
		for (int i = 0; i < data.length; i += 2) {
			String item = new String(data, i, 2);
			// Pairs parse as unsigned values in base 16 and the cast wraps them, so "0aff" becomes
			// {10, -1}.
			b[i / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b;
	}

}
