/*
 * Screenplay task that checks a coverage response object against expected location values held
 * from construction. The factory builds an instrumented instance, and performAs then asserts,
 * through the actor, that the response lists at least one warehouse id, reports coverage, and
 * matches the expected location id, latitude, longitude and formatted address.
 */
package chiper.ecommerce.task;

import chiper.ecommerce.dtos.login.HasCoverageData;

import java.math.BigDecimal;

import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.GivenWhenThen;
import net.serenitybdd.screenplay.Task;
import net.serenitybdd.screenplay.Tasks;
import net.thucydides.core.annotations.Step;

import org.hamcrest.Matchers;

public class ValidateHasCoverageData implements Task {

    private final int locationId;
    private final BigDecimal latitude;
    private final BigDecimal longitude;
    private final String addressData;
    private final HasCoverageData hasCoverageData;


    public ValidateHasCoverageData(HasCoverageData hasCoverageData, int locationId,
                                   BigDecimal latitude, BigDecimal longitude, String addressData) {
        this.hasCoverageData = hasCoverageData;
        this.locationId = locationId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addressData = addressData;
    }

    /**
     * Serenity fills {0} with the actor, and #latitude and #longitude with the fields of the same
     * name, in the step report.
     */
    @Step("{0} valida información de ubicación de acuerdo a latitud #latitude y longitud #longitude")
    @Override
    public void performAs(Actor actor) {

        actor.should(
                GivenWhenThen.seeThat("La información de warehouseIds", x -> this.hasCoverageData.getWarehouseIds().size(), Matchers.greaterThan(0)),
                GivenWhenThen.seeThat("La información de cobertura", x -> this.hasCoverageData.isHasCoverage(), Matchers.equalTo(true)),
                GivenWhenThen.seeThat("La información de locationId", x -> this.hasCoverageData.getLocationId(), Matchers.equalTo(this.locationId)),
                GivenWhenThen.seeThat("La información de latitud", x -> String.valueOf(this.hasCoverageData.getLatitude()), Matchers.equalTo(this.latitude.toString())),
                GivenWhenThen.seeThat("La información de longitud", x -> String.valueOf(this.hasCoverageData.getLongitude()), Matchers.equalTo(this.longitude.toString())),
                GivenWhenThen.seeThat("La información de dirección", x -> this.hasCoverageData.getFormatedAddress(), Matchers.equalTo(this.addressData))
        );
    }

    public static ValidateHasCoverageData data(HasCoverageData hasCoverageData, int locationId,
                                               BigDecimal latitude, BigDecimal longitude, String addressData) {
        return Tasks.instrumented(ValidateHasCoverageData.class, hasCoverageData, locationId, latitude, longitude, addressData);
    }
}
