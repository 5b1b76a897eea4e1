/*
 * Stores, checks and looks up licenses through LicensePersist. apply() saves a Base64 bundle under
 * "renlanor-license", and verify() then splits it into one License per address and saves each one
 * as JSON under "lc-" plus the address, together with its step log and validity. Each license goes
 * through a fixed chain. step1 uses the name and address to recover the RSA modulus and exponent.
 * step2 uses that RSA key to recover three AES parts. step3 decrypts the license body.
 * getLicenseByHostAddress picks addresses for this host, loads matching records and runs the chain
 * on each one until one is valid.
 */
package renlanor.license.web;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import renlanor.license.core.annotation.databind.StringBufferJsonDeserializer;
import renlanor.license.core.entity.License;
import renlanor.license.core.entity.RenlaNor9License;
import renlanor.license.core.entity.RenlaNorLicense;
import renlanor.license.core.entity.RenlaNorLicenseDetailInfo;
import renlanor.license.core.exception.AESKeySpecGenerateStepException;
import renlanor.license.core.exception.LicenseDecodeException;
import renlanor.license.core.exception.LicenseDecryptStepException;
import renlanor.license.core.exception.LicenseNotFoundException;
import renlanor.license.core.exception.LicenseServiceException;
import renlanor.license.core.exception.RSAPublicKeySpecGenerateStepException;
import renlanor.license.core.generator.entity.LicenseInfo;
import renlanor.license.core.generator.entity.SimpleLicenseInfo;
import renlanor.license.core.network.NetworkInterfaceUtil;
import renlanor.license.core.security.AESDecryptor;
import renlanor.license.core.security.RSADecryptor;
import renlanor.license.persist.LicensePersist;

@Transactional
@Service
public class LicenseServiceImpl implements LicenseService {

    @Autowired
    private LicensePersist licensePersist;

    /**
     * Built on first use by getObjectMapper and reused by every parse and serialization
     * afterwards.
     */
    private ObjectMapper objectMapper = null;
    
    private boolean debugEnabled = false;

    /**
     * Property names read from each decoded license block. licenseKey and licensesKey also name
     * the two entries of the map that load() returns.
     */
    private final String nameKey = "name";
    private final String licenseKey = "license";
    private final String licensesKey = "licenses";
    private final String keyKey = "key";
    private final String modulusKey = "modulus";
    private final String exponentKey = "exponent";
    private final String hostNamesKey = "hostNames";
    private final String expireDateKey = "expireDate";
    /**
     * Vendor value set on every LicenseInfo built from the bundle.
     */
    private final String vendorName = "ACME";
    private final String ipKey = "ip";
    
    private final String javaVendorProperty = "java.vendor";
    private final String javaVersionProperty = "java.version";
    
    /**
     * Log texts written into RenlaNorLicenseDetailInfo entries during verification and lookup.
     */
    private final String loadFailedMessage = "라이선스 정보를 가져오는 도중에 오류가 발생하였습니다.";
    private final String noMatchingLicenseMessage = "서버 아이피와 일치하는 라이선스 정보가 존재하지 않습니다.";
    private final String convertingLicenseMessage = "라이선스 JSON 문자열을 RenlaNor9License 클래스로 변환합니다...";
    private final String startVerificationMessage = " 라이선스 인증을 시작합니다...";
    private final String rsaSpecMessage = "RenlaNor9License 클래스 정보를 이용하여 RSAPublicKeySpec 데이터를 생성합니다...";
    private final String rsaKeyMessage = "RSAPublicKey 를 이용하여 복호화를 진행하고 무작위로 생성된 AESKeySpec 을 생성합니다...";
    private final String aesDecryptMessage = "AESKeey 를 이용하여 라이선스를 복호화 합니다...";
    private final String verificationCompleteMessage = " 라이선스 인증이 완료되었습니다...";
    
    /**
     * colon separates the three AES parts in step2, and comma separates host names inside a
     * license block.
     */
    private final String colon = ":";
    private final String utf8Charset = "UTF-8";
    private final String pbkdf2Algorithm = "PBKDF2WithHmacSHA1";
    private final String aesAlgorithm = "AES";
    /**
     * Pattern used to parse expireDate: a four-digit year, then month and day, separated by
     * slashes.
     */
    private final String dateFormatPattern = "yyyy/MM/dd";
    /**
     * Parameter name under which getLicenseByHostAddress passes the "lc-"-prefixed addresses to
     * LicensePersist.
     */
    private final String hostAddressesKey = "hostAddresses";
    private final String javaVendorKey = "javaVendor";
    private final String javaVersionKey = "javaVersion";
    private final String ipAddressKey = "ipAddress";
    /**
     * Put back after each line because readLine strips line ends, so Properties.load sees one
     * entry per line.
     */
    private final String newline = "\n";
    private final String comma = ",";
    private final String unusedValue = "unused";
    private final String rsaAlgorithm = "RSA";    
    
