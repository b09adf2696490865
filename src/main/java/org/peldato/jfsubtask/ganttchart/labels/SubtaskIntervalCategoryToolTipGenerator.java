package org.peldato.jfsubtask.ganttchart.labels;

import java.text.MessageFormat;
import java.util.GregorianCalendar;

import org.jfree.chart.labels.IntervalCategoryToolTipGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.IntervalCategoryDataset;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeriesCollection;

/**
 * 
 * 
 * Extension of IntervalCategoryToolTipGenerator that also accepts the Task
 * object a sub task belongs to.
 * 
 */
public class SubtaskIntervalCategoryToolTipGenerator extends IntervalCategoryToolTipGenerator {

	/** For serialization */
	private static final long serialVersionUID = -3095845971656978512L;

	/**
	 * Generates a tooltip text item.
	 * 
	 * @param dataset
	 *            the dataset.
	 * @param series
	 *            the series index (zero-based).
	 * @param category
	 *            the category index (zero-based).
	 * @param subTask
	 *            reference to task, a sub task belongs to
	 * 
	 * @return The tooltip text.
	 */
	public String generateToolTip(final CategoryDataset dataset, final int series, final int category, final Task subTask) {
		final Object[] items = createItemArray(dataset, series, category);
		items[3] = subTask.getDuration().getStart();
		items[4] = subTask.getDuration().getEnd();
		return MessageFormat.format(getLabelFormat(), items);
	}

	/**
	 * Creates an item array with data from the specified dataset.
	 * 
	 * @param dataset
	 *            the dataset (should be an interval category dataset).
	 * @param series
	 *            the series index (zero-based).
	 * @param category
	 *            the category index (zero-based).
	 * 
	 * @return An array of objects, in the order series, category, value,
	 *         start of interval, end of interval.
	 */
	@Override
	protected Object[] createItemArray(final CategoryDataset dataset, final int series, final int category) {
		// One calendar is reused for all dates; getTime returns a new Date on each call, so the
		// stored results stay distinct.
		final GregorianCalendar cal = new GregorianCalendar();
		final Object[] result = new Object[5];
		result[0] = dataset.getRowKey(series).toString();
		result[1] = dataset.getColumnKey(category).toString();
		// The value is read as milliseconds since the epoch; a null value throws a
		// NullPointerException here.
		final Number value = dataset.getValue(series, category);
		cal.setTimeInMillis(value.longValue());
		result[2] = cal.getTime();
		// For other datasets, slots 3 and 4 stay null.
		if (dataset instanceof IntervalCategoryDataset) {

			// Getting the interval values to get start and end time of current
			// task item
			// Only a TaskSeriesCollection passes this cast; any other interval dataset throws a
			// ClassCastException.
			final TaskSeriesCollection collection = (TaskSeriesCollection) dataset;

			// The start and end of the item itself
			final Number start = collection.getStartValue(series, category);
			final Number end = collection.getEndValue(series, category);

			cal.setTimeInMillis(start.longValue());
			result[3] = cal.getTime();
			cal.setTimeInMillis(end.longValue());
			result[4] = cal.getTime();


		}
		return result;
	}
}
