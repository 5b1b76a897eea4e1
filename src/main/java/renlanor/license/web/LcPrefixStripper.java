/*
 * Guava function that drops the first three characters of a string, so "lc-" record keys become
 * plain addresses again.
 */
package renlanor.license.web;

import com.google.common.base.Function;

final class LcPrefixStripper implements Function {
    
    private LicenseServiceImpl service;
    
    LcPrefixStripper(LicenseServiceImpl service) {
        this.service = service;
     }

    @Override
    public final Object apply(Object input) {
        String ip = (String) input;
        return ip.substring(3);
     }
}
