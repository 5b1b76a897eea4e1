/*
 * Supplies the cipher parameters, such as an IV, for AESDecryptor's generator overload.
 */
package renlanor.license.core.security;

import java.security.spec.AlgorithmParameterSpec;

public interface AlgorithmParameterSpecGenerator {

	public AlgorithmParameterSpec generate();

}
