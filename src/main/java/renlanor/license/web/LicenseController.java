/*
 * Exposes the license service over HTTP: load.do returns the stored license data as a response
 * body, and a POST to apply.do passes the request's license field to the service.
 */
package renlanor.license.web;

import java.util.Map;

import javax.inject.Inject;

import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Every handler sits behind this expression, so a call needs authentication plus passing both the
 * isRoleAdmin and isAllowIp checks.
 */
@PreAuthorize("isAuthenticated() and isRoleAdmin() and isAllowIp()")
@RequestMapping({"**/license/**/"})
@Controller
public class LicenseController
{
  @Inject
  private LicenseService licenseService;
  
  @RequestMapping({"load.do"})
  public @ResponseBody Map load()
  {
    return this.licenseService.load();
  }
  
  @ResponseStatus(HttpStatus.OK)
  @RequestMapping(value={"apply.do"}, method=RequestMethod.POST)
  public void apply(@RequestBody Map params)
  {
    // A missing license key passes null to apply; a non-string value fails the cast.
    this.licenseService.apply((String)params.get("license"));
  }
  
  public void upload() {}
}
