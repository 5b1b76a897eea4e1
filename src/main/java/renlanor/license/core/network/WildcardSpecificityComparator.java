/*
 * Orders address patterns by how many "*" parts they hold, fewest first, so "10.0.0.*" sorts ahead
 * of "10.0.*.*"; patterns with equal counts sort in reverse string order.
 */
package renlanor.license.core.network;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WildcardSpecificityComparator implements Comparator {
	private Pattern wildcardPattern = Pattern.compile("\\*");

	private int countWildcards(String pattern) {
		int count = 0;

		Matcher matcher;
		for (matcher = this.wildcardPattern.matcher(pattern); matcher.find(); ++count) {
			;
		}

		return count;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		String s1 = (String) lhs;
		String s2 = (String) rhs;
		int s1Wildcards = countWildcards(s1);
		int s2Wildcards = countWildcards(s2);
		if (s1Wildcards > s2Wildcards) {
			return 1;
		} else if (s1Wildcards < s2Wildcards) {
			return -1;
		} else {
			return -s1.compareTo(s2);
		}
	}
}
