package chiper.ecommerce.database.tables;

/**
 * Database engines that InteractWithDb can reach, each with the prefix of its JDBC URL.
 */
public enum DatabaseType {
    MYSQL("jdbc:mysql://");

    private final String urlPrefix;

    DatabaseType(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }
}
