/*
 * Calls the three verification steps of LicenseServiceImpl directly and checks the exception each
 * one throws. The checks cover its message, its cause and its suggest message. The exception
 * chooses the suggestion from its own message and from the class or text of its cause.
 */
package renlanor.license.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowableOfType;
import static renlanor.license.web.Base64ToLicenseMapTest.LICENSE;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.junit.jupiter.api.Test;

import renlanor.license.core.exception.AESKeySpecGenerateStepException;
import renlanor.license.core.exception.LicenseDecryptStepException;
import renlanor.license.core.exception.RSAPublicKeySpecGenerateStepException;

class StepExceptionsTest {

    private final LicenseServiceImpl service = new LicenseServiceImpl();

    @Test
    void step1FailsWithAnAddressHintWhenTheModulusDoesNotDecrypt() {
        // The modulus of LICENSE does not decrypt for this address, so step 1 fails with a
        // BadPaddingException cause and the address hint.
        RSAPublicKeySpecGenerateStepException e = catchThrowableOfType(() -> service.step1(LICENSE, "10.1.2.3"),
                RSAPublicKeySpecGenerateStepException.class);

        assertThat(e).hasMessage(RSAPublicKeySpecGenerateStepException.RSA_PUBLIC_KEY_SPEC_EXCEPTION_MESSAGE)
                .hasCauseInstanceOf(BadPaddingException.class);
        assertThat(e.getSuggestMessage()).startsWith("허가되지 않은 아이피 주소");
        // The same message with a different cause class gives no suggestion, while a generator
        // message with no cause gives its own suggestion.
        assertThat(new RSAPublicKeySpecGenerateStepException(RSAPublicKeySpecGenerateStepException.RSA_PUBLIC_KEY_SPEC_EXCEPTION_MESSAGE,
                new IllegalBlockSizeException("Input length must be multiple of 16")).getSuggestMessage()).isNull();
        assertThat(new RSAPublicKeySpecGenerateStepException(RSAPublicKeySpecGenerateStepException.AES_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE,
                null).getSuggestMessage()).startsWith("AESDecryptor");
    }

    @Test
    void step2FailsWhenTheKeyDoesNotDecrypt() {
        // Key parameters that do not fit the stored key make this step fail with an
        // InvalidKeyException cause, which has no suggestion.
        AESKeySpecGenerateStepException e = catchThrowableOfType(() -> service.step2(LICENSE, new RsaKeyParams(service, "c0ffee", "10001")),
                AESKeySpecGenerateStepException.class);

        assertThat(e).hasMessage(AESKeySpecGenerateStepException.AES_KEY_SPEC_EXCEPTION_MESSAGE).hasCauseInstanceOf(InvalidKeyException.class);
        assertThat(e.getSuggestMessage()).isNull();
        // A BadPaddingException with this text instead points to the DoRSATypeChecking=false
        // setting.
        assertThat(new AESKeySpecGenerateStepException(AESKeySpecGenerateStepException.AES_KEY_SPEC_EXCEPTION_MESSAGE,
                new BadPaddingException("Public Key cannot be used to decrypt.")).getSuggestMessage()).contains("DoRSATypeChecking=false");
        assertThat(new AESKeySpecGenerateStepException(AESKeySpecGenerateStepException.RSA_DECRYPTOR_GENERATE_EXCEPTION_MESSAGE,
                null).getSuggestMessage()).startsWith("RSADecryptor");
    }

    @Test
    void step3FailsWithARandomKeyHintWhenTheLicenseDoesNotDecrypt() {
        // The license text is not a whole number of cipher blocks, so step 3 fails with
        // IllegalBlockSizeException and the random key hint.
        LicenseDecryptStepException e = catchThrowableOfType(() -> service.step3(LICENSE, new AesKeyParams(service, "password", "salt", "seed")),
                LicenseDecryptStepException.class);

        assertThat(e).hasMessage(LicenseDecryptStepException.LICENSE_DECRYPT_EXCEPTION_MESSSAGE).hasCauseInstanceOf(IllegalBlockSizeException.class);
        assertThat(e.getSuggestMessage()).contains("랜덤키");
        // The missing-license-data message maps to a fixed suggestion and needs no cause.
        assertThat(new LicenseDecryptStepException(LicenseDecryptStepException.LICENSE_DATA_NULL_EXCEPTION_MESSSAGE).getSuggestMessage())
                .isEqualTo("라이선스 데이터가 존재하지 않습니다.");
    }
}
