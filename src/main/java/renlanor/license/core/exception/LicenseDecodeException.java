/*
 * Checked exception for license data that cannot be decoded, which gives a hint only when its
 * message is exactly the Korean text about converting data into RenlaNor9License, returning that
 * same text.
 */
package renlanor.license.core.exception;

public class LicenseDecodeException extends Exception implements LicenseException {

   public static final String LICENSE_DATA_NOT_FOUND_MESSAGE = "License data decode exception";

   public LicenseDecodeException() {
   }

   public LicenseDecodeException(String message) {
      super(message);
   }

   public LicenseDecodeException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override
   public String getSuggestMessage() {

      if (("라이선스 데이터를 RenlaNor9License 클래스로 변환오류가 발생하였습니다. 라이선스 데이터와 "
                + "RenlaNor9License 클래스 구조가 동일한지 또는 허용되지 않는 JSON 문법이 사용되었는지 확인이 필요합니다.").equals(this.getMessage()) ) {

         return "라이선스 데이터를 RenlaNor9License 클래스로 변환오류가 발생하였습니다. 라이선스 데이터와 "
                   + "RenlaNor9License 클래스 구조가 동일한지 또는 허용되지 않는 JSON 문법이 사용되었는지 확인이 필요합니다.";
      }

      // Any other message, including a null one, gives no hint.
      return null;
   }

}
