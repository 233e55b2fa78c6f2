/*
 * Provides AES encryption for request bodies. aesEncrypt first normalises the key through
 * fixKeyLength, which truncates or pads it with padWithZeros to exactly 16 characters. It then
 * encrypts the UTF-8 bytes in CBC mode with block padding and returns the ciphertext as Base64.
 * Each public method first gives an installed Robust patch the chance to supply the result.
 */
package com.velralio.framework.netmid.process;

import android.text.TextUtils;

import com.velralio.base.utils.encrypt.Base64;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class ProcessUtils {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final byte[] iv = { };
	
	/**
	 * AES 加密
	 */
	public static final String aesEncrypt(String value, String key) {
		// A patched implementation, if present, returns its result here and the local encryption
		// is skipped.
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { value, key }, null,
						changeQuickRedirect, true, 9068,
						new Class[] { String.class, String.class },
						String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		try {
			// The key is cut or padded to 16 characters, so with ASCII text getBytes yields 16
			// bytes (AES-128). A null or empty key makes fixKeyLength return null, and the
			// following getBytes call then throws into the catch below.
			key = fixKeyLength(key);
			byte[] raw = key.getBytes();
			//加密模式下的AES算法
			BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESFastEngine()));
			cipher.init(true, new ParametersWithIV(new KeyParameter(raw), iv));
			byte[] input = value.getBytes("utf-8");
			// getOutputSize gives an upper bound that includes padding. p1 + p2 is the count
			// actually written, so the copy trims any spare bytes. For example, a 20-byte input
			// produces 32 bytes of ciphertext.
			byte[] output = new byte[cipher.getOutputSize(input.length)];
			int p1 = cipher.processBytes(input, 0, input.length, output, 0);
			int p2 = cipher.doFinal(output, p1);
			byte[] encryptData = new byte[p1 + p2];
			System.arraycopy(output, 0, encryptData, 0, encryptData.length);
			return Base64.encode(encryptData);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null key or value, is printed and reported to the caller
			// only as a null result.
			return null;
		}
	}
	
	
	/**
	 * 固定key的长度
	 */
	public static String fixKeyLength(String key) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { key }, null, changeQuickRedirect,
						true, 9071,
						new Class[] { String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The length is counted in characters. For example, "abc" becomes "abc0000000000000", and
		// a 20-character key keeps its first 16 characters. Null or empty input falls through to
		// null.
		if (!TextUtils.isEmpty(key)) {
			if (key.length() == 16) {
				return key;
			} else if (key.length() > 16) {
				return key.subSequence(0, 16).toString();
			} else if (key.length() < 16) {
				key = padWithZeros(key);
				return key;
			}
		}
		return null;
	}

	private static String padWithZeros(String s) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { s }, null, changeQuickRedirect, true,
						9072, new Class[] { String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		// The padding is the character '0', not zero bytes, appended until the string reaches 16
		// characters.
		StringBuffer sb = new StringBuffer(s);
		int temp = 16 - s.length();
		for (int i = 0; i < temp; i++) {
			sb.append("0");
		}
		return sb.toString();

	}

}
