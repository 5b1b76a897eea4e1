package velmetec;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:jobs", "spring.security.user.password=secret" })
class LicenseJobsTest {

    @Autowired
    private TestRestTemplate rest;

    private TestRestTemplate admin() {
        return rest.withBasicAuth("user", "secret");
    }

    @Test
    void scriptTellsThatNoLicenseMatchesThisServer() {
        String script = admin().getForObject("/license.js", String.class);

        assertThat(script).startsWith("(function(Settings){var license=\"Invalid License\"")
                .contains("\"error\":\"License not found.\"", "lc-");
    }

    @Test
    void plainTextIsInvalidWithoutLicenseProperties() {
        assertThat(admin().getForObject("/license?name=x", String.class)).isEqualTo("Invalid License");
    }

    @Test
    void loadAnswersStoredTextAndLicenses() {
        Map body = admin().getForObject("/license/load.do", Map.class);

        assertThat(body).containsOnlyKeys("license", "licenses");
    }
}
