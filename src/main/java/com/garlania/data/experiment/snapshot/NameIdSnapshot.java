/*
 * Pairs an id with a name under the JSON keys "id" and "name". It can be built empty or with both
 * values.
 */
package com.garlania.data.experiment.snapshot;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class NameIdSnapshot {

    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
}
