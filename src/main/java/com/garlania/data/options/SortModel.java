/*
 * Pairs a property name with a sort direction; Lombok supplies accessors and constructors.
 */
package com.garlania.data.options;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class SortModel {

    private Boolean isDesc;

    private String property;

}
