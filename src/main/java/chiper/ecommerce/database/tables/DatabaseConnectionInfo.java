package chiper.ecommerce.database.tables;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The url is "host:port/database", without the JDBC prefix of the databaseType; entityNames are
 * the fully qualified names of the JPA entities to map.
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
public class DatabaseConnectionInfo {
    private String username;
    private String password;
    private String url;
    private DatabaseType databaseType;
    private List<String> entityNames;
}
