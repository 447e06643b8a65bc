package chiper.ecommerce.questions;

import chiper.api.exceptions.DeserializeException;
import chiper.ecommerce.dtos.login.user_information_by_validate_token.UserInformation;

import io.restassured.http.ContentType;

import lombok.SneakyThrows;

import net.serenitybdd.rest.SerenityRest;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Question;
import net.serenitybdd.screenplay.rest.abilities.CallAnApi;
import net.serenitybdd.screenplay.rest.interactions.Get;
import net.thucydides.core.annotations.Step;

/**
 * Clase que implementa la interfaz Question<UserInformation> para obtener la información completa de una tienda.
 */
public class GetUserInformation implements Question<UserInformation> {

    private final String url;
    private final String endpoint;
    /**
     * The token travels as the uid query parameter, not as an authorization header.
     */
    private static final String QUERY_PARAMETER_UID = "uid";
    private final String token;

    /**
     * Constructor de la clase GetUserInformation.
     * @param url URL del servicio web.
     * @param endpoint Endpoint del servicio web.
     * @param token Token de autenticación del usuario de la tienda.
     */
    public GetUserInformation(String url,String endpoint,String token){
        this.url = url;
        this.endpoint = endpoint;
        this.token = token;
    }

    /**
     * Método que responde a la pregunta de obtener la información completa de una tienda.
     * @param actor Objeto que representa al actor que interactúa con la interfaz.
     * @return Objeto UserInformation con la información completa de la tienda.
     * @throws DeserializeException Se lanza cuando la deserialización de la respuesta de la API falla.
     */
    
    @Override
    @SneakyThrows
    @Step("{0} obtiene información completa de la tienda")
    public UserInformation answeredBy(Actor actor) {
        // Points the actor's API ability at this base URL before the GET.
        actor.whoCan(CallAnApi.at(url));
        // Sends a GET with a JSON content type and the token in the query string. The status code
        // is not checked, so an error body reaches the mapping below.
        actor.attemptsTo(Get.resource(endpoint).with(spec ->
                spec.contentType(ContentType.JSON).queryParam(QUERY_PARAMETER_UID,this.token)));
        // Any mapping failure, such as added or removed fields, is wrapped in
        // DeserializeException; @SneakyThrows lets it escape without a throws clause.
        try {
            return SerenityRest.lastResponse().as(UserInformation.class);
        }catch (Exception ex){
            throw new DeserializeException(ex);
        }
    }

    /**
     * Método que construye un objeto Question<UserInformation>.
     * @param url URL del servicio web.
     * @param endpoint Endpoint del servicio web.
     * @param token Token de autenticación del usuario de la tienda.
     * @return Objeto Question<UserInformation>.
     */
    public static Question<UserInformation> byToken(String url,String endpoint,String token){
        return new GetUserInformation(url,endpoint,token);
    }
}
