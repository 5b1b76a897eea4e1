/*
 * Checked exception for failures while fetching license information; getSuggestMessage ignores
 * message and cause and always returns one fixed hint about authentication, bad license data or
 * debug-level logs.
 */
package renlanor.license.core.exception;

public class LicenseServiceException extends Exception implements LicenseException {

   public static final String LICENSE_SERVICE_EXCEPTION_MESSAGE = "License service exception";

   public LicenseServiceException() {
   }

   public LicenseServiceException(String message) {
      super(message);
   }

   public LicenseServiceException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override
   public String getSuggestMessage() {

      return "라이선스 정보를 가져오는 도중에 오류가 발생하였습니다. 인증과정 또는 잘못된 라이선스 정보로 인하여 발생할 수 있습니다.\n "
                + "자세한 정보를 확인하려면  로그레벨을 debug 모드로 변경하여 상세한 로그를 확인하시기 바랍니다.";
   }

}
