/*
 * Exposes license load and apply as POST endpoints under a wildcard path prefix, delegating the
 * work to LicenseService. The class-level PreAuthorize expression applies to every request mapping
 * in the class.
 */
package velmetec.license.web;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import renlanor.license.web.LicenseService;

@PreAuthorize("isAuthenticated() and isRoleAdmin() and isAllowIp()")
@RequestMapping(value = { "**/renlanor-license/**/" })
@RestController
public class LicenseRestController {

	@Autowired
	private LicenseService licenseService;

    @PostMapping("license/load")
	public Map load() {
		return  licenseService.load();
	}

    // A void handler with this status sends 200 and an empty body.
    @ResponseStatus(HttpStatus.OK)
	@PostMapping("license/apply")
	public void apply(@RequestBody Map params) {
		
		 // A missing "license" key passes null, and a non-string value throws ClassCastException.
		 licenseService.apply((String) params.get("license"));
		
	}
    
    public void upload() {
    	
    }

}
