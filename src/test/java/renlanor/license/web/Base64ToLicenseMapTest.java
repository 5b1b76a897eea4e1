/*
 * Tests how LicenseServiceImpl.base64ToLicenseMap turns Base64 text into licenses keyed by IP
 * pattern. It also holds the block and encoding helpers that the other license tests reuse. A
 * block sits between BEGIN and END marker lines and carries key=value lines.
 */
package renlanor.license.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;

import renlanor.license.core.entity.License;
import renlanor.license.core.entity.RenlaNor9License;
import renlanor.license.core.generator.entity.SimpleLicenseInfo;

class Base64ToLicenseMapTest {

    private final LicenseServiceImpl service = new LicenseServiceImpl();

    /** Made-up values: base64 of plain ASCII text, which no step decrypts. */
    static final String MODULUS = "MDEyMzQ1Njc4OWFiY2RlZjAxMjM0NTY3ODlhYmNkZWY=";

    static final RenlaNor9License LICENSE = new RenlaNor9License("made-up", "bWFkZS11cCBsaWNlbnNlIHRleHQgMTIzNA==",
            "bWFkZS11cCBrZXk=", MODULUS, "ZmVkY2JhOTg3NjU0MzIxMA==");

    /**
     * Every field comes from LICENSE except hostNames, expireDate and ip, which vary per test.
     * hostNames takes one name or a comma-separated list, and expireDate takes a year/month/day
     * date with slashes.
     */
    static String block(String ip, String hostNames, String expireDate) {
        return "========== RENLANOR LICENSE BEGIN ==========\n"
                + "name=" + LICENSE.getName() + "\nlicense=" + LICENSE.getLicense() + "\nkey=" + LICENSE.getKey()
                + "\nmodulus=" + MODULUS + "\nexponent=" + LICENSE.getExponent() + "\n"
                + "hostNames=" + hostNames + "\nexpireDate=" + expireDate + "\nip=" + ip + "\n"
                + "========== RENLANOR LICENSE END ==========\n";
    }

    static String base64(String text) {
        return Base64.encodeBase64String(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void eachBlockBecomesALicenseKeyedByItsIp() {
        // Two blocks are concatenated in one encoded text, which gives one map entry per ip value.
        Map map = service.base64ToLicenseMap(base64(
                block("10.1.*.*", "web1", "2030/12/31") + block("*.*.*.*", "web1,web2", "2031/01/15")));

        assertThat(map).containsOnlyKeys("10.1.*.*", "*.*.*.*");
        License license = (License) map.get("10.1.*.*");
        assertThat(license.getName()).isEqualTo("made-up");
        assertThat(license.getModulus()).isEqualTo(MODULUS);
        SimpleLicenseInfo one = (SimpleLicenseInfo) license.getLicenseInfo();
        assertThat(one.getHostName()).isEqualTo("web1");
        assertThat(one.getHostNames()).isNull();
        // The block has no vendor line, so the service supplies this value itself.
        assertThat(one.getVendor()).isEqualTo("ACME");
        assertThat(one.getIpAddress()).isEqualTo("10.1.*.*");
        SimpleLicenseInfo two = (SimpleLicenseInfo) ((License) map.get("*.*.*.*")).getLicenseInfo();
        assertThat(two.getHostNames()).isEqualTo(Arrays.asList("web1", "web2"));
        assertThat(two.getHostName()).isNull();
    }

    @Test
    void laterBlockOfTheSameIpWins() {
        // Entries are keyed by ip, so the second block with the same key replaces the first.
        Map map = service.base64ToLicenseMap(base64(block("10.1.*.*", "old", "2030/12/31") + block("10.1.*.*", "new", "2030/12/31")));

        assertThat(((SimpleLicenseInfo) ((License) map.get("10.1.*.*")).getLicenseInfo()).getHostName()).isEqualTo("new");
    }

    @Test
    void noTextGivesNoLicenses() {
        // Null input yields an empty map, not null.
        assertThat(service.base64ToLicenseMap(null)).isEmpty();
    }

    @Test
    void badExpireDateFailsTheWholeText() {
        // The date does not fit the slash format. The error escapes instead of the block being
        // skipped, so no partial map is returned.
        assertThatThrownBy(() -> service.base64ToLicenseMap(base64(block("10.1.*.*", "web1", "31.12.2030"))))
                .isInstanceOf(RuntimeException.class);
    }
}
