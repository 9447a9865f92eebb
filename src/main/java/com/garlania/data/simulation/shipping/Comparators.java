package com.garlania.data.simulation.shipping;

import com.garlania.data.basic.units.MeasurementUnit;
import com.garlania.data.simulation.model.IOrder;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of comparator for sorting shippable sets of orders
 * 
 */
public class Comparators {
	/**
	 * One size comparator per unit, created on first use and then reused.
	 */
	private static final Map<MeasurementUnit, Comparator<IOrder>> ORDER_BY_SIZE_WITH_UNIT = new HashMap<>();

	private static final Comparator<IOrder> BY_ELT = new Comparator<IOrder>() {
		@Override
		public int compare(IOrder o1, IOrder o2) {
			// Orders without a due time (NaN) sort last. Two NaN due times are equal.
			if (Double.isNaN(o1.getDueTime())) {
				if (Double.isNaN(o2.getDueTime()))
					return 0;
				else
					return 1;
			}
			if (Double.isNaN(o2.getDueTime())) {
				if (Double.isNaN(o1.getDueTime()))
					return 0;
				else
					return -1;
			}
			// positive if d1.dueTime > d2.dueTime so that d2 is first in the sorted list
			return (int) Math.signum(o1.getDueTime() - o2.getDueTime());
		}
	};
	private static final Comparator<IOrder> BY_FIFO = new Comparator<IOrder>() {
		@Override
		public int compare(IOrder o1, IOrder o2) {
			// positive if o1 was created later than o2 so that the earlier order is
			// first in the sorted list
			return (int) Math.signum(o1.getCreationTime() - o2.getCreationTime());
		}
	};

	/**
	 * Comparator for orders
	 * 
	 * @param priorityType
	 * @param unit
	 * @return
	 */
	public static final Comparator<IOrder> getOrderComparator(PriorityType priorityType, MeasurementUnit unit) {
		switch (priorityType) {
		case ELT:
			return BY_ELT;
		case FIFO:
			return BY_FIFO;
		case BIG_FIRST:
			return getOrCreateOrderComparatorBySize(unit);
		default:
			throw new RuntimeException("Unexpected priority type: " + priorityType);
		}
	}

	/**
	 * Comparator for order sets
	 * 
	 * @param priorityType
	 * @return
	 */
	public static final Comparator<IOrderSet> getOrderSetComparator(PriorityType priorityType) {
		switch (priorityType) {
		case ELT:
			return BY_ELT_ORDERSET;
		case FIFO:
			return BY_FIFO_ORDERSET;
		case BIG_FIRST:
			return BY_SIZE_BIGGEST_FIRST_ORDERSET;
		default:
			throw new RuntimeException("Unexpected priority type: " + priorityType);
		}
	}

	/**
	 * Gets existing or new order comparator with specified unit
	 * 
	 * @param unit
	 * @return
	 */
	private static Comparator<IOrder> getOrCreateOrderComparatorBySize(MeasurementUnit unit) {
		Comparator<IOrder> comparator = ORDER_BY_SIZE_WITH_UNIT.get(unit);
		if (comparator == null) {
			comparator = new ComparatorWithUnit<IOrder>(unit) {

				@Override
				public int compare(IOrder o1, IOrder o2) {
					// Suborders rank by their parent's size, so they sort as large as the order
					// they came from.
					double q1 = (o1.isSuborder()) ? o1.getParentOrder().getQuantity(unit) : o1.getQuantity(unit);
					double q2 = (o2.isSuborder()) ? o2.getParentOrder().getQuantity(unit) : o2.getQuantity(unit);
					double diff = q2 - q1;
					// Sizes within 1e-8 count as equal. Using q2 - q1 puts the bigger order first.
					if (Math.abs(diff) < 1e-08)
						return 0;

					return (int) Math.signum(diff);

				}
			};
			ORDER_BY_SIZE_WITH_UNIT.put(unit, comparator);
		}
		return comparator;
	}

	abstract static class ComparatorWithUnit<T> implements Comparator<T> {
		protected MeasurementUnit unit;

		ComparatorWithUnit(MeasurementUnit unit) {
			this.unit = unit;
		}
	}

	/**
	 * If equal, return the one with more orders
	 */
	private static final Comparator<IOrderSet> BY_ELT_ORDERSET = new Comparator<IOrderSet>() {
		@Override
		public int compare(IOrderSet d1, IOrderSet d2) {
			// Compares the ELT-sorted lists position by position, so the earliest due order
			// decides. For example, equal first 3 orders with sizes 3 and 5 return 2, putting the
			// 5-order set first.
			List<IOrder> list1 = d1.getOrdersByELT();
			List<IOrder> list2 = d2.getOrdersByELT();
			int minSize = Math.min(list1.size(), list2.size());

			for (int i = 0; i < minSize; i++) {
				int result = Comparators.BY_ELT.compare(list1.get(i), list2.get(i));
				if (result != 0)
					return result;
			}

			// If equal, return the one with more orders
			return list2.size() - list1.size();
		}
	};
	/**
	 * Bigger total size first
	 */
	private static final Comparator<IOrderSet> BY_SIZE_BIGGEST_FIRST_ORDERSET = new Comparator<IOrderSet>() {
		@Override
		public int compare(IOrderSet d1, IOrderSet d2) {
			// positive if d2.getTotalSize() > d1.getTotalSize() so that d2 is first in the
			// sorted list
			double diff = d2.getTotalSize() - d1.getTotalSize();
			if (Math.abs(diff) < 1e-08)
				return 0;

			return (int) Math.signum(diff);

		}
	};

	/**
	 * If equal, return the one with more orders
	 */
	private static final Comparator<IOrderSet> BY_FIFO_ORDERSET = new Comparator<IOrderSet>() {
		@Override
		public int compare(IOrderSet d1, IOrderSet d2) {
			List<IOrder> list1 = d1.getOrdersFIFO();
			List<IOrder> list2 = d2.getOrdersFIFO();
			int minSize = Math.min(list1.size(), list2.size());

			for (int i = 0; i < minSize; i++) {
				int result = Comparators.BY_FIFO.compare(list1.get(i), list2.get(i));
				if (result != 0)
					return result;
			}

			// If equal, return the one with more orders
			return list2.size() - list1.size();
		}
	};

	public static Comparator<Schedule> SCHEDULE_ROWS_COMPARATOR = new Comparator<Schedule>() {
		@Override
		public int compare(Schedule o1, Schedule o2) {
			// Rows sort by date, then trip id, then position within the trip.
			int result = o1.getDateTime().compareTo(o2.getDateTime());
			if (result != 0)
				return result;
			result = o1.getTripId().compareTo(o2.getTripId());
			if (result != 0)
				return result;
			return o1.getOrderIndex() - o2.getOrderIndex();
		}

	};
}
