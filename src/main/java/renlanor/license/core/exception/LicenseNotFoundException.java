/*
 * Checked exception for a license that cannot be found, always giving one fixed hint about the
 * license table.
 */
package renlanor.license.core.exception;

public class LicenseNotFoundException extends Exception implements LicenseException {

   public static final String LICENSE_NOT_FOUND_MESSAGE = "License not found.";

   public LicenseNotFoundException() {
   }

   public LicenseNotFoundException(String message) {

      // The one-argument form attaches a generic cause carrying the not-found constant, so
      // getCause is not null.
      this(message, new Exception(LICENSE_NOT_FOUND_MESSAGE));
   }

   public LicenseNotFoundException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override
   public String getSuggestMessage() {

      return "라이선스 정보를 찾을 수 없습니다. ESCSTFL 테이블에 라이선스 정보가 있는지 확인이 필요합니다.\n "
                + "테이블의 라이선스 아이디는 lc-서버의 아이피 주소 형태 입니다.";
   }

}
