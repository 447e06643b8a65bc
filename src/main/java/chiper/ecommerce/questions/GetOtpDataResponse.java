package chiper.ecommerce.questions;

import chiper.ecommerce.dtos.login.MessageData;
import chiper.ecommerce.dtos.login.OtpData;

import net.serenitybdd.rest.SerenityRest;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Question;
import net.thucydides.core.annotations.Step;

/**
 * The GetOtpDataResponse class implements the Question interface and is used to get a MessageData instance from the response of an OTP verification request.
 *
 * @see Question
 */
public class GetOtpDataResponse implements Question<MessageData> {

    /**
     * Returns a MessageData instance from the response of an OTP verification request.
     *
     * @param actor The actor interacting with the system.
     * @return The MessageData instance from the response of an OTP verification request.
     */
    @Override
    @Step("{0} obtiene información de OTP")
    public MessageData answeredBy(Actor actor) {
        // Reads the last response without sending a request, so an OTP call must come before it.
        OtpData otpData = SerenityRest.lastResponse().as(OtpData.class);
        // Only the nested data object is returned; the outer OtpData wrapper is discarded.
        return otpData.getData();
    }

    /**
     * Returns a new instance of the GetOtpDataResponse class.
     *
     * @return A new instance of the GetOtpDataResponse class.
     */
    public static Question<MessageData> get() {
        return new GetOtpDataResponse();
    }
}
