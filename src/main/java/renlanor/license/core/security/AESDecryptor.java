/*
 * Decrypts AES/CBC/PKCS5Padding ciphertext, given as raw bytes or Base64 text, into a string; the
 * key and IV are passed directly or produced by the generator interfaces. The single Cipher is
 * re-initialised on every call, so an instance can be reused, but calls on it must not overlap
 * across threads. Checked crypto failures are rethrown unchecked.
 */
package renlanor.license.core.security;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

public class AESDecryptor {
	private Cipher cipher;

	public AESDecryptor() throws NoSuchAlgorithmException, NoSuchPaddingException {
		this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	}

	public String decrypt(byte[] msg, Key key, AlgorithmParameterSpec params) {
		try {
			this.cipher.init(Cipher.DECRYPT_MODE, key, params);
			// The plaintext bytes become a string in the platform default charset.
			return new String(this.cipher.doFinal(msg));
		} catch (InvalidKeyException e) {
			throw sneakyThrow(e);
		} catch (InvalidAlgorithmParameterException e) {
			throw sneakyThrow(e);
		} catch (IllegalBlockSizeException e) {
			throw sneakyThrow(e);
		} catch (BadPaddingException e) {
			throw sneakyThrow(e);
		}
	}

	public String decryptBase64(String msg, Key key, AlgorithmParameterSpec params) {
		byte[] encryptedMessage = Base64.decodeBase64(msg.getBytes());
		return this.decrypt(encryptedMessage, key, params);
	}

	public String decryptBase64(String msg, AESKeyGenerator keyGen, AlgorithmParameterSpecGenerator alhGen) {
		// Both generators are asked again on each call, and neither result is kept.
		return this.decryptBase64(msg, keyGen.generate(), alhGen.generate());
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
