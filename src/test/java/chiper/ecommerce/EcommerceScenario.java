package chiper.ecommerce;

import chiper.ecommerce.dtos.login.CheckOtpFactory;
import chiper.ecommerce.dtos.login.TokenData;
import chiper.ecommerce.interactions.PostCheckOpt;
import chiper.ecommerce.interactions.PostSendOtp;
import chiper.ecommerce.questions.GetPayloadForOtpRequest;
import chiper.ecommerce.questions.GetValidateTokenData;
import chiper.ecommerce.questions.database.GetValidateActivationCodeData;
import chiper.stubs.EcommerceBackendStub;

import net.serenitybdd.junit.runners.SerenityRunner;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.actors.Cast;
import net.serenitybdd.screenplay.actors.OnStage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;

/**
 * Escenario base: el back end de stubs/ arranca una vez por clase y cada prueba tiene su actor en escena.
 */
@RunWith(SerenityRunner.class)
public abstract class EcommerceScenario {

    /** Teléfono de una tienda que el back end conoce. */
    protected static final String STORE_PHONE = "3001234567";
    protected static String url;
    protected Actor actor;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        url = EcommerceBackendStub.start();
    }

    @Before
    public void setTheStage() {
        OnStage.setTheStage(new Cast());
        actor = OnStage.theActorCalled("Tendero");
    }

    protected void requestOtp(String channel, String phone, String country) {
        actor.attemptsTo(PostSendOtp.payloadForOtp(url, "/otp/send",
                actor.asksFor(GetPayloadForOtpRequest.getOtpPayload(channel, phone, country))));
    }

    protected TokenData checkOtp(String phone, String otp) {
        actor.attemptsTo(PostCheckOpt.withInfo(url, "/otp/check", new CheckOtpFactory().requestValues(phone, "57", otp)));
        return actor.asksFor(GetValidateTokenData.getData()).getData();
    }

    /** Pide un OTP por WhatsApp, lo lee de la base de datos y lo valida. */
    protected TokenData logIn(String phone) {
        requestOtp("WhatsApp", phone, "CO");
        return checkOtp(phone, actor.asksFor(GetValidateActivationCodeData.byPhone(phone)).getCode());
    }
}
