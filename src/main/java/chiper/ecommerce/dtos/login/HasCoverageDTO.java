/*
 * Coverage-check request body. Jackson writes latitude and longitude under the keys "lat" and
 * "long", while the other fields keep their own names. BigDecimal holds the coordinates exactly.
 */
package chiper.ecommerce.dtos.login;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class HasCoverageDTO {
    public int countryId;
    @JsonProperty("lat")
    public BigDecimal latitude;
    @JsonProperty("long")
    public BigDecimal longitude;
    public String addressData;
    public int storeId;
}
