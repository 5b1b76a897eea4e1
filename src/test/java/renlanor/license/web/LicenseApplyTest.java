/*
 * Runs the whole application on a random port and drives it over HTTP. Two licenses are applied,
 * one through the old admin endpoint and one through the new. Load and the public script then show
 * that only the last text is kept and that its verification failed at step 1 with the address
 * hint.
 */
package renlanor.license.web;

import static org.assertj.core.api.Assertions.assertThat;
import static renlanor.license.web.Base64ToLicenseMapTest.base64;
import static renlanor.license.web.Base64ToLicenseMapTest.block;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;

import velmetec.Application;

/**
 * Each test class names its own in-memory H2 database. The in-memory user has role ADMIN, and the
 * test client connects from the local address.
 */
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:apply", "spring.security.user.name=admin",
        "spring.security.user.password=secret", "spring.security.user.roles=ADMIN" })
class LicenseApplyTest {

    private static final String ADDRESS_HINT = "허가되지 않은 아이피 주소";

    @Autowired
    private TestRestTemplate rest;

    @Test
    void appliedLicenseThatFailsIsStoredWithItsStepCauseAndHint() {
        TestRestTemplate admin = rest.withBasicAuth("admin", "secret");
        String first = base64(block("10.1.*.*", "web1", "2030/12/31"));
        String second = base64(block("*.*.*.*", "web1,web2", "2030/12/31"));

        assertThat(admin.postForEntity("/license/apply.do", Collections.singletonMap("license", first), Void.class).getStatusCode())
                .isEqualTo(HttpStatus.OK);
        assertThat(admin.postForEntity("/renlanor-license/license/apply", Collections.singletonMap("license", second), Void.class)
                .getStatusCode()).isEqualTo(HttpStatus.OK);

        Map body = admin.postForObject("/renlanor-license/license/load", null, Map.class);
        assertThat(body.get("license")).isEqualTo(second);
        List<Map> licenses = (List<Map>) body.get("licenses");
        // Applying replaces the stored text, so only the second license, for *.*.*.*, is listed.
        assertThat(licenses).hasSize(1);
        assertThat(licenses.get(0).get("valid")).isEqualTo(false);
        Map info = (Map) licenses.get(0).get("info");
        assertThat(info.get("ip")).isEqualTo("*.*.*.*");
        assertThat(info.get("step")).isEqualTo(1);
        // Step 1 cannot decrypt the modulus. The cause's message and the suggestion derived from
        // it are stored with the license.
        assertThat((String) info.get("error")).startsWith("Given final block not properly padded");
        assertThat((List<String>) info.get("messages")).anyMatch(message -> message.startsWith(ADDRESS_HINT));
        assertThat((Map) licenses.get(0).get("licenseInfo")).containsEntry("hostNames", List.of("web1", "web2"));

        // The script needs no login and embeds both the failure details and the hint.
        assertThat(rest.getForObject("/license.js", String.class)).startsWith("(function(Settings){var license=\"Invalid License\"")
                .contains("\"ip\":\"*.*.*.*\",\"step\":1", ADDRESS_HINT);
    }
}