    @Override
    public Map load() {
        
        // The raw stored bundle goes under licenseKey, and every record from loadAll, parsed as
        // RenlaNor9License, goes under licensesKey.
        Map map = Maps.newHashMap();
        List licenses = Lists.newArrayList();
        
        map.put(licenseKey, licensePersist.load("renlanor-license"));
        map.put(licensesKey, licenses);
        List<String> list = licensePersist.loadAll();
        for(String str : list) {
            License license = null;
            try {
                license = getObjectMapper().readValue(str, RenlaNor9License.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            licenses.add(license);
        }

        return map;
    }
    
    @Override
    public boolean exists(String sysAttrId) {
        // Any non-null map from LicensePersist counts as an existing record, whatever it contains.
        Map map = licensePersist.loadToMap(sysAttrId);
        if(map != null) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean exists() {
        return exists("renlanor-license");
    }
    
    @Override
    public void apply(String license) {

        // Clears the stored records before the new bundle is written, so records of addresses that
        // are no longer in the bundle do not survive.
        licensePersist.deleteAll();

        if(license != null) {
            Map values = Maps.newHashMap();
            values.put("sysAttrId", "renlanor-license");
            values.put("sysAttrDat", license);
            if(exists()) {
                licensePersist.update(values);
            } else {
                licensePersist.insert(values);
            }
        }

        // Runs even when license is null, so the per-IP "lc-" records are rebuilt from whatever is
        // now stored under "renlanor-license".
        verify();
        
    }

    /**
     * Decodes the bundle into a map from address to License. The UTF-8 text holds blocks between
     * BEGIN and END marker lines, and each block is read as Properties. A null input skips
     * decoding and returns an empty map.
     */
    protected Map base64ToLicenseMap(String base64) {

        List list = Lists.newArrayList();
        
        if(base64 != null)
            try {
                String str = null;
                str = new String(Base64.decodeBase64(base64), utf8Charset);

                StringBuffer sb = null;
                Properties p = null;
                BufferedReader br = new BufferedReader(new StringReader(str));
                while ((str = br.readLine()) != null) {
                    // A BEGIN line starts a fresh buffer. Lines after it collect until the END
                    // line, which parses the buffer into one Properties object.
                    if(str.equals("========== RENLANOR LICENSE BEGIN ==========")) {
                        sb = new StringBuffer();
                    } else if(str.equals("========== RENLANOR LICENSE END ==========")) {
                        p = new Properties();
                        p.load(new StringReader(sb.toString()));
                        list.add(p);
                    } else {
                        sb.append(str).append(newline);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        try {
            Map map = Maps.newHashMap();
            Properties p = null;
            for(Iterator i = list.iterator(); i.hasNext(); ) {
                p = (Properties) i.next();
                
                License l = new RenlaNor9License(p.getProperty(nameKey),
                        p.getProperty(licenseKey), p.getProperty(keyKey), p.getProperty(modulusKey), p.getProperty(exponentKey));
                // hostNames is split on commas. "a,b" gives two names stored through setHostNames,
                // while "a" alone goes through setHostName. A missing hostNames property throws,
                // and the catch below wraps it.
                List s = Lists.newArrayList(Splitter.on(comma).split(p.getProperty(hostNamesKey)));
                // A new SimpleDateFormat is made for each block. A date that does not match the
                // pattern throws ParseException, which is wrapped below.
                Date d = new SimpleDateFormat(dateFormatPattern).parse(p.getProperty(expireDateKey));
                LicenseInfo li = new SimpleLicenseInfo();
                li.setName(p.getProperty(nameKey));
                li.setExpire(d);
                li.setVendor(vendorName);
                li.setIpAddress(p.getProperty(ipKey));
                if(s.size() > 1) {
                    li.setHostNames(s);
                } else {
                    li.setHostName((String) s.get(0));
                }
                l.setLicenseInfo(li);
                // Keyed by the ip property, so if two blocks share an ip, only the later one is
                // kept.
                map.put(p.getProperty(ipKey), l);
            }
            return map;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
    }

    /**
     * Parses the license JSON into a RenlaNor9License. Null input raises
     * LicenseNotFoundException, and any Jackson failure raises LicenseDecodeException carrying the
     * input text.
     */
    public License step0(String ljson) throws LicenseNotFoundException, LicenseDecodeException {
        if(ljson == null) {
            Throwable exception = new Throwable("License not found.");
            throw new LicenseNotFoundException("License not found.", exception);
        }
        
        License license = null;
        try {
            license = getObjectMapper().readValue(ljson, RenlaNor9License.class);
        } catch (JsonParseException e) {
            throw new LicenseDecodeException(ljson, e);
        } catch (JsonMappingException e) {
            throw new LicenseDecodeException(ljson, e);
        } catch (IOException e) {
            throw new LicenseDecodeException(ljson, e);
        }
        
        return license;
    }
    
    // Decrypts the RSA modulus and exponent with an AES key derived from the license name and the IP.
    public RsaKeyParams step1(License license, String ip) throws RSAPublicKeySpecGenerateStepException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, DecoderException {
        
        AESDecryptor aesDecryptor = null;
        try {
            aesDecryptor = new AESDecryptor();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RSAPublicKeySpecGenerateStepException(RSAPublicKeySpecGenerateStepException.AES_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE, e);
        }
        
        // The license name becomes the PBKDF2 password and the address its salt. The IV also comes
        // from the address, so the result depends on which address is passed in; this is why
        // callers try addresses one at a time.
        PasswordKeyGenerator passwordKeyGenerator = new PasswordKeyGenerator(this, license.getName(), ip);
        IvSpecGenerator ivSpecGenerator = new IvSpecGenerator(this, ip);
        
        try {
            // Both decrypted values are hex strings and pass unchanged into RsaKeyParams, which
            // step2 reads.
            String hexModulus = aesDecryptor.decryptBase64(license.getModulus(), passwordKeyGenerator, ivSpecGenerator);
            String hexExponent = aesDecryptor.decryptBase64(license.getExponent(), passwordKeyGenerator, ivSpecGenerator);

            return new RsaKeyParams(this, hexModulus, hexExponent);
        } catch (Exception e) {
            throw new RSAPublicKeySpecGenerateStepException(RSAPublicKeySpecGenerateStepException.RSA_PUBLIC_KEY_SPEC_EXCEPTION_MESSAGE, e);
        }
        
    }

    // RSA-decrypts the license key into three colon-separated AES key parts.
    public AesKeyParams step2(License license, RsaKeyParams rsaKeyParams) throws AESKeySpecGenerateStepException, InvalidKeyException,
            InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
                
        RSADecryptor rsaDecryptor = null;
        try {
            rsaDecryptor = new RSADecryptor();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new AESKeySpecGenerateStepException(AESKeySpecGenerateStepException.RSA_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE, e);
        }
        try {
            // The hex modulus and exponent from step1 rebuild the RSA public key used to decrypt
            // the license key.
            RsaPublicKeyGenerator keyGenerator = new RsaPublicKeyGenerator(this, rsaKeyParams.getHexModulus(), rsaKeyParams.getHexExponent());
            // The first character of the decrypted text is dropped and the rest is split on
            // colons; for example "xA:B:C" gives the parts A, B and C. With fewer than three
            // parts, indexing throws, and the catch below wraps it.
            String aesKeys = rsaDecryptor.decryptBase64(license.getKey(), keyGenerator).substring(1);
            String[] list = aesKeys.split(colon);
            return new AesKeyParams(this, list[0], list[1], list[2]);
        } catch (Exception e) {
            throw new AESKeySpecGenerateStepException(AESKeySpecGenerateStepException.AES_KEY_SPEC_EXCEPTION_MESSAGE, e);
        }

    }

    /**
     * Final step: decrypts the license body with a PBKDF2 key built from the step2 password and
     * salt, and an IV built from the seed. A failed decryption or a null result becomes
     * LicenseDecryptStepException.
     */
    public String step3(License license, AesKeyParams aesKeyParams) throws LicenseDecryptStepException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, DecoderException {
        // Built outside any try, so unlike step1 a failure here propagates as the declared checked
        // exception, not as a step exception.
        AESDecryptor aesDecryptor = new AESDecryptor();
        // Password and salt from step2 feed PBKDF2 through PbeKeyGenerator, and the seed drives
        // the IV.
        PbeKeyGenerator keyGenerator = new PbeKeyGenerator(this, aesKeyParams.getPassword(), aesKeyParams.getSalt());
        IvSpecGenerator ivSpecGenerator = new IvSpecGenerator(this, aesKeyParams.getSeed());
        String ld = null;
        try {
            ld = aesDecryptor.decryptBase64(license.getLicense(), keyGenerator, ivSpecGenerator);
        } catch (Exception e) {
            throw new LicenseDecryptStepException(LicenseDecryptStepException.LICENSE_DECRYPT_EXCEPTION_MESSSAGE, e);
        }

        if(ld == null)
            throw new LicenseDecryptStepException("License data is null");
        else
            return ld;
    }

    /**
     * Rebuilds one "lc-" plus address record for each license in the stored bundle. Each license
     * runs step1 to step3 with its own address, and the result is written back even when a step
     * fails, so the saved JSON always carries the step log.
     */
    @Override
    public void verify() {
        Map licenseMap = base64ToLicenseMap(licensePersist.load("renlanor-license"));
        for(Iterator iterator = licenseMap.keySet().iterator(); iterator.hasNext();) {
            String ip = (String) iterator.next();
            License license = ((License)licenseMap.get(ip));
            RenlaNorLicenseDetailInfo info = new RenlaNorLicenseDetailInfo();
            
            // The info is attached before the steps run, so the nextStep calls and any logged
            // error end up in the JSON saved below.
            license.setInfo(info);
            
            info.setIp(ip);

            try {

                info.nextStep();
                RsaKeyParams rsaKeyParams = null;
                // step1 and step2 wrap the failures in their try blocks as step exceptions. Such a
                // failure jumps to the outer catches and skips the later steps and setValid.
                try {
                    rsaKeyParams = step1(license, ip);
                } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | InvalidKeySpecException | DecoderException e) {
                    e.printStackTrace();
                }

                info.nextStep();
                AesKeyParams aesKeyParams = null;
                try {
                    aesKeyParams = step2(license, rsaKeyParams);
                } catch (InvalidKeyException | InvalidKeySpecException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
                    e.printStackTrace();
                }

                info.nextStep();
                String ld = null;
                try {
                    // A checked exception from step3's own decryptor setup is printed here and
                    // leaves ld null, so the license is marked not valid.
                    ld = step3(license, aesKeyParams);
                } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | InvalidKeySpecException | DecoderException e) {
                    e.printStackTrace();
                }

                // Reached only when no step exception was thrown; then validity depends solely on
                // whether step3 produced text.
                license.setValid(ld != null);

            } catch (RSAPublicKeySpecGenerateStepException e) {
                info.log(e, 2000);
            } catch (AESKeySpecGenerateStepException e) {
                info.log(e, 2000);
            } catch (LicenseDecryptStepException e) {
                info.log(e, 2000);
            }

            Map values = Maps.newHashMap();
            values.put("sysAttrId", "lc-" + ip);
            try {
                // If serialization fails, values has no sysAttrDat entry, but the update or insert
                // below still runs.
                values.put("sysAttrDat", getObjectMapper().writeValueAsString(license));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            // Updates the record if one already exists for this address and inserts one otherwise.
            if(exists("lc-" + ip)) {
                licensePersist.update(values);
            } else {
                licensePersist.insert(values);
            }
                
        }

    }

    // Returns as soon as the license is decrypted for one of the given addresses.
    protected RenlaNorLicense verify(String licenseJson, List ips) {
        // sl gathers one detail info per address tried. The first info only records the parse, and
        // it is added to sl only if parsing fails.
        RenlaNorLicense sl = new RenlaNorLicense();
        RenlaNorLicenseDetailInfo info = new RenlaNorLicenseDetailInfo();
        
        License license = null;
        try {
            info.log(convertingLicenseMessage);
            license = step0(licenseJson);
            sl.setName(license.getName());
            info.log(license.getName() + startVerificationMessage);
            // An empty address list returns sl with only the name set and no infos.
            for (String ip : (List<String>) ips) {
                info = new RenlaNorLicenseDetailInfo();
                info.setIp(ip);
                try {
                    info.nextStep();
                    info.log(rsaSpecMessage);
                    RsaKeyParams rsaKeyParams = step1(license, ip);
                    info.nextStep();
                    info.log(rsaKeyMessage);
                    AesKeyParams aesKeyParams = step2(license, rsaKeyParams);
                    info.nextStep();
                    info.log(aesDecryptMessage);
                    sl.setLicense(step3(license, aesKeyParams));
                    info.log(license.getName() + verificationCompleteMessage);
                    // Returning from inside the try still runs the finally block, so the info of
                    // the successful address is added before the method returns.
                    return sl;
                } catch (RSAPublicKeySpecGenerateStepException e) {
                    info.log(e);
                } catch (AESKeySpecGenerateStepException e) {
                    info.log(e);
                } catch (LicenseDecryptStepException e) {
                    info.log(e);
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (InvalidKeySpecException e) {
                    e.printStackTrace();
                } catch (DecoderException e) {
                    e.printStackTrace();
                } finally {
                    sl.addInfo(info);
                }
            }
        } catch (LicenseDecodeException e) {
            info.log(e);
            sl.addInfo(info);
        } catch (LicenseNotFoundException e1) {
            info.log(e1);
            sl.addInfo(info);
        }

        // Reached when every address failed; sl then carries the name and the infos, but no
        // license text.
        return sl;
    }

    @Override
    public RenlaNorLicense getLicenseByHostAddress() {
        
        RenlaNorLicense sl = new RenlaNorLicense();
        
        try {
            // The same params map serves both queries; hostAddressesKey is put into it only before
            // the second one.
            Map params = Maps.newHashMap();
            List ips = licensePersist.loadAllIp(params);
            List hostAddresses = null;

            if(ips.size() > 0) {

                ips = Lists.transform(ips, new LcPrefixStripper(this));
                
                hostAddresses = NetworkInterfaceUtil.getAvailableHostAddress(ips);

            }
            
            // When no stored address is available on this host, or nothing was stored, the host's
            // own addresses are used instead.
            if(hostAddresses == null || hostAddresses.size() == 0) {
                hostAddresses = NetworkInterfaceUtil.getHostAddress();
            }

            params.put(hostAddressesKey, Lists.transform(hostAddresses, new LcPrefixAdder(this)));
        
            ips = licensePersist.getLicenseByHostAddress(params);
            
            if(ips.size() > 0) {

                RenlaNorLicense t = null;
                
                for(int i = 0; i < ips.size(); i++) {
                
                    // Each candidate record is tried against all chosen addresses, not just
                    // against the address it was stored under.
                    t = verify((String) ips.get(i), hostAddresses);
                    if(t.isValid()) {
                    	return t;
                    }
                    // Infos of failed candidates are collected, so a failed lookup still shows why
                    // each candidate failed.
                    for (Iterator iterator1 = t.getInfos().iterator(); iterator1.hasNext();) {
                        RenlaNorLicenseDetailInfo info = (RenlaNorLicenseDetailInfo) iterator1.next();
                        sl.addInfo(info);
                    }
                
                }
                return sl;
            } else {
                // No stored record matched the chosen addresses, so the result holds one info with
                // a not-found error.
                RenlaNorLicenseDetailInfo info = new RenlaNorLicenseDetailInfo();
                info.log(new LicenseNotFoundException(noMatchingLicenseMessage));
                sl.addInfo(info);
                return sl;
            }

        } catch (Exception e) {
            RenlaNorLicense renlaNorLicense = new RenlaNorLicense();
            RenlaNorLicenseDetailInfo info = new RenlaNorLicenseDetailInfo();
            info.log(new LicenseServiceException(loadFailedMessage, e));
            renlaNorLicense.addInfo(info);
            return renlaNorLicense;
        }

    }

    private ObjectMapper getObjectMapper() {
        if(objectMapper == null) {
            objectMapper = new ObjectMapper();
            // StringBuffer-typed properties are read through StringBufferJsonDeserializer.
            objectMapper.registerModule(new SimpleModule().addDeserializer(StringBuffer.class, new StringBufferJsonDeserializer()));
        }
        return objectMapper;
    }

    /**
     * Prints what NetworkInterfaceUtil.getAvailableHostAddress returns on the current machine for
     * a mix of literal and wildcard addresses.
     */
    public static void main(String[] args) {
        List ips = Lists.newArrayList();
        ips.add("192.168.15.1");
        ips.add("192.168.15.*");
        ips.add("203.0.113.249");
        ips.add("203.0.113.*");
        ips.add("203.0.*.*");
        ips.add("203.*.*.*");
        ips.add("203.0.*.248");
        ips.add("203.0.*.249");
        List result = NetworkInterfaceUtil.getAvailableHostAddress(ips);
        System.out.println(result);
    }

	@Override
	public void setDebug(boolean debug) {
	}

}
