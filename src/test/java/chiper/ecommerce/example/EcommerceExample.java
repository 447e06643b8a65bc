/*
 * Runs one end-to-end flow for a known store. It requests an OTP by WhatsApp, validates the send
 * reply, reads the code from the database and checks it to get a token. With that token it fetches
 * the billing information, asks for coverage at a point inside warehouse 1, validates the answer
 * and prints the store name with the warehouse ids. Each step uses the values produced by the ones
 * before it, so their order matters.
 */
package chiper.ecommerce.example;

import chiper.ecommerce.database.tables.ValidateActivationCode;
import chiper.ecommerce.dtos.login.CheckOtpFactory;
import chiper.ecommerce.dtos.login.HasCoverageData;
import chiper.ecommerce.dtos.login.HasCoverageFactory;
import chiper.ecommerce.dtos.login.SendOtpDTO;
import chiper.ecommerce.dtos.login.TokenData;
import chiper.ecommerce.dtos.login.user_information_by_validate_token.UserInformation;
import chiper.ecommerce.interactions.PostCheckOpt;
import chiper.ecommerce.interactions.PostHasCoverage;
import chiper.ecommerce.interactions.PostSendOtp;
import chiper.ecommerce.questions.GetHasCoverageDataResponse;
import chiper.ecommerce.questions.GetOtpDataResponse;
import chiper.ecommerce.questions.GetPayloadForOtpRequest;
import chiper.ecommerce.questions.GetUserInformation;
import chiper.ecommerce.questions.GetValidateTokenData;
import chiper.ecommerce.questions.database.GetValidateActivationCodeData;
import chiper.ecommerce.task.PrintEcommerceText;
import chiper.ecommerce.task.ValidateHasCoverageData;
import chiper.ecommerce.task.ValidateMessageData;
import chiper.stubs.EcommerceBackendStub;

import java.math.BigDecimal;

import net.serenitybdd.junit.runners.SerenityRunner;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.actors.Cast;
import net.serenitybdd.screenplay.actors.OnStage;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Ejemplo: una tienda inicia sesión con OTP por WhatsApp y consulta la cobertura de un punto,
 * contra el back end de stubs/ y la base de datos de serenity.conf.
 */
@RunWith(SerenityRunner.class)
public class EcommerceExample {

    /**
     * Store 101 in the back end's data, so login yields a token and a store.
     */
    private static final String PHONE = "3001234567";

    @Test
    public void storeLogsInWithOtpAndAsksForCoverage() throws Exception {
        String url = EcommerceBackendStub.start();
        // A fresh cast for this run.
        OnStage.setTheStage(new Cast());
        Actor tendero = OnStage.theActorCalled("Tendero");

        // Gives channel "WA", phone 3001234567 and phone code 57.
        SendOtpDTO payload = tendero.asksFor(GetPayloadForOtpRequest.getOtpPayload("WhatsApp", PHONE, "CO"));
        tendero.attemptsTo(PostSendOtp.payloadForOtp(url, "/otp/send", payload));
        tendero.attemptsTo(ValidateMessageData.response(tendero.asksFor(GetOtpDataResponse.get())));

        // Only possible after the send, which is what inserts the row; the question returns the
        // newest code for PHONE.
        ValidateActivationCode code = tendero.asksFor(GetValidateActivationCodeData.byPhone(PHONE));
        // The phone code travels as the string "57" here, while the payload above carries it as
        // the number 57.
        tendero.attemptsTo(PostCheckOpt.withInfo(url, "/otp/check", new CheckOtpFactory().requestValues(PHONE, "57", code.getCode())));
        // The outer getData unwraps the data field around the token fields.
        TokenData token = tendero.asksFor(GetValidateTokenData.getData()).getData();

        // The custom token maps back to PHONE, so the reply describes store 101.
        UserInformation user = tendero.asksFor(GetUserInformation.byToken(url, "/user-information", token.getCustomToken()));

        BigDecimal latitude = new BigDecimal("4.635");
        BigDecimal longitude = new BigDecimal("-74.08");
        tendero.attemptsTo(PostHasCoverage.byData(url, "/has-coverage",
                new HasCoverageFactory().requestValues(1, latitude, longitude, " Calle 10 # 5-20 ", (int) token.getStore().getId())));
        HasCoverageData coverage = tendero.asksFor(GetHasCoverageDataResponse.getData());
        // Both tasks run in order; for this point the printed text names "Tienda La Esquina" and
        // only warehouse 1.
        tendero.attemptsTo(
                ValidateHasCoverageData.data(coverage, 11, latitude, longitude, "Calle 10 # 5-20"),
                PrintEcommerceText.setText(user.getBillingInfo().getBillingInfo().getStore().getName()
                        + " tiene cobertura de las bodegas " + coverage.getWarehouseIds()));
    }
}
