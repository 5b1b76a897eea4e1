/*
 * Builds an RSA public key from a modulus and an exponent given in hex. Both are parsed into
 * BigIntegers in the constructor. Each generate call gets an RSA KeyFactory and turns the pair
 * into a public key through an RSAPublicKeySpec.
 */
package renlanor.license.web;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import renlanor.license.core.security.RSAKeyGenerator;

final class RsaPublicKeyGenerator implements RSAKeyGenerator {

  private BigInteger modulus;
  private BigInteger exponent;
  private KeyFactory keyFactory;

  private LicenseServiceImpl service;

  public RsaPublicKeyGenerator(LicenseServiceImpl service, String modulus, String exponent) {
    this.service = service;
    // Radix 16 parsing throws NumberFormatException on input that is not hex, so bad values fail
    // here, during construction.
    this.modulus = new BigInteger(modulus,16);
    this.exponent = new BigInteger(exponent,16);
  }

  /** ===========================================================================================
   * Builds an RSA public key from the hex modulus and exponent.
   *
   * @return the public key, or null if the key spec is invalid
   */
  @Override
  public final Key generate() {
    try {
      // The factory is looked up again on every call and stored in the field.
      keyFactory = KeyFactory.getInstance("RSA");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    try {
      RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
      return keyFactory.generatePublic(keySpec);
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    }

    // Reached only when the factory rejects the key spec.
    return null;
  }
}
