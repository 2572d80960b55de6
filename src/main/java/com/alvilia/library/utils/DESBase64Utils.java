/*
 * Encrypts and decrypts strings with DES under the class's fixed key, carrying the ciphertext as
 * Base64 text. encodeInfo turns the UTF-8 bytes into ciphertext and then into Base64 through
 * Base64Utils. decodeInfo reverses those steps, so a string decodes only with the key and
 * algorithm it was encoded with. On failure, encoding returns an empty string while decoding
 * throws IllegalArgumentException.
 */
package com.alvilia.library.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESBase64Utils {

    public static final String ENCODING = "UTF-8";//编码的主要原因是，中文字符的编码
    /**
     * A bare algorithm name leaves mode and padding to the provider default, which must be the
     * same on both ends.
     */
    public static final String DES = "DES";//秘钥长度必须是8个字符
    public static final String KEY = "CHANGEME"; //秘钥

    public static String encodeInfo(String src) {
        String encodeInfo = "";
        try {
            // A null src throws inside the try block, so the result stays an empty string.
            byte[] encryptData = encrypt(src.getBytes(ENCODING), KEY.getBytes(ENCODING));
            encodeInfo = Base64Utils.encodeBase64(encryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeInfo;
    }

    public static String decodeInfo(String src) {
        // Base64 decoding runs outside the try, so malformed input throws the decoder's
        // IllegalArgumentException directly.
        byte[] bytes = Base64Utils.decodeBase64(src);
        String decodeInfo = "";
        try {
            byte[] decryptData = decrypt(bytes, KEY.getBytes(ENCODING));
            decodeInfo = new String(decryptData, ENCODING);
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to decode data", e);
        }
        return decodeInfo;
    }

    /**
     * 对指定数据进行加密操作
     *
     * @param data ：待加密数据
     * @param key  ：加密秘钥
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {

        // 创建安全的随机数字生成器
        SecureRandom sr = new SecureRandom();

        // 通过加密秘钥来创建security key
        DESKeySpec dks = new DESKeySpec(key);

        // 使用DES创建key
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        // DESKeySpec uses only the first 8 key bytes and throws on fewer.
        SecretKey secretKey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);

        return cipher.doFinal(data);
    }

    /**
     * 对指定数据进行加密解操作
     *
     * @param data ：待解密数据
     * @param key  ：加密秘钥
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        // 创建安全的随机数字生成器
        SecureRandom sr = new SecureRandom();
        // 通过加密秘钥来创建security key
        DESKeySpec dks = new DESKeySpec(key);
        // 使用DES创建key
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey secretKey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
        // doFinal checks and strips padding, so a wrong key or corrupted data usually fails here
        // with BadPaddingException.
        return cipher.doFinal(data);
    }


}
