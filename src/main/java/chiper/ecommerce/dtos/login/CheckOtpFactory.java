/*
 * Builds a CheckOtp from string inputs; phone and code are parsed, so non-numeric text throws
 * NumberFormatException.
 */
package chiper.ecommerce.dtos.login;

public class CheckOtpFactory {
    public CheckOtp requestValues(String phone, String code, String otp){
        return new CheckOtp.CheckOtpBuilder()
                .phone(Long.parseLong(phone)).phoneCode(Integer.parseInt(code))
                .otp(otp)
                .build();

    }
}
