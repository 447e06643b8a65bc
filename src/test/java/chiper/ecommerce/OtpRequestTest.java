/*
 * Covers building the send-OTP payload from keywords, and the reply and failure of the send
 * itself.
 */
package chiper.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import chiper.ecommerce.dtos.login.MessageData;
import chiper.ecommerce.dtos.login.SendOtpDTO;
import chiper.ecommerce.questions.GetOtpDataResponse;
import chiper.ecommerce.questions.GetPayloadForOtpRequest;
import chiper.ecommerce.task.ValidateMessageData;

import java.time.Instant;

import org.junit.Test;

public class OtpRequestTest extends EcommerceScenario {

    @Test
    public void buildsThePayloadFromKeywords() {
        SendOtpDTO payload = actor.asksFor(GetPayloadForOtpRequest.getOtpPayload("WhatsApp", STORE_PHONE, "CO"));
        // "WhatsApp" becomes channel "WA", the phone string becomes the long 3001234567, and "CO"
        // becomes phone code 57.
        assertEquals(new SendOtpDTO("WA", 3001234567L, 57), payload);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void anUnknownChannelKeywordThrows() {
        // A keyword with no known channel is expected to throw while the payload is built, before
        // any request is sent.
        actor.asksFor(GetPayloadForOtpRequest.getOtpPayload("Telegram", STORE_PHONE, "CO"));
    }

    @Test
    public void theOtpAnswerCarriesMessageAndExpiry() {
        requestOtp("SMS", STORE_PHONE, "CO");
        MessageData data = actor.asksFor(GetOtpDataResponse.get());
        actor.attemptsTo(ValidateMessageData.response(data));
        // The back end sets expiredAt to now plus five minutes, so it still lies in the future
        // here.
        assertTrue(Instant.parse(data.getExpiredAt()).isAfter(Instant.now()));
    }

    @Test(expected = AssertionError.class)
    public void anInvalidChannelFailsTheRequest() {
        // Unlike Telegram, this keyword is expected to fail at the send step with an
        // AssertionError.
        requestOtp("invalido", STORE_PHONE, "CO");
    }
}
