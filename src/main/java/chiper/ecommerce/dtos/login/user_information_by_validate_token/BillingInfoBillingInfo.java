/*
 * Groups the nested billing details (tax responsibilities, store, user and responsibility flags),
 * with Lombok supplying accessors, a builder and constructors.
 */
package chiper.ecommerce.dtos.login.user_information_by_validate_token;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@JsonRootName("billingInfo")
@Data
public class BillingInfoBillingInfo {
    private List<TaxResponsability> taxResponsabilities;
    private chiper.ecommerce.dtos.login.Store store;
    private User user;
    private Responsabilities responsabilities;
}
