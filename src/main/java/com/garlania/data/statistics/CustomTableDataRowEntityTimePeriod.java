/*
 * A JPA entity holding the start and end dates of one row's period. Its ids come from the same
 * database sequence name as CustomTableData.
 */
package com.garlania.data.statistics;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;

import java.time.LocalDate;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@NoArgsConstructor
public class CustomTableDataRowEntityTimePeriod {

    @Getter
    @Setter
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "CustomTableDataRowEntityTimePeriod")
    @SequenceGenerator(name = "CustomTableDataRowEntityTimePeriod", sequenceName = "seq_gen_sequence", allocationSize = 100)
    private Long id;

    @Getter
    @Setter
    private LocalDate startDate;

    @Getter
    @Setter
    private LocalDate endDate;

    public CustomTableDataRowEntityTimePeriod(LocalDate startDate, LocalDate endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Copies only the dates and leaves the id null, so the copy is persisted as a new record. A
     * null argument throws NullPointerException.
     */
    public CustomTableDataRowEntityTimePeriod(CustomTableDataRowEntityTimePeriod timePeriod) {
        this.startDate = timePeriod.startDate;
        this.endDate = timePeriod.endDate;
    }

}
