/*
 * Checked exception for failures while building the RSA decryptor or decrypting the AES key spec;
 * getSuggestMessage maps its own message, or else its cause's message, to a Korean hint for the
 * user, or to null when nothing matches.
 */
package renlanor.license.core.exception;

public class AESKeySpecGenerateStepException extends Exception implements LicenseException {

   public static final String RSA_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE = "RSADecryptor generate exception";
   public static final String AES_KEY_SPEC_EXCEPTION_MESSAGE = "AESKeySpec decryption exception";

   public AESKeySpecGenerateStepException() {
   }

   public AESKeySpecGenerateStepException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override public String getSuggestMessage() {

      if (RSA_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE.equals(this.getMessage()) ) {

         return "RSADecryptor 클래스를 생성하는 도중 오류가 발생하였습니다.";
      } else {

         // AESKeySpec 복호화시 발생된 오류는 원인에 따라 발생 오류 메시지가 다를 수 있음.

         Throwable cause = this.getCause();
         String message = cause.getMessage();

         // The cause's message must match exactly, so any other wording gives no hint.
         if ( message.equals("Public Key cannot be used to decrypt.") ) {

            return "RSA Public Key 를 사용하여 복호화 할 수 없습니다. IBM SDK 의 경우 JVM 옵션으로 -Dcom.ibm.crypto.provider.DoRSATypeChecking=false 를 사용해야 합니다.";
         }

      }

      return null;
   }

}
