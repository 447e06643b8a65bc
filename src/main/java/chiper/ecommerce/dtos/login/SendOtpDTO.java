/*
 * Request body for sending an OTP: the delivery channel id, the phone number and the numeric
 * country dialing code.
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
public class SendOtpDTO {
    private String channel;
    private long phone;
    private int phoneCode;


}
