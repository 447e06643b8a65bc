package chiper.ecommerce.database.tables;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Activation code sent to a phone; a higher id is a newer code.
 */
@Entity
@Table(name = "validate_activation_code")
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class ValidateActivationCode {
    @Id
    private Long id;
    private String phone;
    private String code;
}
