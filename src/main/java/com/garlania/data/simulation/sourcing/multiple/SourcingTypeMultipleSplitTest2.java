/*
 * Fixed ten-slot split policy: ratio1 to ratio10 are editable parameters, and applySourcing splits
 * each order across the stored sources by position. The first source gets ratio1, the second
 * ratio2, and so on. The class keeps its own sources list and availability filters instead of
 * using the multi-source base. Its planning-time getBestSource returns the candidates unchanged.
 */
package com.garlania.data.simulation.sourcing.multiple;

import com.garlania.data.basic.facility.IDestinationData;
import com.garlania.data.basic.facility.ISourceData;
import com.garlania.data.basic.product.Product;
import com.garlania.data.basic.transportation.IRouteProvider;
import com.garlania.data.custom_type.EditorType;
import com.garlania.data.custom_type.Parameter;
import com.garlania.data.custom_type.ValueType;
import com.garlania.data.no.period.TimePeriod;
import com.garlania.data.scenario.Scenario;
import com.garlania.data.simulation.model.IOrder;
import com.garlania.data.simulation.model.ISourceSim;
import com.garlania.data.simulation.sourcing.AbstractSourcingType;
import com.garlania.data.simulation.sourcing.SourceAvailability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

public class SourcingTypeMultipleSplitTest2 extends
		AbstractSourcingType {

	/**
	 * Set by setSources and read by applySourcing. The list order fixes which ratio slot each
	 * source receives.
	 */
	List<ISourceSim> sources;


	/**
	 * Each slot starts at 1.0, so with unchanged parameters every slot carries the same ratio.
	 */
	@Parameter(name = "Ratio 1", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio1 = 1;

	@Parameter(name = "Ratio 2", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio2 = 1;

	@Parameter(name = "Ratio 3", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio3 = 1;

	@Parameter(name = "Ratio 4", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio4 = 1;

	@Parameter(name = "Ratio 5", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio5 = 1;

	@Parameter(name = "Ratio 6", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio6 = 1;

	@Parameter(name = "Ratio 7", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio7 = 1;

	@Parameter(name = "Ratio 8", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio8 = 1;

	@Parameter(name = "Ratio 9", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio9 = 1;

	@Parameter(name = "Ratio 10", defaultNumericValue = 1.0, valueType = ValueType.Number, type = EditorType.DoubleEditor)
	double ratio10 = 1;



	@Override
	protected void setSources(final List<ISourceSim> sources) {
		this.sources = sources;
	}

	/**
	 * Keeps only sources whose availability is exactly the given level, compared by identity. The
	 * int overload below also accepts any higher intValue.
	 */
	protected Stream<ISourceSim> getFiltredSources(final double quantity,
			final SourceAvailability availability) {
		return sources
				.stream()
				.filter(s -> s.checkAvailability(product, destination, quantity) == availability);
	}

	protected Stream<ISourceSim> getFiltredSources(final double quantity,
			final int availabilityValue) {
		return sources
				.stream()
				.filter(s -> s.checkAvailability(product, destination, quantity)
						.intValue >= availabilityValue);
	}

	@Override
	public List<ISourceSim> getAvailableSources() {
		// Returns a fresh copy, so callers can change it without touching the stored list.
		final List<ISourceSim> avaliableSources = new ArrayList<>();
		avaliableSources.addAll(sources);
		return avaliableSources;
	}

	@Override
	public List<ISourceData> getBestSource(final Scenario scenario, final Product product,
			final List<ISourceData> sources,
			final IDestinationData destinationData,
			final IRouteProvider routeProvider,
			final TimePeriod period) {
		// Every candidate is returned, in the given order.
		return sources;
	}

	@SuppressWarnings("unchecked")
	@Override
	@NotNull
	public List<? extends IOrder> applySourcing(final IOrder order) {
		// The array is rebuilt from the fields on every call, so ratio changes take effect on the
		// next order.
		double[] ratios = new double[] { ratio1, ratio2, ratio3, ratio4, ratio5, ratio6, ratio7, ratio8, ratio9,
				ratio10 };
		// Before the split, the original order is given the shipper chosen by the inherited
		// single-source getBestSource for its quantity.
		order.setShipper(getBestSource(order.getQuantity()));
		// Truncates or pads the array to one ratio per source. With 3 sources it keeps [ratio1,
		// ratio2, ratio3]; with 12 sources it holds the ten ratios followed by two 0.0 entries.
		ratios = Arrays.copyOf(ratios, sources.size());
		// Passes null as the split type. The loop below relies on split returning one order per
		// ratio, so that part i goes to sources.get(i).
		final List<? extends IOrder> orders = order.split(ratios, null);
		for (int i = 0; i < sources.size(); i++) {
			orders.get(i).setShipper(sources.get(i));
		}
		return orders;
	}

	/**
	 * Plain accessors for the ten slots. A new value is used from the next applySourcing call
	 * onward.
	 */
	public double getRatio1() {
		return ratio1;
	}

	public void setRatio1(final double ratio1) {
		this.ratio1 = ratio1;
	}

	public double getRatio2() {
		return ratio2;
	}

	public void setRatio2(final double ratio2) {
		this.ratio2 = ratio2;
	}

	public double getRatio3() {
		return ratio3;
	}

	public void setRatio3(final double ratio3) {
		this.ratio3 = ratio3;
	}

	public double getRatio4() {
		return ratio4;
	}

	public void setRatio4(final double ratio4) {
		this.ratio4 = ratio4;
	}

	public double getRatio5() {
		return ratio5;
	}

	public void setRatio5(final double ratio5) {
		this.ratio5 = ratio5;
	}

	public double getRatio6() {
		return ratio6;
	}

	public void setRatio6(final double ratio6) {
		this.ratio6 = ratio6;
	}

	public double getRatio7() {
		return ratio7;
	}

	public void setRatio7(final double ratio7) {
		this.ratio7 = ratio7;
	}

	public double getRatio8() {
		return ratio8;
	}

	public void setRatio8(final double ratio8) {
		this.ratio8 = ratio8;
	}

	public double getRatio9() {
		return ratio9;
	}

	public void setRatio9(final double ratio9) {
		this.ratio9 = ratio9;
	}

	public double getRatio10() {
		return ratio10;
	}

	public void setRatio10(final double ratio10) {
		this.ratio10 = ratio10;
	}

}
