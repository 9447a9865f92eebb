/*
 * Stores a user with licence information and confirmation codes, then reads both the raw database
 * columns and the loaded entity. The first test checks that four licence fields are encrypted in
 * the JSON column and come back as plain text, while others stay plain. It also checks that
 * defaults and the active reset code survive the round trip. The second test checks
 * ConfirmationCode's expiry and status flags without touching the database.
 */
package com.garlania.data.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlania.data.TestPersistence;
import com.garlania.data.confirmation_code.ConfirmationCode;
import com.garlania.data.confirmation_code.ConfirmationCode.Status;

import jakarta.persistence.EntityManager;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.jupiter.api.Test;

class UserPersistenceTest {

    /**
     * The four plain values in the same order as the first four columns of the native query below,
     * so index i pairs a plain value with its stored column.
     */
    private static final List<String> PLAIN = List.of("2024-06-01T10:00", "2024-07-01T10:00", "proxy-user", "proxy-secret");

    @Test
    void licenceFieldsAreStoredEncryptedAndLoadedPlain() {
        User user = new User();
        user.setUsername("ann");
        user.setGroup(UserGroup.User);
        user.setSettings(new UserSettings());
        // The builder also sets fields outside PLAIN, such as the port and the proxy address, to
        // check that they are stored and loaded unchanged.
        user.setLicenseInfo(LicenseKeyInfo.builder().type(LicenseKeyType.SERVER).key(new byte[] { 1, 2, 3 })
                .serverAddress("licence.example").serverPort(8443).useProxy(true).proxyAddress("proxy.example")
                .lastTime(PLAIN.get(0)).updateLeaseTime(PLAIN.get(1)).proxyLogin(PLAIN.get(2)).proxyPassword(PLAIN.get(3))
                .signature("c2lnbmF0dXJl").build());
        // A reset code at a +05:00 offset that is still valid, and a confirmed email code.
        ConfirmationCode reset = new ConfirmationCode(null, "R-1", OffsetDateTime.now(ZoneOffset.ofHours(5)).plusMinutes(30).truncatedTo(ChronoUnit.SECONDS), Status.Active, null, null);
        ConfirmationCode email = new ConfirmationCode(null, "E-1", OffsetDateTime.now(ZoneOffset.UTC).minusDays(1), Status.Confirmed,
                OffsetDateTime.now(ZoneOffset.UTC).minusDays(2), null);
        // The active reset code goes through the user's own method, while the email code goes into
        // the list directly, so getActiveResetPasswordConfirmationCode must pick the right one of
        // the two after loading.
        user.addActiveResetPasswordConfirmationCode(reset);
        user.getResetPasswordConfirmationCodes().add(email);
        // The codes are persisted in the same transaction as the user, before it.
        TestPersistence.inTransaction(em -> {
            em.persist(reset);
            em.persist(email);
            em.persist(user);
        });
        // Clearing the shared cache makes the find below build the user from the database rather
        // than returning the cached object, so decryption on load is really tested.
        TestPersistence.emf().getCache().evictAll();

        EntityManager em = TestPersistence.emf().createEntityManager();
        try {
            // The ->> operator reads a JSON text field, so the licence info is stored as JSON in
            // the usrs table.
            Object[] stored = (Object[]) em.createNativeQuery("SELECT licensekeyinfo ->> 'lastTime', licensekeyinfo ->> 'updateLeaseTime',"
                    + " licensekeyinfo ->> 'proxyLogin', licensekeyinfo ->> 'proxyPassword', licensekeyinfo ->> 'proxyAddress' FROM usrs WHERE id = ?1")
                    .setParameter(1, user.getId()).getSingleResult();
            // Each stored value must differ from its plain text and decrypt back to it with
            // CryptoUtils.
            for (int i = 0; i < PLAIN.size(); i++) {
                assertNotEquals(PLAIN.get(i), stored[i]);
                assertEquals(PLAIN.get(i), CryptoUtils.decrypt((String) stored[i]));
            }
            // The proxy address is not one of the encrypted fields and is stored as it is.
            assertEquals("proxy.example", stored[4]);

            User loaded = em.find(User.class, user.getId());
            LicenseKeyInfo info = loaded.getLicenseInfo();
            assertEquals(PLAIN, List.of(info.getLastTime(), info.getUpdateLeaseTime(), info.getProxyLogin(), info.getProxyPassword()));
            assertEquals(8443, info.getServerPort());
            // The settings were never set to a locale, so "en-US" is UserSettings' default coming
            // back from storage.
            assertEquals("en-US", loaded.getSettings().getLocaleId());
            ConfirmationCode active = loaded.getActiveResetPasswordConfirmationCode();
            assertEquals("R-1", active.getCode());
            assertFalse(active.isExpired());
            // isEqual compares instants, so the check holds even if the stored date comes back at
            // another offset than +05:00; the truncation to seconds keeps precision from
            // mattering.
            assertTrue(reset.getExpireDate().isEqual(active.getExpireDate()));
        } finally {
            em.close();
        }
    }

    @Test
    void confirmationCodeExpiryAndStatus() {
        ConfirmationCode code = new ConfirmationCode();
        // A code without an expiry date counts as expired.
        assertTrue(code.isExpired());
        // Expiry compares instants, so five seconds in the past counts as expired at any offset,
        // and one minute ahead as valid.
        code.setExpireDate(OffsetDateTime.now(ZoneOffset.ofHours(-8)).minusSeconds(5));
        assertTrue(code.isExpired());
        code.setExpireDate(OffsetDateTime.now(ZoneOffset.ofHours(3)).plusMinutes(1));
        assertFalse(code.isExpired());

        code.setStatus(Status.Active);
        assertTrue(code.isActive());
        assertFalse(code.isConfirmed());
        code.setStatus(Status.Confirmed);
        assertTrue(code.isConfirmed());
        assertFalse(code.isActive());
        code.setStatus(Status.Outdated);
        // Outdated is neither active nor confirmed; the two flags are true only for their own
        // status.
        assertFalse(code.isActive() || code.isConfirmed());
    }
}
