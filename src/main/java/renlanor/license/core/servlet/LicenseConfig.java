/*
 * Holds one license's inputs for LicenseServlet as strings: its name, the encrypted license text,
 * the encrypted key, and the encrypted RSA modulus and exponent. They are read from a Properties
 * set or given directly.
 */
package renlanor.license.core.servlet;

import java.util.Properties;

final class LicenseConfig {
	private String name;
	private String license;
	private String key;
	private String modulus;
	private String exponent;
	private LicenseServlet servlet;

	public LicenseConfig(LicenseServlet servlet, Properties properties) {
		this.servlet = servlet;
		// The name falls back to "default" only when the properties have no "name" entry; each
		// other field becomes null when its entry is absent.
		this.name = "default";
		if (properties.containsKey("name")) {
			this.name = properties.getProperty("name");
		}
		
		this.key = properties.getProperty("key");
		this.license = properties.getProperty("license");
		this.modulus = properties.getProperty("modulus");
		this.exponent = properties.getProperty("exponent");
	}
	
	public LicenseConfig(LicenseServlet servlet, String name, String license, String key, String modulus, String exponent) {
		this.servlet = servlet;
		this.name = "default";
		// The argument replaces the default even when it is null.
		this.name = name;
		this.license = license;
		this.key = key;
		this.modulus = modulus;
		this.exponent = exponent;
	}

	public final String getName() {
		return this.name;
	}

	public final String getLicense() {
		return this.license;
	}

	public final String getKey() {
		return this.key;
	}

	public final String getModulus() {
		return this.modulus;
	}

	public final String getExponent() {
		return this.exponent;
	}
	
}
