package chiper.ecommerce.questions;

import chiper.ecommerce.dtos.login.ValidateTokenData;

import net.serenitybdd.rest.SerenityRest;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Question;

/**
 * The GetValidateTokenData class represents a question that can be asked by an actor to retrieve the data
 * resulting from the validation of a token in response to a request. This class implements the
 * {@link Question} interface, which can be used to define the behavior of a question that can be asked by
 * an actor.
 */

public class GetValidateTokenData implements Question<ValidateTokenData> {

    /**
     * Returns a new instance of the {@link GetValidateTokenData} class as a {@link Question} object.
     *
     * @return The instance of the {@link GetValidateTokenData} class as a {@link Question} object.
     */

    public static Question<ValidateTokenData> getData(){
        return new GetValidateTokenData();
    }

    /**
     * Gets data of the last response after executing the resource.
     *
     * @param actor the current actor
     * @return a ValidateTokenData object of the latest result
     */
    @Override
    public ValidateTokenData answeredBy(Actor actor) {
        // No request is made; the previous response is parsed. It must be asked right after the
        // request it describes, and a body that does not match ValidateTokenData makes the mapping
        // throw.
        return SerenityRest.lastResponse().as(ValidateTokenData.class);
    }
}
