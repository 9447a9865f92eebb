/*
 * A JPA entity for one row of a CustomTableData. It holds the row's values as jsonb through a
 * converter, a link back to the owning table through the table_id column, and an optional time
 * period, unit conversion factor and product id. CustomTableData creates these through the
 * five-argument constructor, and JPA uses the no-argument one.
 */
package com.garlania.data.statistics;

import com.garlania.data.converter.CustomTableDataRowConverterForCustomTableDataRowEntity;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@NoArgsConstructor
public class CustomTableDataRowEntity implements Serializable {

    /**
     * Ids come from their own sequence, reserved in blocks of 100.
     */
    @Getter
    @Setter
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "customtabledatarowentity")
    @SequenceGenerator(name = "customtabledatarowentity", sequenceName = "ct_datarowentity_seq", allocationSize = 100)
    private Long id;

    @Getter
    @Setter
    @ManyToOne
    @JoinColumn(name = "table_id")
    private CustomTableData table;

    /**
     * Declared as Object, but CustomTableData casts it to CustomTableDataRow whenever it reads or
     * writes cells.
     */
    @Setter
    @Getter
    @Column(columnDefinition = "jsonb")
    @Convert(converter = CustomTableDataRowConverterForCustomTableDataRowEntity.class)
    private Object data;

    @Getter
    @Setter
    private String description;

    /**
     * Persist and remove cascade to the period, which is why CustomTableData gives each row its
     * own copy of a period.
     */
    @Getter
    @Setter
    @ManyToOne(cascade = CascadeType.ALL)
    private CustomTableDataRowEntityTimePeriod timePeriod;

    @Getter
    @Setter
    private Double productUnitConversionFactor;

    @Getter
    @Setter
    @Column(name = "product_id")
    private Long productId;

    public CustomTableDataRowEntity(CustomTableData table, Object data, CustomTableDataRowEntityTimePeriod timePeriod, Double productUnitConversionFactor, Long productId) {
        this.table = table;
        this.data = data;
        this.timePeriod = timePeriod;
        this.productUnitConversionFactor = productUnitConversionFactor;
        this.productId = productId;
    }

}
