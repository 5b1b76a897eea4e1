/*
 * Boots a Spring application whose component scan covers only the license web, config and admin
 * web packages. The beans that scan does not create are added here: one license store, picked by
 * the license.persist property, and the two license servlets. The two store beans exclude each
 * other by property value, and the servlets are mapped to fixed paths.
 */
package velmetec;

import java.util.Collections;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;

import renlanor.license.persist.LicensePersist;
import renlanor.license.servlet.RenlaNor7LicenseServlet;
import renlanor.license.servlet.RenlaNor9LicenseServlet;
import velmetec.config.LicenseJpaConfiguration;
import velmetec.license.persist.jpa.core.LicenseJpaPersist;
import velmetec.license.persist.mybatis.core.LicenseMapperPersist;

/**
 * Starts the back end: the license service, its two admin controllers, the license servlets and the
 * license store chosen by license.persist (mybatis or jpa).
 */
@SpringBootApplication(scanBasePackages = { "renlanor.license.web", "velmetec.config", "velmetec.license.web" })
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    // Chosen when license.persist is mybatis or absent. Any value other than mybatis or jpa leaves
    // no store bean at all.
    @Bean("licenseMapperPersist")
    @ConditionalOnProperty(name = "license.persist", havingValue = "mybatis", matchIfMissing = true)
    public LicensePersist licenseMapperPersist() {
        return new LicenseMapperPersist();
    }

    @Bean(LicenseJpaConfiguration.JPA_PERSIST_NAME)
    @ConditionalOnProperty(name = "license.persist", havingValue = "jpa")
    public LicensePersist licenseJpaPersist() {
        return new LicenseJpaPersist();
    }

    @Bean
    public ServletRegistrationBean<RenlaNor9LicenseServlet> renlaNor9LicenseServlet() {
        return new ServletRegistrationBean<>(new RenlaNor9LicenseServlet(), "/license.js");
    }

    @Bean
    public ServletRegistrationBean<RenlaNor7LicenseServlet> renlaNor7LicenseServlet() {
        // Only the /license servlet gets an init parameter, which names license.properties as its
        // propertyLocation.
        ServletRegistrationBean<RenlaNor7LicenseServlet> registration = new ServletRegistrationBean<>(new RenlaNor7LicenseServlet(), "/license");
        registration.setInitParameters(Collections.singletonMap("propertyLocation", "license.properties"));
        return registration;
    }
}
