/*
 * Wraps JDK RSA primitives around public keys given as Base64 text or as raw X.509 bytes. verify
 * checks a SHA1withRSA signature. The encrypt and decrypt methods run PKCS#1 RSA over input of any
 * length by cutting it into pieces in doBlocks, with the piece size taken from blockSize.
 */
package com.velralio.framework.rsasupport;

import com.velralio.base.utils.encrypt.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具：公钥为 X.509 编码（Base64 文本或字节）
 */
public class RSACoder {
    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    public static PublicKey getPublicKey(byte[] encoded) throws Exception {
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static PublicKey getPublicKey(String base64Key) throws Exception {
        return getPublicKey(Base64.decode(base64Key));
    }

    /** 用公钥校验 data 的签名（签名为 Base64 文本） */
    public static boolean verify(byte[] data, String base64PublicKey, String base64Sign) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(getPublicKey(base64PublicKey));
        signature.update(data);
        return signature.verify(Base64.decode(base64Sign));
    }

    /** 用公钥解密（按密钥长度分块） */
    public static byte[] decryptByPublicKey(byte[] data, String base64PublicKey) throws Exception {
        PublicKey key = getPublicKey(base64PublicKey);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return doBlocks(cipher, data, blockSize(key));
    }

    /** 用公钥加密（按密钥长度减去填充分块） */
    public static byte[] encryptByPublicKey(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding takes at least 11 bytes, so with a 2048-bit key each plaintext chunk
        // is at most 256 - 11 = 245 bytes.
        return doBlocks(cipher, data, blockSize(key) - 11);
    }

    private static int blockSize(PublicKey key) {
        // Modulus bits divided by 8. A 2048-bit key gives 256, which is the size of each
        // ciphertext block, so decryption reads its input in 256-byte steps.
        return ((java.security.interfaces.RSAPublicKey) key).getModulus().bitLength() / 8;
    }

    private static byte[] doBlocks(Cipher cipher, byte[] data, int block) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Empty data skips the loop and returns an empty array. The last chunk may be shorter than
        // block.
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }
}
