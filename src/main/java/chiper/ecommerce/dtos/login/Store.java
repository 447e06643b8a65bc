/*
 * Store id and name, the pair that EcommerceBackendStub's summary() puts in its replies.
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
public class Store {
    private long id;
    private String name;
}
