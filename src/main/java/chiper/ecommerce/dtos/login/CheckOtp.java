/*
 * Request body for OTP verification: the phone number, its numeric country dialing code and the
 * OTP entered.
 */
package chiper.ecommerce.dtos.login;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CheckOtp {
    private long phone;
    private int phoneCode;
    private String otp;
}
