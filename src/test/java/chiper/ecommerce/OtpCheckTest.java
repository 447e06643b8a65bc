/*
 * Checks OTP login against the in-process back end and its MySQL table. The tests read the newest
 * stored code for a phone and fail on a phone with no code. They also check the token data for a
 * known store, for a phone with no store, and for a wrong code.
 */
package chiper.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import chiper.ecommerce.database.tables.ValidateActivationCode;
import chiper.ecommerce.dtos.login.TokenData;
import chiper.ecommerce.questions.database.GetValidateActivationCodeData;
import chiper.ecommerce.questions.database.GetValidateActivationCodeDataList;

import java.util.List;

import org.junit.Test;

public class OtpCheckTest extends EcommerceScenario {

    @Test
    public void readsTheNewestCodeSentToAPhone() {
        requestOtp("WhatsApp", STORE_PHONE, "CO");
        // The second request inserts a second row with a higher auto-increment id, so the top-two
        // query has two rows to compare.
        requestOtp("llamada", STORE_PHONE, "CO");
        ValidateActivationCode code = actor.asksFor(GetValidateActivationCodeData.byPhone(STORE_PHONE));
        List<ValidateActivationCode> codes = actor.asksFor(GetValidateActivationCodeDataList.top(2, STORE_PHONE));
        // The single-code question must return the newest row; Lombok equals compares id, phone
        // and code.
        assertEquals(codes.get(0), code);
        // Rows left by other tests for this phone do not matter, since only the top two rows are
        // compared.
        assertTrue(codes.get(0).getId() > codes.get(1).getId());
    }

    @Test(expected = AssertionError.class)
    public void aPhoneWithNoCodeFails() {
        // Relies on no test ever storing a code for this phone, so the question finds no row and
        // fails.
        actor.asksFor(GetValidateActivationCodeData.byPhone("3000000000"));
    }

    @Test
    public void theRightCodeGivesATokenAndTheStore() {
        // STORE_PHONE is store 101, "Tienda La Esquina", in the back end's STORES map, so newUser
        // comes back false.
        TokenData data = logIn(STORE_PHONE);
        assertTrue(data.isValidOtp());
        assertFalse(data.isNewUser());
        assertNotNull(data.getCustomToken());
        assertEquals(101, data.getStore().getId());
        assertEquals("Tienda La Esquina", data.getStore().getName());
    }

    @Test
    public void aPhoneWithoutStoreIsANewUser() {
        // Codes are stored for any phone, so the OTP still validates; the phone has no store, so
        // newUser is validOtp && store == null, which is true.
        TokenData data = logIn("3110000000");
        assertTrue(data.isValidOtp());
        assertTrue(data.isNewUser());
        assertNull(data.getStore());
    }

    @Test
    public void aWrongCodeIsNotValid() {
        requestOtp("WhatsApp", STORE_PHONE, "CO");
        // The back end compares the OTP with the newest six-digit code, so this text never
        // matches: validOtp is false and no token is issued.
        TokenData data = checkOtp(STORE_PHONE, "no-es-el-codigo");
        assertFalse(data.isValidOtp());
        assertNull(data.getCustomToken());
    }
}
