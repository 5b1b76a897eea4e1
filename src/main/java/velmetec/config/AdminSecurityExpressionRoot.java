/*
 * Evaluation root for method security expressions, so rules can call isRoleAdmin() and isAllowIp()
 * alongside the standard functions. The handler in SecurityConfiguration creates it, passing in
 * the allowed address list and the invoked target. Spring fills the filter and return objects
 * while evaluating.
 */
package velmetec.config;

import java.util.List;

import org.springframework.security.access.expression.SecurityExpressionRoot;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.core.Authentication;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Method security expressions of the admin controllers: isRoleAdmin() and isAllowIp().
 */
public class AdminSecurityExpressionRoot extends SecurityExpressionRoot implements MethodSecurityExpressionOperations {

    private final List<String> allowIps;

    private Object filterObject;

    private Object returnObject;

    private Object target;

    public AdminSecurityExpressionRoot(Authentication authentication, List<String> allowIps) {
        super(authentication);
        this.allowIps = allowIps;
    }

    /**
     * The user has the role ADMIN.
     */
    public boolean isRoleAdmin() {
        // With the default role prefix that the handler copies in, this checks the authority
        // ROLE_ADMIN.
        return hasRole("ADMIN");
    }

    /**
     * The request comes from one of the addresses of the setting license.allow-ips.
     */
    public boolean isAllowIp() {
        // Reads the request bound to the current thread, so it fails outside a web request. The
        // match is exact string equality, with no wildcards and no address normalisation.
        String remoteAddr = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getRemoteAddr();
        return allowIps.contains(remoteAddr);
    }

    @Override
    public void setFilterObject(Object filterObject) {
        this.filterObject = filterObject;
    }

    @Override
    public Object getFilterObject() {
        return filterObject;
    }

    @Override
    public void setReturnObject(Object returnObject) {
        this.returnObject = returnObject;
    }

    @Override
    public Object getReturnObject() {
        return returnObject;
    }

    void setThis(Object target) {
        this.target = target;
    }

    @Override
    public Object getThis() {
        return target;
    }
}
