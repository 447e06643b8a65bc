package chiper.ecommerce.interactions;

import chiper.ecommerce.dtos.login.HasCoverageDTO;

import io.restassured.http.ContentType;

import net.serenitybdd.rest.SerenityRest;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.GivenWhenThen;
import net.serenitybdd.screenplay.Interaction;
import net.serenitybdd.screenplay.Tasks;
import net.serenitybdd.screenplay.rest.abilities.CallAnApi;
import net.serenitybdd.screenplay.rest.interactions.Post;
import net.thucydides.core.annotations.Step;

import org.hamcrest.Matchers;

/**
 * Clase que implementa la interfaz Interaction y define un método performAs para realizar una solicitud HTTP POST.
 */
public class PostHasCoverage implements Interaction {

    private final String url;
    private final String endpoint;
    private final HasCoverageDTO info;

    /**
     * Constructor de la clase con parámetros.
     *
     * @param url      La URL base de la API que se utilizará.
     * @param endpoint La ruta específica del endpoint que se llamará.
     * @param info     El objeto de datos a enviar en el cuerpo de la solicitud.
     */
    public PostHasCoverage(String url, String endpoint, HasCoverageDTO info) {

        this.url = url;
        this.endpoint = endpoint;
        this.info = info;
    }

    /**
     * Método que se ejecuta cuando un actor intenta realizar una solicitud HTTP POST.
     *
     * @param actor El actor que realizará la solicitud.
     */
    @Step("{0} envia una peticion de cobertura de tienda de cliente")
    public void performAs(Actor actor) {
        // Gives the actor the API ability for this base URL before posting; the endpoint is
        // relative to it.
        actor.whoCan(CallAnApi.at(this.url));
        // The DTO is serialized as the JSON request body.
        actor.attemptsTo(Post.to(this.endpoint).with(spec ->
                spec.contentType(ContentType.JSON).body(this.info)));
        // Only status 200 passes; the response stays in SerenityRest.lastResponse() for questions
        // such as GetHasCoverageDataResponse to read.
        actor.should(GivenWhenThen.seeThat("The status code is 200",
                s -> SerenityRest.lastResponse().statusCode() == 200, Matchers.equalTo(true)));
    }

    /**
     * Método estático que devuelve una instancia de esta clase con la información proporcionada.
     *
     * @param url      La URL base de la API que se utilizará.
     * @param endpoint La ruta específica del endpoint que se llamará.
     * @param info     El objeto de datos a enviar en el cuerpo de la solicitud.
     * @return Una instancia de esta clase con la información proporcionada.
     */
    public static PostHasCoverage byData(String url, String endpoint, HasCoverageDTO info) {
        // Returns a Serenity-instrumented instance so the @Step is reported; the arguments follow
        // the constructor order.
        return Tasks.instrumented(PostHasCoverage.class, url, endpoint, info);
    }
}
