/*
 * Adds a scenario id, serialized under the key "scenario_id", to the parameters inherited from
 * AAdditionalParameters.
 */
package com.garlania.data.experiment.snapshot;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class LmoAdditionalParameters extends AAdditionalParameters {
    @JsonProperty("scenario_id")
    private Long scenarioId;
}
