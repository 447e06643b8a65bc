/*
 * Holds a coverage result: whether the point is covered, the matching warehouse ids, a location
 * id, the coordinates as doubles and the formatted address.
 */
package chiper.ecommerce.dtos.login;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class HasCoverageData {
    public List<Integer> warehouseIds;
    public boolean hasCoverage;
    public int locationId;
    public double latitude;
    public double longitude;
    public String formatedAddress;
}
