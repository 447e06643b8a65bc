/*
 * Covers reading a store's billing information by login token and asking whether a point has
 * warehouse coverage. It also covers the console text task and the wrapping of unreadable-response
 * errors.
 */
package chiper.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import chiper.ecommerce.dtos.login.HasCoverageData;
import chiper.ecommerce.dtos.login.HasCoverageFactory;
import chiper.ecommerce.dtos.login.user_information_by_validate_token.BillingInfo;
import chiper.ecommerce.exceptions.TestUnrecognizedPropertyException;
import chiper.ecommerce.interactions.PostHasCoverage;
import chiper.ecommerce.questions.GetHasCoverageDataResponse;
import chiper.ecommerce.questions.GetUserInformation;
import chiper.ecommerce.task.PrintEcommerceText;
import chiper.ecommerce.task.ValidateHasCoverageData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;

import org.junit.Test;

public class StoreTest extends EcommerceScenario {

    @Test
    public void readsTheStoreBillingInformationByToken() {
        // The custom token from logIn is mapped back to STORE_PHONE by the back end.
        String token = logIn(STORE_PHONE).getCustomToken();
        // For store 101, the reply holds address "Calle 10 # 5-20" in Bogotá, tax code O-13 and
        // isTaxResponsible as the string "true", hence the string comparison below.
        BillingInfo info = actor.asksFor(GetUserInformation.byToken(url, "/user-information", token)).getBillingInfo();
        assertTrue(info.isHasBillingInfo());
        assertEquals("Bogotá", info.getAddressData().getCity());
        assertEquals(101, info.getBillingInfo().getStore().getId());
        assertEquals("ana@laesquina.co", info.getBillingInfo().getUser().getEmail());
        assertEquals("O-13", info.getBillingInfo().getTaxResponsabilities().get(0).getCode());
        assertEquals("true", info.getBillingInfo().getResponsabilities().getIsTaxResponsible());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownTokenThrows() {
        // The back end answers 401 for a token it never issued; the test expects
        // GetUserInformation to raise that as an IllegalArgumentException.
        actor.asksFor(GetUserInformation.byToken(url, "/user-information", "token-desconocido"));
    }

    @Test
    public void aPointInsideAWarehouseHasCoverage() {
        // Warehouse 1 (4.6097, -74.0817, radius 10 km) lies about 2.8 km away. Warehouse 2
        // (4.7110, -74.0721, radius 8 km) lies about 8.5 km away, so only warehouse 1 covers the
        // point.
        askForCoverage(new BigDecimal("4.635"), new BigDecimal("-74.08"));
    }

    @Test(expected = AssertionError.class)
    public void aPointOutsideEveryWarehouseFails() {
        // The nearest warehouse of country 1 is roughly 180 km away, so the id list is empty and
        // the coverage validation is expected to fail.
        askForCoverage(new BigDecimal("6.2442"), new BigDecimal("-75.5812"));
    }

    private void askForCoverage(BigDecimal latitude, BigDecimal longitude) {
        // Country 1 limits the search to warehouses 1 and 2. The padded address is trimmed by the
        // back end, and store 101 gives locationId 11.
        actor.attemptsTo(PostHasCoverage.byData(url, "/has-coverage",
                new HasCoverageFactory().requestValues(1, latitude, longitude, " Calle 10 # 5-20 ", 101)));
        HasCoverageData coverage = actor.asksFor(GetHasCoverageDataResponse.getData());
        // Expects store 101's locationId 11, the same coordinates echoed back, and the address
        // without its outer spaces.
        actor.attemptsTo(ValidateHasCoverageData.data(coverage, 11, latitude, longitude, "Calle 10 # 5-20"));
    }

    @Test
    public void printsTheText() {
        // Keeps the real stdout so it can be put back; restoring it in finally keeps later output
        // visible even if the task throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer at once.
        System.setOut(new PrintStream(printed, true));
        try {
            actor.attemptsTo(PrintEcommerceText.setText("Pedido listo"));
        } finally {
            System.setOut(out);
        }
        // trim drops the line separator that println appends.
        assertEquals("Text sent: Pedido listo", printed.toString().trim());
    }

    @Test
    public void anUnreadableResponseBecomesAnIllegalArgumentException() {
        // The constructor itself throws an IllegalArgumentException carrying the wrapped
        // exception's message.
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class,
                () -> new TestUnrecognizedPropertyException(new Exception("Campo desconocido \"extra\"")));
        assertEquals("Campo desconocido \"extra\"", thrown.getMessage());
    }
}
