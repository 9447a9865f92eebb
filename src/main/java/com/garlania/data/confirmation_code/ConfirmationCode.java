package com.garlania.data.confirmation_code;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * ConfirmationCode
 * <p>
 * Confirmation code with its expiration date and status.
 */
@Entity
@Table(name = "confirmation_code")
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class ConfirmationCode {

    /**
     * Ids come from the shared seq_gen_sequence with allocationSize 100. Ids are reserved in
     * blocks of 100, so gaps between saved codes are expected.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ConfirmationCode")
    @SequenceGenerator(name = "ConfirmationCode", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @Column(name = "code", nullable = false)
    private String code;

    @Column(name = "expire_date", nullable = false)
    private OffsetDateTime expireDate;

    @Column(name = "status", nullable = false)
    private Status status;

    @Column(name = "confirm_date")
    private OffsetDateTime confirmDate;

    @Column(name = "regenerate_blocked_until_date")
    private OffsetDateTime regenerateBlockedUntilDate;

    /**
     * Is code expired
     *
     * @return true - if expired
     */
    public boolean isExpired() {
        // isAfter compares instants, so the stored offset does not matter. A null expireDate
        // counts as expired.
        var now = OffsetDateTime.now(ZoneOffset.UTC);
        return null == expireDate
               || now.isAfter(expireDate);
    }

    /**
     * Is the date passed after which
     * it becomes possible to re-create the code
     *
     * @return true if date is passed
     */
    public boolean isRegenerateBlockedDatePassed() {
        var now = OffsetDateTime.now(ZoneOffset.UTC);
        // A null date means regeneration was never blocked. At the exact boundary instant it is
        // still blocked, because isAfter is strict.
        return regenerateBlockedUntilDate == null || now.isAfter(regenerateBlockedUntilDate);
    }

    /**
     * Is status Active
     *
     * @return true - if active
     */
    public boolean isActive() {
        return Status.Active == status;
    }

    /**
     * Is status Confirmed
     *
     * @return true - if Confirmed
     */
    public boolean isConfirmed() {
        return Status.Confirmed == status;
    }

    /**
     * Is status Outdated
     *
     * @return true - if Outdated
     */
    public boolean isOutdated() {
        return Status.Outdated == status;
    }

    /**
     * ConfirmationCode Statuses
     */
    public enum Status {
        /**
         * Stored by ordinal: add new statuses only at the end, or stored rows change meaning.
         */
        Active,
        Outdated,
        Confirmed
    }
}
