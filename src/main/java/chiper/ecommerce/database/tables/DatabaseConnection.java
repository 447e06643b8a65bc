/*
 * Connects the spotlight actor to MySQL using settings from the Serenity environment properties,
 * with ValidateActivationCode as the only registered entity. It grants the actor the
 * InteractWithDb ability, then stores the resulting EntityManager and CriteriaBuilder in the
 * actor's memory under the keys "EntityManager" and "CriteriaBuilder". An actor must already be in
 * the spotlight before connect is called, and later steps can recall those keys.
 */
package chiper.ecommerce.database.tables;

import chiper.abilities.InteractWithDb;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaBuilder;

import net.serenitybdd.screenplay.actors.OnStage;
import net.thucydides.core.environment.SystemEnvironmentVariables;
import net.thucydides.core.util.EnvironmentVariables;

public class DatabaseConnection {

    private DatabaseConnection() {}

    public static void connect() {

        EnvironmentVariables environmentVariables = SystemEnvironmentVariables.createEnvironmentVariables();
        String mySQLUser = environmentVariables.getProperty("mysql.user");
        String mySQLServer = environmentVariables.getProperty("mysql.server");
        // The password falls back to an empty string when the property is unset; the other
        // settings have no fallback.
        String mySQLPassword = environmentVariables.getProperty("mysql.password", "");
        String mySQLDatabase = environmentVariables.getProperty("mysql.database");

        // The URL is the server and database joined by a slash, so server S and database D give
        // "S/D".
        DatabaseConnectionInfo connectionInfo = DatabaseConnectionInfo.builder()
                .username(mySQLUser)
                .databaseType(DatabaseType.MYSQL)
                .url(String.format("%s/%s", mySQLServer, mySQLDatabase))
                .password(mySQLPassword)
                .entityNames(
                        Stream.of(ValidateActivationCode.class)
                                .map(Class::getName)
                                .collect(Collectors.toList()))
                .build();

        OnStage.theActorInTheSpotlight().can(InteractWithDb.using(connectionInfo));
        // The ability must be granted on the line above first, because InteractWithDb.as looks it
        // up on the same actor to obtain the manager.
        EntityManager entityManager = InteractWithDb.as(OnStage.theActorInTheSpotlight()).getManager();

        CriteriaBuilder criteriaBuilder = entityManager.getCriteriaBuilder();

        OnStage.theActorInTheSpotlight().remember("EntityManager", entityManager);
        OnStage.theActorInTheSpotlight().remember("CriteriaBuilder", criteriaBuilder);
    }
}
