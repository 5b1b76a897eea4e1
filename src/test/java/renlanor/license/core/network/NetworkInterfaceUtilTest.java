package renlanor.license.core.network;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class NetworkInterfaceUtilTest {

    private final NetworkInterfaceUtil$AvailableHostAddressPredicate predicate =
            new NetworkInterfaceUtil$AvailableHostAddressPredicate(Arrays.asList("10.1.2.3", "172.16.0.9"));

    @Test
    void patternMatchesAnAddressSegmentBySegment() {
        assertThat(predicate.apply("10.1.2.3")).isTrue();
        assertThat(predicate.apply("10.1.*.*")).isTrue();
        assertThat(predicate.apply("*.16.0.9")).isTrue();
        assertThat(predicate.apply("10.2.*.*")).isFalse();
        assertThat(predicate.apply("10.1.2.4")).isFalse();
    }

    @Test
    void fewerWildcardsComeFirstAndTiesInReverseOrder() {
        List patterns = Arrays.asList("*.*.*.*", "10.1.*.*", "10.*.*.*", "10.2.*.*", "10.1.2.3");

        patterns.sort(new WildcardSpecificityComparator());

        assertThat(patterns).containsExactly("10.1.2.3", "10.2.*.*", "10.1.*.*", "10.*.*.*", "*.*.*.*");
    }

    @Test
    void availableHostAddressesKeepMatchingPatternsMostSpecificFirst() {
        List hosts = NetworkInterfaceUtil.getHostAddress();
        String host = (String) hosts.get(0);
        String[] parts = host.split("\\.");
        String unmatched = parts[0].equals("1") ? "2.*.*.*" : "1.*.*.*";

        List available = NetworkInterfaceUtil.getAvailableHostAddress(
                Arrays.asList("*.*.*.*", unmatched, parts[0] + "." + parts[1] + ".*.*", host));

        assertThat(available).containsExactly(host, parts[0] + "." + parts[1] + ".*.*", "*.*.*.*");
    }
}
