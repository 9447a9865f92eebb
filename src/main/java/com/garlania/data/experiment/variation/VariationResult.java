/*
 * Collects the outputs of one variation result as an ordered list of named multi-results, together
 * with a list of source-destination sourcing entries and a free-text description. The results list
 * is created by the indexed constructor and persisted as an ordered element collection through a
 * converter. getResult works as find-or-create keyed by name, while addResult and addResults
 * append without any name check.
 */
package com.garlania.data.experiment.variation;

import com.garlania.data.IPresentationDataSource;
import com.garlania.data.converter.MultiResultConverter;
import com.garlania.data.experiment.no.SourceDestinationSourcing;
import com.garlania.data.experiment.optimization.AbstractOptimizationResult;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Convert;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

@Entity
@DiscriminatorValue(value = "VarResult")
@Table(name = "VarRes")
public class VariationResult extends AbstractOptimizationResult<VariationExperimentData> implements IPresentationDataSource {

	/**
	 * The order column keeps the list order across saves, so the order of getResultsNames matches
	 * the insertion order.
	 */
	@ElementCollection
	@OrderColumn
	@Convert(converter = MultiResultConverter.class)
	@CollectionTable(name = "VarRes_res")
	@Getter
	private List<MultiResult> results;
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@JoinTable(name = "VARres_SDSourcing", joinColumns=@JoinColumn(name="VARres_id"))
	@Getter
	@Setter
	private List<SourceDestinationSourcing> sdsList;
	
	@Getter
	@Setter
	private String description;
	
	@SuppressWarnings("unused")
	private VariationResult() { // JPA
		
	}
	
	public VariationResult(int index) {
		super(index);
		this.results = new ArrayList<>();
	}
	
	@Override
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the first entry whose name equals the argument; if none matches, a new entry with
	 * that name is appended and returned. On results [a, b], getResult("c") leaves [a, b, c]. If a
	 * name appears twice, the earlier entry is returned.
	 */
	public MultiResult getResult(String name) {
		
		MultiResult r = results.stream().filter(mr -> mr.name.equals(name)).findFirst().orElse(null);
		if(r == null) {
			r = new MultiResult(name);
			results.add(r);
		}
		return r;
	}
	
	/**
	 * Names come out in list order and may repeat if duplicates were added directly.
	 */
	public List<String> getResultsNames(){
		return results.stream().map(mr -> mr.name).collect(Collectors.toList());
	}

	public void addResult(MultiResult res) {
		results.add(res);
	}
	
	public void addResults(List<MultiResult> res) {
		results.addAll(res);
	}
}
