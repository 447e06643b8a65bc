package chiper.ecommerce.interactions;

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
 * The {@code PostSendOtp} class is an implementation of the {@link Interaction} interface, which allows an {@link Actor} to send an HTTP POST request to a specific endpoint as part of a test.
 *
 * <p>This class uses tools such as Rest Assured and Hamcrest to provide a simple and scalable way to send HTTP POST requests and verify the results of those requests.
 */
public class PostSendOtp implements Interaction {

    private final String url;
    private final String endpoint;
    private final Object body;

    /**
     * Constructs a new instance of a {@code PostSendOtp} with the given base URL, endpoint, and request body.
     *
     * @param url  The base URL of the web service to which the POST request will be sent.
     * @param endpoint The endpoint of the web service to which the POST request will be sent.
     * @param body The request body to be sent in the POST request. It can be any POJO that can be serialized to JSON.
     */
    public PostSendOtp(String url, String endpoint, Object body) {
        this.url = url;
        this.endpoint = endpoint;
        this.body = body;
    }

    /**
     * Sends a POST request to the specified endpoint with the given request body.
     *
     * @param actor The current actor in the test session.
     */
    @Step("{0} requests an OTP")
    public void performAs(Actor actor) {
        // The base URL ability is set on each call, and the endpoint is posted relative to it.
        actor.whoCan(CallAnApi.at(this.url));
        // The body is sent as JSON whatever its type, so an object that cannot be serialized fails
        // here rather than at construction.
        actor.attemptsTo(Post.to(this.endpoint).with(spec ->
                spec.contentType(ContentType.JSON).body(this.body)));
        // Any status other than 200 fails the check, including other successes like 201 or 204.
        actor.should(GivenWhenThen.seeThat("The status code is 200",
                s -> SerenityRest.lastResponse().statusCode() == 200, Matchers.equalTo(true)));
    }

    /**
     * Constructs a new instance of a {@code PostSendOtp} with the given base URL, endpoint, and request body.
     *
     * @param url  The base URL of the web service to which the POST request will be sent.
     * @param endpoint The endpoint of the web service to which the POST request will be sent.
     * @param body The request body to be sent in the POST request. It can be any POJO that can be serialized to JSON.
     * @return The instance of {@link Performable} instrumented with the given information.
     */
    public static Performable payloadForOtp(String url, String endpoint, Object body){
        // Instrumented so Serenity reports the @Step; url, endpoint and body must keep the
        // constructor order.
        return Tasks.instrumented(PostSendOtp.class,url,endpoint,body);
    }

}
