/*
 * Checked exception for the license decryption step, whose hint depends only on whether its
 * message equals the null-data constant.
 */
package renlanor.license.core.exception;

public class LicenseDecryptStepException extends Exception implements LicenseException {

   public static final String LICENSE_DECRYPT_EXCEPTION_MESSSAGE = "License decryption exception";
   public static final String LICENSE_DATA_NULL_EXCEPTION_MESSSAGE = "License data is null";

   public LicenseDecryptStepException() {
   }

   public LicenseDecryptStepException(String message) {
      super(message);
   }

   public LicenseDecryptStepException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override
   public String getSuggestMessage() {

      // The null-data message reports missing license data, and every other message, null
      // included, is blamed on a bad random key.
      if (LICENSE_DATA_NULL_EXCEPTION_MESSSAGE.equals(this.getMessage()) ) {

         return "라이선스 데이터가 존재하지 않습니다.";
      } else {

         // 라이선스 복호화시 발생된 오류는 원인에 따라 발생 오류 메시지가 다를 수 있음.

         return "라인선스 복호화에 사용되는 랜덤키가 잘못된 데이터일 수 있습니다.";
      }

   }

}
