/*
 * Contract for loading, applying and verifying the license, checking whether it exists and
 * fetching it by host address.
 */
package renlanor.license.web;

import java.util.Map;

import renlanor.license.core.entity.RenlaNorLicense;

public interface LicenseService
{
  Map load();
  
  void apply(String license);
  
  void verify();
  
  boolean exists();
  
  boolean exists(String sysAttrId);
  
  RenlaNorLicense getLicenseByHostAddress();
  
  void setDebug(boolean debug);
}
