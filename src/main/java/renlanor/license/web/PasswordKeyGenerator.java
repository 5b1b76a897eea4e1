/*
 * Derives an AES key from a password and a salt string using PBKDF2 with HMAC-SHA1, 100 iterations
 * and 128-bit output, and returns it as an AES SecretKeySpec. The salt's bytes are turned into hex
 * by toHex, then decoded back to bytes for the PBEKeySpec. step1 builds one with the license name
 * as password and the address as salt.
 */
package renlanor.license.web;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import renlanor.license.core.security.AESKeyGenerator;

class PasswordKeyGenerator implements AESKeyGenerator {
    
    protected String password;
    protected String salt;
    private LicenseServiceImpl service;
    
    public PasswordKeyGenerator(LicenseServiceImpl service, String password, String salt) {
        this.service = service;
        this.password = password;
        this.salt = salt;
    }

    @Override
    public Key generate() {
        SecretKey aesKey = null;
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), Hex.decodeHex(toHex(salt).toCharArray()), 100, 128);

            aesKey = factory.generateSecret(pbeKeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (DecoderException e) {
            e.printStackTrace();
        }

        // The catches above only print, so after a failed derivation aesKey is null and getEncoded
        // throws NullPointerException.
        return new SecretKeySpec(aesKey.getEncoded(), "AES");
    }
    
    private static String toHex(String str) {
        // Uses the platform default charset. Integer.toHexString gives two digits for bytes of
        // 0x10 and above, for example '2' (0x32) gives "32", but only one digit below that.
        byte[] bytes = str.getBytes();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Integer.toHexString(0xFF & bytes[i]));
        }
        return sb.toString();
    }

}
