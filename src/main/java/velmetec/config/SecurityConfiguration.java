/*
 * Wires two layers of access control. A filter chain lets the license servlet paths through and
 * demands HTTP Basic authentication everywhere else. A method security expression handler gives
 * @PreAuthorize rules an AdminSecurityExpressionRoot that holds the license.allow-ips list.
 */
package velmetec.config;

import java.util.List;

import org.aopalliance.intercept.MethodInvocation;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionOperations;
import org.springframework.security.config.Customizer;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.SecurityFilterChain;

/**
 * The licence servlets are open to the front end; the admin controllers take HTTP Basic and their
 * @PreAuthorize rules, with isRoleAdmin() and isAllowIp() from AdminSecurityExpressionRoot.
 */
@Configuration
@EnableMethodSecurity
public class SecurityConfiguration {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // Both servlet paths are matched before anyRequest, so they skip authentication. CSRF
        // checking is off, so authenticated POSTs need no token.
        http.authorizeHttpRequests(requests -> requests.antMatchers("/license", "/license.js").permitAll().anyRequest().authenticated())
                .httpBasic(Customizer.withDefaults())
                .csrf(csrf -> csrf.disable());
        return http.build();
    }

    /**
     * Static so it can be created before the configuration instance. Spring converts the
     * comma-separated property into the list.
     */
    @Bean
    static MethodSecurityExpressionHandler methodSecurityExpressionHandler(@Value("${license.allow-ips}") List<String> allowIps) {
        return new DefaultMethodSecurityExpressionHandler() {
            @Override
            protected MethodSecurityExpressionOperations createSecurityExpressionRoot(Authentication authentication, MethodInvocation invocation) {
                AdminSecurityExpressionRoot root = new AdminSecurityExpressionRoot(authentication, allowIps);
                // Lets expressions reach the target object of the secured call.
                root.setThis(invocation.getThis());
                // Copies the handler's permission evaluator, trust resolver, role hierarchy and
                // role prefix, which the default root creation would otherwise set, so hasRole and
                // the other standard checks behave as in a stock root.
                root.setPermissionEvaluator(getPermissionEvaluator());
                root.setTrustResolver(getTrustResolver());
                root.setRoleHierarchy(getRoleHierarchy());
                root.setDefaultRolePrefix(getDefaultRolePrefix());
                return root;
            }
        };
    }
}
