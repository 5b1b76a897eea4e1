/*
 * Starts the application with license.persist=jpa and checks that the JPA store is the one
 * injected. Load, apply and verification by host address then run on it: the store is empty at
 * first, keeps only the last applied text, and that text fails at step 1.
 */
package renlanor.license.web;

import static org.assertj.core.api.Assertions.assertThat;
import static renlanor.license.web.Base64ToLicenseMapTest.base64;
import static renlanor.license.web.Base64ToLicenseMapTest.block;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import renlanor.license.core.entity.License;
import renlanor.license.core.entity.RenlaNorLicenseDetailInfo;
import renlanor.license.persist.LicensePersist;
import velmetec.Application;
import velmetec.license.persist.jpa.core.LicenseJpaPersist;

/**
 * Uses a separate H2 database, so rows written by other test classes do not show up here.
 */
@SpringBootTest(classes = Application.class, properties = { "license.persist=jpa", "spring.datasource.url=jdbc:h2:mem:jpa" })
class LicenseJpaStoreTest {

    @Autowired
    private LicenseService licenseService;

    @Autowired
    private LicensePersist licensePersist;

    @Test
    void loadAndApplyRunOnTheJpaStore() {
        assertThat(licensePersist).isInstanceOf(LicenseJpaPersist.class);
        Map empty = licenseService.load();
        // With nothing stored, load gives a null text and an empty list rather than failing.
        assertThat(empty.get("license")).isNull();
        assertThat((List) empty.get("licenses")).isEmpty();

        String second = base64(block("*.*.*.*", "web2", "2031/01/15"));
        licenseService.apply(base64(block("10.1.*.*", "web1", "2030/12/31")));
        licenseService.apply(second);

        Map loaded = licenseService.load();
        assertThat(loaded.get("license")).isEqualTo(second);
        List<License> licenses = (List<License>) loaded.get("licenses");
        assertThat(licenses).hasSize(1);
        assertThat(licenses.get(0).isValid()).isFalse();
        assertThat(licenses.get(0).getInfo().getIp()).isEqualTo("*.*.*.*");
        // The first detail info belongs to the only stored pattern, which fails at step 1 just
        // like the stored license.
        RenlaNorLicenseDetailInfo info = (RenlaNorLicenseDetailInfo) licenseService.getLicenseByHostAddress().getInfos().get(0);
        assertThat(info.getIp()).isEqualTo("*.*.*.*");
        assertThat(info.getStep()).isEqualTo(1);
    }
}
