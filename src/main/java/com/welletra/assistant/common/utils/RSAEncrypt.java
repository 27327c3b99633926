package com.welletra.assistant.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 1024-bit RSA with PKCS#1 padding, used for the login key exchange. Keys travel as Base64 without
 * line breaks: the public key in its X.509 encoding, the private key in PKCS#8.
 */
public class RSAEncrypt {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_SIZE = 1024;
    private static final String PUBLIC_KEY_HEADER = "-----BEGIN PUBLIC KEY-----";
    private static final String PUBLIC_KEY_FOOTER = "-----END PUBLIC KEY-----";

    /**
     * Makes a new key pair. Key 0 is the public key, key 1 the private key.
     */
    public static Map<Integer, String> genKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
        generator.initialize(KEY_SIZE);
        KeyPair keyPair = generator.generateKeyPair();
        Map<Integer, String> keyMap = new HashMap<>();
        keyMap.put(0, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
        keyMap.put(1, Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP));
        return keyMap;
    }

    /**
     * Encrypts UTF-8 text (at most 117 bytes with a 1024-bit key) with a Base64 public key and
     * returns the ciphertext as Base64.
     */
    public static String encrypt(String str, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Decrypts Base64 ciphertext with a Base64 private key and returns the UTF-8 text.
     */
    public static String decrypt(String str, String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decrypted = cipher.doFinal(Base64.decode(str, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * Wraps a bare Base64 public key in PEM form: header, the key in 64-character lines, footer.
     */
    public static String getFullPublicKey(String pureKey) {
        StringBuilder sb = new StringBuilder(PUBLIC_KEY_HEADER).append("\n");
        for (int i = 0; i < pureKey.length(); i += 64) {
            if (i > 0) {
                sb.append("\n");
            }
            sb.append(pureKey, i, Math.min(i + 64, pureKey.length()));
        }
        sb.append("\n").append(PUBLIC_KEY_FOOTER);
        return sb.toString();
    }

    /**
     * The reverse of getFullPublicKey: drops header, footer and all whitespace, leaving the Base64
     * body.
     */
    public static String getPurePublicKey(String fullKey) {
        return fullKey.replace(PUBLIC_KEY_HEADER, "")
                .replace(PUBLIC_KEY_FOOTER, "")
                .replaceAll("\\s", "");
    }
}
