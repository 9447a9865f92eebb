/*
 * Persists the layout of a structure graph under a caller-assigned string id, linked to a graph id
 * and holding its node positions.
 */
package com.garlania.data.scenario.structure;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.List;

import lombok.Getter;

@Entity
@Table(name = "structure_layout")
public class StructureLayout {

    @Getter
    @Id
    private String id;

    @Getter
    @Column(name = "graph_id")
    private String graphId;

    /**
     * Loads eagerly and cascades every operation; the layout_id foreign key lives in the node
     * table, so saving or deleting a layout saves or deletes its nodes.
     */
    @Getter
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    @JoinColumn(name = "layout_id")
    private List<StructureLayoutNode> layoutNodes;

    public void setId(String id) {
        this.id = id;
    }

    public void setGraphId(String graphId) {
        this.graphId = graphId;
    }

    public void setLayoutNodes(List<StructureLayoutNode> layoutNodes) {
        this.layoutNodes = layoutNodes;
    }
}
