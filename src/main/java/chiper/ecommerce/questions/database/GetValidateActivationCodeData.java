package chiper.ecommerce.questions.database;

import chiper.ecommerce.database.tables.ValidateActivationCode;

import java.util.List;
import java.util.Optional;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.GivenWhenThen;
import net.serenitybdd.screenplay.Question;
import net.serenitybdd.screenplay.actors.OnStage;
import net.thucydides.core.annotations.Step;

import org.hamcrest.Matchers;

/**
 * The GetValidateActivationCodeData class represents a question that can be asked by an actor to retrieve
 * the data for a user's activation code. This class implements the {@link Question} interface, which can be
 * used to define the behavior of a question that can be asked by an actor.
 */

public class GetValidateActivationCodeData implements Question<ValidateActivationCode> {
    private final String phone;

    /**
     * Constructs a new GetValidateActivationCodeData object with the given phone number.
     *
     * @param phone The phone number to retrieve the activation code data for.
     */
    public GetValidateActivationCodeData(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the activation code data for the user with the given phone number.
     *
     * @param actor The actor specifying the user to retrieve the activation code data for.
     * @return The activation code data for the user, or null if none was found.
     */
    @Override
    @Step("{0} obtiene último código enviado al teléfono #phone")
    public ValidateActivationCode answeredBy(Actor actor) {
        // Fetches at most 200 rows for this phone, newest id first, through the spotlight actor
        // rather than the given one.
        List<ValidateActivationCode> validateActivationCodeData = OnStage.theActorInTheSpotlight().asksFor(GetValidateActivationCodeDataList.top(200,phone));
        // The rows already match the phone, so findFirst picks the highest id, the latest code. An
        // empty list yields an empty Optional.
        Optional<ValidateActivationCode> validateActivationCode = validateActivationCodeData.stream().filter(x -> x.getPhone().equals(this.phone)).findFirst();
        // Fails the step with this message when no row was found, before anything is returned.
        actor.should(GivenWhenThen.seeThat(String.format("El teléfono %s existe",this.phone),
                x -> validateActivationCode.orElse(null),Matchers.notNullValue()));
        // Same Optional as checked above; the database is not queried again.
        return validateActivationCode.orElse(null);
    }

    /**
     * Creates a Question object to retrieve the activation code data for the user with the given phone number.
     *
     * @param phone The phone number to retrieve the activation code data for.
     * @return A Question object to retrieve the activation code data for the user.
     */
    public static Question<ValidateActivationCode> byPhone(String phone) {
        return new GetValidateActivationCodeData(phone);
    }
}
