/*
 * Holds the password, salt and seed that LicenseServiceImpl.step3 takes to decrypt a license. The
 * values are fixed at construction and are only read afterwards.
 */
package renlanor.license.web;

final class AesKeyParams {

  private String password;
  private String salt;
  private String seed;

  private LicenseServiceImpl service;

  public AesKeyParams(LicenseServiceImpl service, String password, String salt, String seed) {
    this.service = service;
    this.password = password;
    this.salt = salt;
    this.seed = seed;
  }

  public final String getPassword() {
    return password;
  }

  public final String getSalt() {
    return salt;
  }

  public final String getSeed() {
    return seed;
  }
}
