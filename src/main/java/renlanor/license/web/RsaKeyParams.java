/*
 * Holds an RSA public key's modulus and exponent as hex strings, exactly as they were given, with
 * no parsing or checking.
 */
package renlanor.license.web;

final class RsaKeyParams {

  private String hexModulus;
  private String hexExponent;

  private LicenseServiceImpl service;

  public RsaKeyParams(LicenseServiceImpl service, String hexModulus, String hexExponent) {
    this.service = service;
    this.hexModulus = hexModulus;
    this.hexExponent = hexExponent;
  }

  public final String getHexModulus() {
    return hexModulus;
  }

  public final String getHexExponent() {
    return hexExponent;
  }
}
