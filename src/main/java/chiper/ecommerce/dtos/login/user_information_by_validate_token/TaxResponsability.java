/*
 * One tax responsibility as a code and name pair; the reply holds a list of these, which may be
 * empty.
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
public class TaxResponsability {
    private String code;
    private String name;
}
