/*
 * Turns user-facing keywords into a SendOtpDTO by mapping them through the channel and country
 * enums.
 */
package chiper.ecommerce.dtos.login;

import chiper.ecommerce.constants.ChannelConstants;
import chiper.ecommerce.constants.CountryCodePhone;

public class SendOtpFactory {

    public SendOtpDTO getPayloadForOtpRequest(String channel, String phone, String code){

        // The keyword is matched case-insensitively, so "WhatsApp" yields "WA"; an unknown keyword
        // makes get(0) throw IndexOutOfBoundsException.
        String channelData = ChannelConstants.getChannelConstantsKeys(channel).getValue().toString();
        // The country's int code is boxed and round-tripped through text, so "MX" gives 52.
        int phoneCodeData = Integer.parseInt(CountryCodePhone.getCountryCodeConstantsKeys(code).getValue().toString());

       return new SendOtpDTO.SendOtpDTOBuilder()
                .channel(channelData).phoneCode(phoneCodeData)
                .phone(Long.parseLong(phone))
                .build();
    }
}
