/*
 * Holds the result of a login token check, with Lombok generating accessors, a builder and both
 * constructors.
 */
package chiper.ecommerce.dtos.login;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class TokenData {
    private boolean isNewUser;
    private boolean validOtp;
    private Store store;

    /**
     * Jackson leaves this field out of JSON in both directions.
     */
    @JsonIgnore
    private String authRegisterCode;
    private String customToken;
}
