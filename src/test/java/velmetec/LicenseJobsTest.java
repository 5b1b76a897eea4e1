/*
 * Checks the public servlets and the access rules of the admin endpoints on the running
 * application. TestRestTemplate makes real HTTP calls, and MockMvc is used where the remote
 * address or the user must be set by hand. The in-memory admin has the ADMIN role that
 * isRoleAdmin() checks for.
 */
package velmetec;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.request.RequestPostProcessor;

@AutoConfigureMockMvc
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:jobs", "spring.security.user.name=admin",
        "spring.security.user.password=secret", "spring.security.user.roles=ADMIN" })
class LicenseJobsTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private MockMvc mvc;

    @Test
    void scriptTellsThatNoLicenseMatchesThisServerWithoutLogin() {
        String script = rest.getForObject("/license.js", String.class);

        // Nothing is stored in this database, so the script reports that no license was found.
        assertThat(script).startsWith("(function(Settings){var license=\"Invalid License\"")
                .contains("\"error\":\"License not found.\"", "lc-");
    }

    @Test
    void plainTextIsInvalidWithoutLicensePropertiesAndLogin() {
        // The plain servlet answers Invalid License for this name, without a login.
        assertThat(rest.getForObject("/license?name=x", String.class)).isEqualTo("Invalid License");
    }

    @Test
    void loadAnswersStoredTextAndLicenses() {
        Map body = rest.withBasicAuth("admin", "secret").getForObject("/license/load.do", Map.class);

        // The body holds only the stored text and the license list.
        assertThat(body).containsOnlyKeys("license", "licenses");
    }

    @Test
    void loadNeedsAnAdminFromAnAllowedAddress() throws Exception {
        for (String load : new String[] { "GET /license/load.do", "POST /renlanor-license/license/load" }) {
            mvc.perform(request(load)).andExpect(status().isUnauthorized());
            mvc.perform(request(load).with(user("clerk").roles("USER"))).andExpect(status().isForbidden());
            mvc.perform(request(load).with(httpBasic("admin", "secret")).with(from("198.51.100.7"))).andExpect(status().isForbidden());
            mvc.perform(request(load).with(httpBasic("admin", "secret")).with(from("127.0.0.1")))
                    .andExpect(status().isOk()).andExpect(jsonPath("$.licenses").isArray());
        }
    }

    // Splits a string such as GET /license/load.do into its HTTP method and its path.
    private static MockHttpServletRequestBuilder request(String methodAndPath) {
        String[] parts = methodAndPath.split(" ");
        return MockMvcRequestBuilders.request(HttpMethod.valueOf(parts[0]), parts[1]);
    }

    // Overrides the remote address that isAllowIp reads. Without it, MockMvc uses 127.0.0.1.
    private static RequestPostProcessor from(String remoteAddr) {
        return request -> {
            request.setRemoteAddr(remoteAddr);
            return request;
        };
    }

    @Test
    void applyNeedsAnAdmin() throws Exception {
        // The empty JSON body is never processed. The admin rule stops the USER call with 403, and
        // the filter chain stops the call without credentials with 401.
        mvc.perform(post("/renlanor-license/license/apply").contentType("application/json").content("{}")
                .with(user("clerk").roles("USER"))).andExpect(status().isForbidden());
        mvc.perform(post("/license/apply.do").contentType("application/json").content("{}"))
                .andExpect(status().isUnauthorized());
    }
}
