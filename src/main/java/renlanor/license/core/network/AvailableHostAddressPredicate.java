/*
 * Tests whether a dotted address pattern fits at least one of the host addresses given at
 * construction, where a "*" part matches any value; NetworkInterfaceUtil uses it to filter
 * patterns.
 */
package renlanor.license.core.network;

import com.google.common.base.Predicate;

import java.util.List;

public class AvailableHostAddressPredicate implements Predicate<String> {
	private List hostAddresses;

	public AvailableHostAddressPredicate(List hostAddresses) {
		this.hostAddresses = hostAddresses;
	}

	@Override
	public boolean apply(String input) {
		for (int i = 0; i < this.hostAddresses.size(); ++i) {
			String ipAddress = (String) this.hostAddresses.get(i);
			if (input.equals(ipAddress)) {
				return true;
			}

			if (this.available(input, ipAddress)) {
				return true;
			}
		}

		return false;
	}

	protected boolean available(String matchThis, String against) {
		String[] dcs = matchThis.split("\\.");
		String[] ips = against.split("\\.");
		boolean available = true;

		for (int j = 0; j < dcs.length; ++j) {
			String dc = dcs[j];
			if (!dc.equals(ips[j]) && !"*".equals(dc)) {
				available = false;
				break;
			}
		}

		return available;
	}
}
