package renlanor.license.core.exception;

public class RSAPublicKeySpecGenerateStepException extends Exception implements LicenseException {

   public static final String RSA_PUBLIC_KEY_SPEC_EXCEPTION_MESSAGE = "RSAPublicKeySpec decryption exception";
   public static final String AES_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE = "AESDecryptor generate exception";

   public RSAPublicKeySpecGenerateStepException() {
   }

   public RSAPublicKeySpecGenerateStepException(String message, Throwable cause) {
      super(message, cause);
   }

   @Override public String getSuggestMessage() {

      // Only the AESDecryptor constant is recognised; any other message falls through to checking
      // the cause.
      if (AES_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE.equals(this.getMessage()) ) {

         return "AESDecryptor 클래스를 생성하는 도중 오류가 발생하였습니다.";
      } else {

         // RSAPublicKeySpec 복호화시 발생된 오류는 원인에 따라 발생 오류 메시지가 다를 수 있음.

         Throwable cause = this.getCause();
         // Needs a cause with a non-null message, or this throws NullPointerException.
         String message = cause.getMessage();

         // A padding failure is reported as a probable IP mismatch between the server and the
         // license. Newer JDKs append an explanation to this message, so only its start is compared.
         if ( message.startsWith("Given final block not properly padded") ) {

            return "허가되지 않은 아이피 주소가 사용되었을 수 있습니다. 서버의 아이피 주소와 라이선스의 아이피 주소를 확인해 보시기 바랍니다.";
         }

      }

      return null;
   }

}
