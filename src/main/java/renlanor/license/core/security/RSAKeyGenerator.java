/*
 * Supplies the RSA key used by RSADecryptor's generator overload.
 */
package renlanor.license.core.security;

import java.security.Key;

public interface RSAKeyGenerator {

	public Key generate();

}
