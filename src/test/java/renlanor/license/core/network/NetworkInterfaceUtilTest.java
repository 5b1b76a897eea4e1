/*
 * Tests four things: matching of dotted address patterns against host addresses, ordering of
 * patterns by specificity, filtering of this machine's addresses, and the text the main helpers
 * print.
 */
package renlanor.license.core.network;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import renlanor.license.core.servlet.LicenseServlet;
import renlanor.license.web.LicenseServiceImpl;

class NetworkInterfaceUtilTest {

    /**
     * A pattern matches when any listed address agrees with it in every segment, and a star agrees
     * with anything.
     */
    private final AvailableHostAddressPredicate predicate =
            new AvailableHostAddressPredicate(Arrays.asList("10.1.2.3", "172.16.0.9"));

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

        // The patterns have 0, 2, 2, 3 and 4 stars, and the tie between 10.2 and 10.1 is broken in
        // descending text order.
        assertThat(patterns).containsExactly("10.1.2.3", "10.2.*.*", "10.1.*.*", "10.*.*.*", "*.*.*.*");
    }

    @Test
    void availableHostAddressesKeepMatchingPatternsMostSpecificFirst() {
        List hosts = NetworkInterfaceUtil.getHostAddress();
        String host = (String) hosts.get(0);
        String[] parts = host.split("\\.");
        // Picks a first segment that differs from that of this host's first address, so this
        // pattern is expected to drop out of the result.
        String unmatched = parts[0].equals("1") ? "2.*.*.*" : "1.*.*.*";

        List available = NetworkInterfaceUtil.getAvailableHostAddress(
                Arrays.asList("*.*.*.*", unmatched, parts[0] + "." + parts[1] + ".*.*", host));

        assertThat(available).containsExactly(host, parts[0] + "." + parts[1] + ".*.*", "*.*.*.*");
    }

    @Test
    void mainHelpersPrintThisHostsAddresses() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures everything the three mains print, and the finally block restores System.out
        // even when one of them throws.
        System.setOut(new PrintStream(printed, true));
        try {
            NetworkInterfaceUtil.main(new String[0]);
            LicenseServlet.main(new String[0]);
            LicenseServiceImpl.main(new String[0]);
        } finally {
            System.setOut(out);
        }

        List hosts = NetworkInterfaceUtil.getHostAddress();
        String[] lines = printed.toString().split("\\R");
        assertThat(lines[0]).isEqualTo(hosts.toString());
        assertThat(lines).contains((String) hosts.get(0));
        assertThat(lines[lines.length - 1]).startsWith("[").endsWith("]");
    }
}
