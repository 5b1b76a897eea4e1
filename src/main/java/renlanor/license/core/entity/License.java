package renlanor.license.core.entity;

import renlanor.license.core.generator.entity.LicenseInfo;

/**
 * Read-only license data plus the mutable validation outcome, detail info and parsed license info,
 * which are filled in while the license is processed.
 */
public interface License {

   /**
    * RenlaNor 계정에 부여되는 아이디
    *
    * @return
    */
   String getName();

   /**
    * ESCSTFL 의 ESLOXQ 주소값(아카이브 파일 포함된 테이블)
    *
    * @return
    */
   String getLicense();

   /**
    * 각 RenlaNor 모듈에서 사용되는 라이선스 관리 키
    *
    * @return
    */
   String getKey();

   /**
    * 라이선스 복호화에 사용되는 RSA 공개키 modulus 값
    *
    * @return
    */
   String getModulus();

   /**
    * 라이선스 복호화에 사용되는 RSA 공개키 exponent 값
    *
    * @return
    */
   String getExponent();

   /**
    * 라이선스 유효성 검증 결과
    *
    * @return
    */
   boolean isValid();

   /**
    * 라이선스 유효성 검증 결과를 설정한다.
    *
    * @param isValid
    */
   void setValid( boolean isValid );

   /**
    * 라이선스 처리 도중 발생한 로그 및 예외 정보
    *
    * @return
    */
   RenlaNorLicenseDetailInfo getInfo();

   /**
    * 라이선스 처리 도중 발생한 로그 및 예외 정보를 설정한다.
    *
    * @param info
    */
   void setInfo( RenlaNorLicenseDetailInfo info );

   /**
    * 라이선스 정보 (포맷은 라이선스 버전에 따라 달라질 수 있다.)
    *
    * @return
    */
   LicenseInfo getLicenseInfo();

   /**
    * 라이선스 정보를 전달한다. (포맷은 라이선스 버전에 따라 달라질 수 있다.)
    *
    * @param licenseInfo
    */
   void setLicenseInfo( LicenseInfo licenseInfo );

}
