/*
 * Screenplay task that checks an OTP request response: through the actor it asserts that the
 * message and its expiry date are both present, without checking their values.
 */
package chiper.ecommerce.task;

import chiper.ecommerce.dtos.login.MessageData;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.GivenWhenThen;
import net.serenitybdd.screenplay.Task;
import net.serenitybdd.screenplay.Tasks;
import net.thucydides.core.annotations.Step;

import org.hamcrest.Matchers;

public class ValidateMessageData implements Task {

    private final MessageData messageData;

    public ValidateMessageData(MessageData messageData) {
        this.messageData = messageData;
    }

    @Step("{0} valida que solicitud de OTP sea correcta con mensaje y fecha de expiración")
    @Override
    public void performAs(Actor actor) {

        actor.should(
                GivenWhenThen.seeThat("el mensaje", data -> this.messageData.getMessage(), Matchers.notNullValue()),
                GivenWhenThen.seeThat("la fecha de expiracion", data -> this.messageData.getExpiredAt(), Matchers.notNullValue())
        );
    }

    /**
     * Factory that returns an instrumented instance via Tasks.instrumented, passing the response
     * to the constructor so Serenity reports performAs as the annotated step.
     */
    public static ValidateMessageData response(MessageData messageData) {
        return Tasks.instrumented(ValidateMessageData.class, messageData);
    }
}
