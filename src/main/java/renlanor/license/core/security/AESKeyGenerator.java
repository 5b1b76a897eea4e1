/*
 * Supplies the AES key that AESDecryptor's generator overload decrypts with.
 */
package renlanor.license.core.security;

import java.security.Key;

public interface AESKeyGenerator {

	public Key generate();

}
