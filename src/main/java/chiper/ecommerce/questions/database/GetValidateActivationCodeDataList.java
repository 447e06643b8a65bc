package chiper.ecommerce.questions.database;

import chiper.ecommerce.database.tables.DatabaseConnection;
import chiper.ecommerce.database.tables.ValidateActivationCode;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Question;
import net.serenitybdd.screenplay.actors.OnStage;
import net.thucydides.core.annotations.Step;

/**
 * The GetValidateActivationCodeDataList class represents a question that can be asked by an actor to retrieve
 * the data for a user's activation code. This class implements the {@link Question} interface, which can be
 * used to define the behavior of a question that can be asked by an actor.
 */
public class GetValidateActivationCodeDataList implements Question<List<ValidateActivationCode>> {

    /**
     * Passed to setMaxResults, which JPA rejects when negative.
     */
    private final int top;
    private final String phone;

    /**
     * Constructs a new GetValidateActivationCodeDataList object with the specified maximum number of results
     * to retrieve and the user's phone number.
     *
     * @param top   The maximum number of results to retrieve.
     * @param phone The user's phone number.
     */
    public GetValidateActivationCodeDataList(int top, String phone) {
        this.top = top;
        this.phone = phone;
    }

    /**
     * Returns a list of the most recent activation codes for the specified user.
     *
     * @param actor The current actor.
     * @return A list of the most recent activation codes for the user.
     */
    @Override
    @Step("{0} realiza conexión a la base de datos de Chiper y busca códigos enviados al teléfono #phone")
    public List<ValidateActivationCode> answeredBy(Actor actor) {
        // Runs before the recalls below, which read an EntityManager and a CriteriaBuilder from
        // the spotlight actor's memory, not the given actor's. The keys must match those used when
        // they were remembered.
        DatabaseConnection.connect();
        EntityManager entityManager = OnStage.theActorInTheSpotlight().recall("EntityManager");
        CriteriaBuilder criteriaBuilder = OnStage.theActorInTheSpotlight().recall("CriteriaBuilder");
        CriteriaQuery<ValidateActivationCode> criteriaQuery = criteriaBuilder.createQuery(ValidateActivationCode.class);
        Root<ValidateActivationCode> userRoot = criteriaQuery.from(ValidateActivationCode.class);
        // Filters by exact phone, sorts by descending id so newer rows come first, and caps the
        // rows at top. For example, with top 200 the 200 highest ids are returned when more exist.
        List<ValidateActivationCode> queryResult = entityManager
                .createQuery(criteriaQuery
                        .select(userRoot)
                        .where(criteriaBuilder.equal(userRoot.get("phone"), phone))
                        .orderBy(criteriaBuilder.desc(userRoot.get("id"))))
                .setMaxResults(top)
                .getResultList();
        // Copied into a new ArrayList so callers get a modifiable list separate from the query
        // result.
        return new ArrayList<>(queryResult);
    }

    /**
     * Creates a new GetValidateActivationCodeDataList question with the specified maximum number of results
     * to retrieve and the user's phone number.
     *
     * @param top   The maximum number of results to retrieve.
     * @param phone The user's phone number.
     * @return A new GetValidateActivationCodeDataList question.
     */
    public static Question<List<ValidateActivationCode>> top(int top, String phone) {
        return new GetValidateActivationCodeDataList(top, phone);
    }
}
