/*
 * Describes a validated user's billing state: whether billing info exists, the address, nested
 * billing details, an in-transit order flag and the store billing address.
 */
package chiper.ecommerce.dtos.login.user_information_by_validate_token;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class BillingInfo {
    private boolean hasBillingInfo;
    private AddressData addressData;
    private BillingInfoBillingInfo billingInfo;
    private boolean thereIsOrderInTransit;
    private String storeBillingAddress;
}
