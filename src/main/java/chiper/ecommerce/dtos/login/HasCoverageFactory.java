/*
 * Assembles a HasCoverageDTO from its five values through the Lombok builder and passes each
 * argument unchanged; lat and lng land in the fields serialized as "lat" and "long".
 */
package chiper.ecommerce.dtos.login;

import java.math.BigDecimal;

public class HasCoverageFactory {
    public HasCoverageDTO requestValues(int countryId, BigDecimal lat, BigDecimal lng, String addressData, int storeId){
        return new HasCoverageDTO.HasCoverageDTOBuilder()
                .countryId(countryId)
                .latitude(lat)
                .longitude(lng)
                .addressData(addressData)
                .storeId(storeId)
                .build();

    }
}
