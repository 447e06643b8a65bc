/*
 * Wraps the TokenData of an OTP check reply, which arrives nested under data.
 */
package chiper.ecommerce.dtos.login;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class ValidateTokenData {
    private TokenData data;
}
