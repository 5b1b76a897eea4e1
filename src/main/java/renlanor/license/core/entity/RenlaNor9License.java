package renlanor.license.core.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import renlanor.license.core.generator.entity.LicenseInfo;
import renlanor.license.core.generator.entity.SimpleLicenseInfo;

/**
 * Jackson-bound implementation of License; the no-arg constructor and the licenseInfo annotation
 * are what allow deserialization from license JSON.
 */
public class RenlaNor9License implements License {

   private String name;
   private String license;
   private String key;
   private String modulus;  // RSA modulus
   private String exponent; // RSA Exponent

   /**
    * A license counts as invalid until validation explicitly sets it.
    */
   private boolean valid = false;

   private RenlaNorLicenseDetailInfo info; // 생성 및 복호화 도중 발생된 정보

   /**
    * LicenseInfo is an interface, so Jackson needs a concrete type to build; the data always binds
    * as SimpleLicenseInfo.
    */
   @JsonDeserialize(as = SimpleLicenseInfo.class)
   private LicenseInfo licenseInfo;

   /**
    * Plain assignment with no checks, so null values pass through unchanged.
    */
   public RenlaNor9License( String name, String license, String key, String mod, String exp ) {
      this.name = name;
      this.license = license;
      this.key = key;
      this.modulus = mod;
      this.exponent = exp;
   }

   public RenlaNor9License() {
      // Jackson 을 사용하기 위한 빈 생성자
   }

   /**
    * RenlaNor 계정에 부여되는 아이디
    *
    * @return
    */
   @Override
   public String getName() {
      return name;
   }

   /**
    * ESCSTFL 의 ESLOXQ 주소값(아카이브 파일 포함된 테이블)
    *
    * @return
    */
   @Override
   public String getLicense() {
      return license;
   }

   /**
    * 각 RenlaNor 모듈에서 사용되는 라이선스 관리 키
    *
    * @return
    */
   @Override
   public String getKey() {
      return key;
   }

   /**
    * 라이선스 복호화에 사용되는 RSA 공개키 modulus 값
    *
    * @return
    */
   @Override
   public String getModulus() {
      return modulus;
   }

   /**
    * 라이선스 복호화에 사용되는 RSA 공개키 exponent 값
    *
    * @return
    */
   @Override public String getExponent() {
      return exponent;
   }

   /**
    * 라이선스 유효성 검증 결과를 설정한다.
    */
   @Override public void setValid( boolean isValid ) {
      valid = isValid;
   }

   /**
    * 라이선스 유효성 검증 결과
    *
    * @return
    */
   @Override public boolean isValid() {
      return valid;
   }

   /**
    * 라이선스 처리 도중 발생한 로그 및 예외 정보를 설정한다.
    *
    * @param info
    */
   @Override
   public void setInfo( RenlaNorLicenseDetailInfo info ) {
      this.info = info;
   }

   /**
    * 라이선스 처리 도중 발생한 로그 및 예외 정보
    *
    * @return
    */
   @Override
   public RenlaNorLicenseDetailInfo getInfo() {
      return info;
   }

   /**
    * 라이선스 정보를 전달한다. (포맷은 라이선스 버전에 따라 달라질 수 있다.)
    *
    * @param licenseInfo
    */
   @Override public void setLicenseInfo( LicenseInfo licenseInfo ) {
      this.licenseInfo = licenseInfo;
   }

   /**
    * 라이선스 정보 (포맷은 라이선스 버전에 따라 달라질 수 있다.)
    *
    * @return
    */
   @Override
   public LicenseInfo getLicenseInfo() {
      return licenseInfo;
   }
}
