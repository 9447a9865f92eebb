/*
 * Opens the "garlania" persistence unit once per JVM against a database given by system
 * properties, and runs units of work in their own transactions. emf creates the factory lazily, so
 * the drop-and-create of the schema happens on first use only. inTransaction opens a fresh
 * EntityManager for each call and always closes it. It commits on success and rolls back whatever
 * is still open when the work or the commit throws.
 */
package com.garlania.data;

import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

import java.util.Map;
import java.util.function.Consumer;

/**
 * The persistence unit on the test database: the settings garlania.db.url, garlania.db.user and
 * garlania.db.password (system properties, localhost defaults); tables are made anew once per run.
 */
public final class TestPersistence {

    private static EntityManagerFactory emf;

    private TestPersistence() {
    }

    /**
     * synchronized makes concurrent first calls share one factory, so the tables are dropped and
     * created only once per run.
     */
    public static synchronized EntityManagerFactory emf() {
        if (emf == null) {
            emf = Persistence.createEntityManagerFactory("garlania", Map.of(
                    "jakarta.persistence.jdbc.url", System.getProperty("garlania.db.url", "jdbc:postgresql://localhost:5432/garlania"),
                    "jakarta.persistence.jdbc.user", System.getProperty("garlania.db.user", "garlania"),
                    "jakarta.persistence.jdbc.password", System.getProperty("garlania.db.password", "garlania"),
                    "eclipselink.ddl-generation", "drop-and-create-tables"));
        }
        return emf;
    }

    /** Runs the work in one transaction and commits it. */
    public static void inTransaction(Consumer<EntityManager> work) {
        // Each call gets its own EntityManager, so entities persisted inside are detached once the
        // call returns.
        EntityManager em = emf().createEntityManager();
        try {
            em.getTransaction().begin();
            work.accept(em);
            em.getTransaction().commit();
        } finally {
            // After a successful commit the transaction is no longer active; it is still active
            // only if the work or the commit threw, and then it is rolled back before the
            // exception continues.
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            em.close();
        }
    }
}
