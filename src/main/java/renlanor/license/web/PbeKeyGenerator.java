/*
 * Derives an AES key from the password and salt kept by PasswordKeyGenerator, using PBKDF2 with
 * HMAC-SHA1, and returns the raw derived bytes as an AES key.
 */
package renlanor.license.web;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class PbeKeyGenerator extends PasswordKeyGenerator {

  private LicenseServiceImpl service;

  public PbeKeyGenerator(LicenseServiceImpl service, String password, String salt) {
    super(service, password, salt);
    this.service = service;
  }

  /** ===========================================================================================
   * Derives a 128-bit AES key from the password and salt with PBKDF2.
   *
   * @return the AES key
   */
  @Override
  public final Key generate() {
    SecretKey tmp = null;
    try {
      SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
      // Runs 4 iterations and asks for a 128-bit key. The salt is turned into bytes with the
      // platform default charset.
      KeySpec spec = new PBEKeySpec(this.password.toCharArray(), this.salt.getBytes(), 4, 128);
      tmp = factory.generateSecret(spec);
    } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    // The derived bytes are wrapped again under the "AES" algorithm name, so cipher code gets an
    // AES key and not a PBKDF2 secret.
    return new SecretKeySpec(tmp.getEncoded(), "AES");
  }
}
