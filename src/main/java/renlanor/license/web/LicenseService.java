package renlanor.license.web;

import java.util.Map;

import renlanor.license.core.entity.RenlaNorLicense;

/**
 * License operations used by the controller and the servlet.
 */
public abstract interface LicenseService
{
  public abstract Map load();
  
  public abstract void apply(String paramString);
  
  public abstract void verify();
  
  public abstract boolean exists();
  
  public abstract boolean exists(String paramString);
  
  /**
   * Returns the license for this host, which the servlet treats as possibly null.
   */
  public abstract RenlaNorLicense getLicenseByHostAddress();
  
  public abstract void setDebug(boolean paramBoolean);
}
