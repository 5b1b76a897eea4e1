package renlanor.license.core.exception;

public interface LicenseException {

   /**
    * Returns text meant for the user, or null when no suggestion applies.
    */
   String getSuggestMessage(); // 사용자에게 출력될 메시지

}
