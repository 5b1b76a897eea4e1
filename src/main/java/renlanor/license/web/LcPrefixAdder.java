/*
 * Guava function that prepends "lc-" to a string, turning an address into the key of its stored
 * per-address license record.
 */
package renlanor.license.web;

import com.google.common.base.Function;

final class LcPrefixAdder implements Function {
    
    private LicenseServiceImpl service;
    
    LcPrefixAdder(LicenseServiceImpl service) {
       this.service = service;
    }

    @Override
    public final Object apply(Object input) {
        String ip = (String) input;
        return "lc-" + ip;
    }
}
