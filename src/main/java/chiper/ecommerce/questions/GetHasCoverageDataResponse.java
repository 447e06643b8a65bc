package chiper.ecommerce.questions;

import chiper.ecommerce.dtos.login.HasCoverageData;

import net.serenitybdd.rest.SerenityRest;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Question;
import net.thucydides.core.annotations.Step;

/**
 * Clase que implementa la interfaz Question y se encarga de obtener la información de cobertura de la tienda.
 */
public class GetHasCoverageDataResponse implements Question<HasCoverageData> {

    /**
     * Obtiene la información de cobertura de la tienda de la última respuesta recibida por la prueba.
     * @param actor El actor que realiza la prueba.
     * @return Un objeto HasCoverageData que contiene la información de cobertura de la tienda.
     */
    @Override
    @Step("{0} obtiene información de cobertura de la tienda")
    public HasCoverageData answeredBy(Actor actor) {
        // Makes no request of its own. It parses whatever response came last, so it must be asked
        // right after PostHasCoverage. A body that does not match HasCoverageData makes the
        // mapping throw.
        return SerenityRest.lastResponse().as(HasCoverageData.class);
    }

    /**
     * Crea una nueva instancia de esta clase.
     * @return Un objeto Question<HasCoverageData> que se utiliza para realizar pruebas en el software.
     */
    public static Question<HasCoverageData> getData(){return new GetHasCoverageDataResponse();}
}
