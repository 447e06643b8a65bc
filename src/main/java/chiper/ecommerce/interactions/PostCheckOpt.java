package chiper.ecommerce.interactions;

import chiper.ecommerce.dtos.login.CheckOtp;

import io.restassured.http.ContentType;

import net.serenitybdd.rest.SerenityRest;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.GivenWhenThen;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.Performable;
import net.serenitybdd.screenplay.Tasks;
import net.serenitybdd.screenplay.rest.abilities.CallAnApi;
import net.serenitybdd.screenplay.rest.interactions.Post;
import net.thucydides.core.annotations.Step;

import org.hamcrest.Matchers;

/**
 * Esta clase define una interacción para enviar una solicitud POST a un endpoint con OTP (One-Time Password) para la tienda
 */
public class PostCheckOpt implements Interaction {
    private final String url;
    private final String endpoint;
    private final CheckOtp otp;

    /**
     * Crea una nueva instancia de esta interacción.
     *
     * @param url      La URL base del servicio web.
     * @param endpoint El endpoint al que se enviará la solicitud POST.
     * @param otp      Objeto que contiene los datos necesarios para autenticar la solicitud.
     */
    public PostCheckOpt(String url, String endpoint, CheckOtp otp) {

        this.url = url;
        this.endpoint = endpoint;
        this.otp = otp;
    }

    /**
     * Realiza la interacción de enviar una solicitud POST con OTP.
     *
     * @param actor El actor que realiza la interacción.
     */
    @Step("{0} envia una peticion de OTP")
    public void performAs(Actor actor) {
        // Gives the actor the API ability for this base URL on every run, so no prior setup is
        // needed; the endpoint is resolved against it.
        actor.whoCan(CallAnApi.at(this.url));
        actor.attemptsTo(Post.to(this.endpoint).with(spec ->
                spec.contentType(ContentType.JSON).body(this.otp)));
        // Only exactly 200 passes; any other success code such as 201 also fails the step.
        actor.should(GivenWhenThen.seeThat("The status code is 200",
                s -> SerenityRest.lastResponse().statusCode() == 200, Matchers.equalTo(true)));
    }

    /**
     * Crea la interacción que envía la solicitud POST con OTP.
     *
     * @return Una instancia de {@link Performable} instrumentada con los datos dados.
     */
    public static Performable withInfo(String url, String endpoint,CheckOtp otp) {
       // Instrumented creation lets Serenity report the @Step; the arguments must match the
       // constructor's order and types.
       return Tasks.instrumented(PostCheckOpt.class, url, endpoint, otp);
    }

}
