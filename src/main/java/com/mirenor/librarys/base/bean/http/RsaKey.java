/*
 * Holds the parts of an RSA key as plain strings: modulus, public exponent, encoded form,
 * algorithm and format. Nothing here parses or checks them, so callers must convert them before
 * use.
 */
package com.mirenor.librarys.base.bean.http;

import lombok.Data;

@Data
public class RsaKey {

    private String modulus;
    private String publicExponent;
    private String encoded;
    private String algorithm;
    private String format;

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setEncoded(String encoded) {
        this.encoded = encoded;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public void setPublicExponent(String publicExponent) {
        this.publicExponent = publicExponent;
    }
}
