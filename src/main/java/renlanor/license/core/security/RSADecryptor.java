/*
 * Decrypts RSA ciphertext, given as raw bytes or Base64 text, into a string, using the provider's
 * default mode and padding for "RSA". The key is passed directly or comes from an RSAKeyGenerator
 * that is asked on every call. The shared Cipher is re-initialised each time, so calls must not
 * overlap across threads, and checked crypto failures escape unchecked.
 */
package renlanor.license.core.security;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

public class RSADecryptor {
	private Cipher cipher;

	public RSADecryptor() throws NoSuchAlgorithmException, NoSuchPaddingException {
		this.cipher = Cipher.getInstance("RSA");
	}

	public String decrypt(byte[] msg, Key key) {
		try {
			this.cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(this.cipher.doFinal(msg));
		} catch (InvalidKeyException e) {
			throw sneakyThrow(e);
		} catch (IllegalBlockSizeException e) {
			throw sneakyThrow(e);
		} catch (BadPaddingException e) {
			throw sneakyThrow(e);
		}
	}

	public String decryptBase64(String msg, Key key) {
		// Both the Base64 text and the decrypted bytes pass through the platform default charset.
		byte[] encryptedMessage = Base64.decodeBase64(msg.getBytes());
		return this.decrypt(encryptedMessage, key);
	}

	public String decryptBase64(String msg, RSAKeyGenerator keyGen) {
		return this.decryptBase64(msg, keyGen.generate());
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
