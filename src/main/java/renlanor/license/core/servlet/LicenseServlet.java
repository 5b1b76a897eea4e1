/*
 * Abstract servlet that, during init, loads one or more license configurations, decrypts each into
 * a response string and stores it under its license name; subclasses serve these strings through
 * write and report errors through the log methods. For each configuration, processLicense gets an
 * RSA public key from deriveRsaPublicKey, uses it to unwrap an AES key, salt and IV, then decrypts
 * the license text. The response map is filled during init and read by request threads.
 */
package renlanor.license.core.servlet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public abstract class LicenseServlet extends HttpServlet {
	/**
	 * Maps a license name to its decrypted text or INVALID_LICENSE; a later configuration with the
	 * same name overwrites an earlier one.
	 */
	private Map licenseResponses = new ConcurrentHashMap();
	protected static final String INVALID_LICENSE = "Invalid License";

	/**
	 * Returns the RSA public key whose modulus and exponent decrypt under an AES key bound to this
	 * license name and address. On a decryption or key-spec failure it logs and returns null,
	 * which lets processLicense move on to the next address.
	 */
	private Key deriveRsaPublicKey(Cipher cipher, KeyFactory keyFactory, String licenseName, String ipAddress, String rsaModulus, String rsaExponent)
			throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException, DecoderException {
		try {
			String ipAddressHex = toHex(ipAddress);
			
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// PBKDF2 with the license name as password and the address text's bytes as salt, 100
			// rounds and a 128-bit key; the hex round trip returns the same bytes because every
			// character in an address encodes to two hex digits.
			SecretKey tmp = factory.generateSecret(new PBEKeySpec(licenseName.toCharArray(), Hex.decodeHex(ipAddressHex.toCharArray()), 100, 128));
			SecretKey secret = new SecretKeySpec(tmp.getEncoded(), "AES");
			
			// iv from the ip address, padded to 16 characters
			String iv = ipAddress;
			
			if (ipAddress.length() < 16) {
				iv += "~!@#$%^&*()_+{}|".substring(0, 16 - iv.length());
			}
			iv = toHex(iv);
			// 32 hex digits make 16 bytes, the AES block size that the IV must match.
			iv = iv.substring(0, 32);
			
			IvParameterSpec ivParameterSpec = new IvParameterSpec(Hex.decodeHex(iv.toCharArray()));
			cipher.init(Cipher.DECRYPT_MODE, secret, ivParameterSpec);
			
			byte[] modulusBytes = cipher.doFinal(Base64.decodeBase64(rsaModulus.getBytes()));
			// doFinal resets the cipher to its initialised state, so the exponent is decrypted
			// with the same key and IV as the modulus.
			byte[] exponentBytes = cipher.doFinal(Base64.decodeBase64(rsaExponent.getBytes()));
			
			BigInteger modulus = new BigInteger(new String(modulusBytes), 16);
			BigInteger exponent = new BigInteger(new String(exponentBytes), 16);
			
			RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
			return keyFactory.generatePublic(keySpec);
		} catch (IllegalBlockSizeException e) {
			log(e, "Invalid IP Address");
		} catch (BadPaddingException e) {
			log(e, "Invalid IP Address");
		} catch (InvalidKeySpecException e) {
			log(e, "Invalid IP Address");
		}
		
		return null;
	}
	
	/**
	 * Converts each byte of the platform-default encoding to hex; bytes below 0x10 give one digit
	 * instead of two, so the output has two digits per byte only for characters at 0x10 or above.
	 */
	private static String toHex(String arg) {
		byte[] bytes = arg.getBytes();
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			buf.append(Integer.toHexString(0xFF & bytes[i]));
		}
		return buf.toString();
	}
	

	/**
	 * Prints every non-loopback address, IPv4 and IPv6 alike, which are the candidates
	 * processLicense tries in turn.
	 */
	public static void main(String[] args) {
		try {
			Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();

			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
				Enumeration inetAddresses = networkInterface.getInetAddresses();

				while (inetAddresses.hasMoreElements()) {
					InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						System.out.println(inetAddress.getHostAddress());
					}
				}
			}
		} catch (SocketException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Builds one configuration's response and stores it under the configuration's name; any
	 * checked exception ends the call before anything is stored, which leaves the name unmapped.
	 */
	private void processLicense(LicenseConfig config)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, SocketException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
			DecoderException {
		String rsaModulus = config.getModulus();
		String rsaExponent = config.getExponent();
		String licenseName = config.getName();
		
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		
		Key publicKey = null;
		
		// the first non-loopback address that unlocks the public key wins; localhost is the fallback
		Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
		interfaces:
		while (networkInterfaces.hasMoreElements()) {
			NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
			Enumeration inetAddresses = networkInterface.getInetAddresses();
			
			while (inetAddresses.hasMoreElements()) {
				InetAddress inetAddress = (InetAddress) inetAddresses.nextElement();
				// Unlike NetworkInterfaceUtil, this also tries IPv6 addresses.
				if (!inetAddress.isLoopbackAddress()) {
					publicKey = deriveRsaPublicKey(cipher, keyFactory, licenseName, inetAddress.getHostAddress(), rsaModulus, rsaExponent);
					if (publicKey != null) {
						break interfaces;
					}
				}
			}
		}

		if (publicKey == null) {
			// The text "localhost" is used as the address for the final attempt.
			publicKey = deriveRsaPublicKey(cipher, keyFactory, licenseName, "localhost", rsaModulus, rsaExponent);
		}
		
		String responseData = INVALID_LICENSE;
		
		if (publicKey != null) {
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.DECRYPT_MODE, publicKey);
			
			// The wrapped key is decrypted with the public key, so it must have been encrypted
			// with the matching private key.
			byte[] keyDecrypted = cipher.doFinal(Base64.decodeBase64(config.getKey().getBytes()));
			
			// The first character is dropped, and the rest must split on ":" into at least three
			// parts: key password, salt and IV.
			String tmp = new String(keyDecrypted).substring(1);
			String[] agg = tmp.split(":");
			String rawKey = agg[0];
			String salt = agg[1];
			String iv = agg[2];
			
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// 4 PBKDF2 rounds and a 128-bit key, with the salt taken from the salt text's bytes in
			// the platform default charset.
			SecretKey secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(rawKey.toCharArray(), salt.getBytes(), 4, 128));
			
			// The IV text must encode to exactly 16 bytes, or init rejects it.
			AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getEncoded(), "AES"), ivSpec);
			
			byte[] contentDecrypted = cipher.doFinal(Base64.decodeBase64(config.getLicense().getBytes()));
			responseData = new String(contentDecrypted);
		}
		
		licenseResponses.put(config.getName(), responseData);
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		
		List licenseConfigs = new ArrayList();
		// A propertyLocation parameter takes precedence; without it, the license text is read from
		// the licenseLocation resource and the other values from init parameters.
		String propertyLocation = config.getInitParameter("propertyLocation");
		
		if (propertyLocation != null) {
			try {
				if (propertyLocation.indexOf("*.properties") >= 0) {
					int i = propertyLocation.lastIndexOf("/");
					String resourceLocation = "/";
					String propertyFileName = propertyLocation;
					
					if ( i >= 0) {
						resourceLocation = propertyLocation.substring(0, i + 1);
						propertyFileName = propertyLocation.substring(i + 1);
					}
					
					// The resource must resolve to a file-system directory, because File accepts
					// only a file: URI.
					File dir = new File(getClass().getClassLoader().getResource(resourceLocation).toURI());
					for (File file : dir.listFiles((FileFilter) new WildcardFileFilter(propertyFileName))) {
						Properties properties = new Properties();
						properties.load(new FileReader(file));
						LicenseConfig licenseConfig = new LicenseConfig(this, properties);
						licenseConfigs.add(licenseConfig);
					}
				} else {
					Properties properties = new Properties();
					InputStream inputStream = getClass().getClassLoader().getResourceAsStream(propertyLocation);
					
					if (inputStream != null) {
						properties.load(inputStream);
						LicenseConfig licenseConfig = new LicenseConfig(this, properties);
						licenseConfigs.add(licenseConfig);
					} else {
						log(null, "License property file not found");
					}
				}
			} catch (IOException e) {
				log(e, "License property file not found");
			} catch (URISyntaxException e) {
				log(e, "License property file not found");
			}
		} else {
			// 读取配置
			String licenseLocation = config.getInitParameter("licenseLocation");
			String licenseName = config.getInitParameter("name");
			if (licenseName == null) {
				licenseName = "default";
			}
			
			try {
				// A missing resource makes getResourceAsStream return null, and the exception that
				// follows is caught below and logged.
				BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(licenseLocation)));
				try {
					String line = in.readLine();
					while (line != null) {
						// Only the first line that does not start with "# " is used as the
						// license; a "#" with no space after it does not mark a comment.
						if (!line.startsWith("# ")) {
							LicenseConfig licenseConfig = new LicenseConfig(this, licenseName, line, config.getInitParameter("key"), config.getInitParameter("modulus"), config.getInitParameter("exponent"));
							licenseConfigs.add(licenseConfig);
							break;
						}
						line = in.readLine();
					}
				} finally {
					List resources = Collections.singletonList(in);
					if (resources.get(0) != null) {
						in.close();
					}
				}
			} catch (Exception e) {
				log(e, "License file not found");
			}
		}
		
		if (!licenseConfigs.isEmpty()) {
			try {
				// A single try covers the whole loop, so a checked failure in one configuration
				// skips the rest, whose names then read as INVALID_LICENSE; runtime exceptions are
				// not caught and leave init.
				for (Iterator it = licenseConfigs.iterator(); it.hasNext(); ) {
					LicenseConfig licenseConfig = (LicenseConfig) it.next();
					processLicense(licenseConfig);
				}
			} catch (InvalidKeyException e) {
				log(e);
			} catch (NoSuchAlgorithmException e) {
				log(e);
			} catch (NoSuchPaddingException e) {
				log(e);
			} catch (SocketException e) {
				log(e);
			} catch (IllegalBlockSizeException e) {
				log(e);
			} catch (BadPaddingException e) {
				log(e);
			} catch (DecoderException e) {
				log(e);
			} catch (InvalidAlgorithmParameterException e) {
				log(e);
			} catch (InvalidKeySpecException e) {
				log(e);
			}
		}
	}

	@Override
	public void service(ServletRequest req, ServletResponse resp) throws ServletException, IOException {
		write(req, resp);
	}

	protected String getResponseData(String name) {
		// Any name never stored, including one whose processing failed, reads as INVALID_LICENSE.
		if (licenseResponses.get(name) == null) {
			return INVALID_LICENSE;
		}
		
		return (String) licenseResponses.get(name);
	}
	
	protected String getLicenseName(ServletRequest request) {
		String name = request.getParameter("name");
		if (name == null) {
			name = "default";
		}
		
		return name;
	}

	/**
	 * Subclasses produce the whole response; getLicenseName and getResponseData supply the name
	 * and the stored text to send.
	 */
	protected abstract void write(ServletRequest request, ServletResponse response) throws IOException;

	protected abstract void log(Exception exception);

	protected abstract void log(Exception exception, String errorMessage);

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original exception propagates unchanged; the
		// declared return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
