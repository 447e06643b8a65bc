/*
 * Gives a Serenity actor a JPA EntityManager for the database that a DatabaseConnectionInfo
 * describes. using() wraps the info, and as() gets the ability back from an actor. On first use,
 * getManager() opens an EntityManager from a SessionFactory that sits in a static map keyed by
 * that info, so every ability instance with equal settings reuses one factory. sessionFactory()
 * builds that factory from the JDBC URL, the credentials and the listed entity classes.
 */
package chiper.abilities;

import chiper.ecommerce.database.tables.DatabaseConnectionInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;

import net.serenitybdd.screenplay.Ability;
import net.serenitybdd.screenplay.Actor;

import org.hibernate.SessionFactory;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;

/**
 * Screenplay ability to query a database through a JPA EntityManager opened by Hibernate.
 */
public class InteractWithDb implements Ability {

    /** DatabaseConnection grants a new ability on every query, so Hibernate starts once per connection. */
    private static final Map<DatabaseConnectionInfo, SessionFactory> SESSION_FACTORIES = new ConcurrentHashMap<>();

    private final DatabaseConnectionInfo connectionInfo;
    private EntityManager manager;

    private InteractWithDb(DatabaseConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }

    public static InteractWithDb using(DatabaseConnectionInfo connectionInfo) {
        return new InteractWithDb(connectionInfo);
    }

    public static InteractWithDb as(Actor actor) {
        return actor.abilityTo(InteractWithDb.class);
    }

    /**
     * Opens the EntityManager on first use and returns the same one afterwards.
     */
    public EntityManager getManager() {
        if (manager == null) {
            // ConcurrentHashMap.computeIfAbsent runs the factory build atomically per key, so
            // concurrent first calls do not bootstrap Hibernate twice.
            manager = SESSION_FACTORIES.computeIfAbsent(connectionInfo, InteractWithDb::sessionFactory).createEntityManager();
        }
        return manager;
    }

    private static SessionFactory sessionFactory(DatabaseConnectionInfo connectionInfo) {
        MetadataSources sources = new MetadataSources(new StandardServiceRegistryBuilder()
                .applySetting(AvailableSettings.URL, connectionInfo.getDatabaseType().getUrlPrefix() + connectionInfo.getUrl())
                .applySetting(AvailableSettings.USER, connectionInfo.getUsername())
                .applySetting(AvailableSettings.PASS, connectionInfo.getPassword())
                .build());
        // Hibernate maps only the entities listed here, so ValidateActivationCode must appear in
        // entityNames before it can be queried.
        connectionInfo.getEntityNames().forEach(sources::addAnnotatedClassName);
        return sources.buildMetadata().buildSessionFactory();
    }
}
