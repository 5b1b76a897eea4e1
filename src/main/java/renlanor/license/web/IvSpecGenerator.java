/*
 * Turns a seed string into a 16-byte initialization vector. The seed is padded to at least 16
 * characters, its bytes are written as hex, the first 32 hex digits are kept and those digits are
 * decoded back into bytes. The seed is fixed by the constructor, so every call to generate gives
 * the same IV.
 */
package renlanor.license.web;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import renlanor.license.core.security.AlgorithmParameterSpecGenerator;

final class IvSpecGenerator implements AlgorithmParameterSpecGenerator {

  private String seed;
  private LicenseServiceImpl service;

  public IvSpecGenerator(LicenseServiceImpl service, String seed) {
    this.service = service;
    this.seed = seed;
  }

  /** ===========================================================================================
   * Builds a 16-byte IV from the seed, padding short seeds with fixed characters.
   *
   * @return the IV, or null if the hex form cannot be decoded
   */
  @Override
  public final AlgorithmParameterSpec generate() {

    String seed = this.seed;
    // Short seeds are padded with leading characters from a fixed 16-character string until they
    // are 16 long. For example, "abc" has length 3, so subLen is 13 and the first 13 pad
    // characters are appended.
    if (seed.length() < 16) {
      int subLen = 16 - seed.length();
      String ef = "~!@#$%^&*()_+{}|".substring(0, subLen);
      seed = seed + ef;
    }

    // For printable ASCII characters each byte gives two hex digits, so the first 32 digits cover
    // the first 16 bytes. Longer seeds are cut off here.
    String hexSeed = toHex(seed).substring(0, 32);

    try {
      return new IvParameterSpec(Hex.decodeHex(hexSeed.toCharArray()));
    } catch (DecoderException e) {
      e.printStackTrace();
    }

    return null;
  }

  private static String toHex(String arg) {
    // getBytes uses the platform default charset.
    byte[] bytes = arg.getBytes();
    StringBuilder digest = new StringBuilder();

    for (int i = 0; i < bytes.length; i++) {
      int b = bytes[i];
      digest.append(Integer.toHexString(0xFF & b));
    }

    return digest.toString();
  }
}
