/*
 * Holds one layout node's x and y position, keyed by a string id that must be set before
 * persisting, since no generator is declared; coordinates may be null.
 */
package com.garlania.data.scenario.structure;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Getter;

@Entity
@Table(name = "structure_layout_node")
public class StructureLayoutNode {

    @Getter
    @Id
    private String id;

    @Getter
    @Column
    private Double x;

    @Getter
    @Column
    private Double y;

    public void setId(String id) {
        this.id = id;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
