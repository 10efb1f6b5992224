/*
 * Encrypts a UTF-8 string with an RSA public key built from decimal modulus and exponent strings
 * and returns Base64 text; every failure is thrown to the caller.
 */
package com.mirenor.librarys.base.utils;

import android.util.Base64;

import com.mirenor.librarys.base.bean.http.RsaKey;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密，结果以Base64返回
 */
public class EncryptUtil {

    public static String getRsaEncryptString(String data,RsaKey rsaKey) throws Exception{

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        BigInteger biMod = new BigInteger(rsaKey.getModulus(),10);

        BigInteger biExp = new BigInteger(rsaKey.getPublicExponent(),10);

        PublicKey publicKey = keyFactory.generatePublic(new RSAPublicKeySpec(biMod,biExp));

        // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, for example 117
        // bytes for a 1024-bit key; longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");


        cipher.init(Cipher.ENCRYPT_MODE,publicKey);

        byte[] cipherBytes = cipher.doFinal(data.getBytes("utf-8"));

        // DEFAULT inserts a newline every 76 characters, unlike the NO_WRAP used in Base64Utils.
        return Base64.encodeToString(cipherBytes, Base64.DEFAULT);
    }
}
