/*
 * Lists this machine's non-loopback IPv4 addresses and narrows a list of address patterns to those
 * that match one of them. getAvailableHostAddress gathers the addresses, keeps each pattern that
 * AvailableHostAddressPredicate accepts, and sorts the survivors with
 * WildcardSpecificityComparator so that patterns with fewer wildcards come first.
 */
package renlanor.license.core.network;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class NetworkInterfaceUtil {
	/**
	 * Walks every interface and each of its addresses and returns their text forms; a
	 * SocketException from the enumeration is rethrown unchecked.
	 */
	public static List getHostAddress() {
		List list = Lists.newArrayList();
		Enumeration networkInterfaces;
		try {
			networkInterfaces = NetworkInterface.getNetworkInterfaces();

			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
				Enumeration inetAddresses = networkInterface.getInetAddresses();

				while (inetAddresses.hasMoreElements()) {
					InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						list.add(inetAddress.getHostAddress());
					}
				}
			}
		} catch (SocketException e) {
			throw sneakyThrow(e);
		}

		return list;
	}

	public static List getAvailableHostAddress(List patterns) {
		List hostAddresses = getHostAddress();
		// Collections2.filter returns a Collection rather than a List, so the result is copied
		// into a list before it can be sorted.
		List avaliables = Lists.newArrayList(Collections2.filter(patterns,
				(new AvailableHostAddressPredicate(hostAddresses))));
		Collections.sort(avaliables, new WildcardSpecificityComparator());

		return avaliables;
	}

	public static void main(String[] args) {
		List hosts = getHostAddress();
		System.out.println(hosts);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
