package org.peldato.jfsubtask.ganttchart.entity;

import java.awt.Shape;

import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.data.category.CategoryDataset;

/**
 * 
 * Extension of CategoryItemEntity for referencing the sub tasks of a task too.
 * 
 */
public class SubtaskCategoryItemEntity extends CategoryItemEntity {

	/** For serialization. */
	private static final long serialVersionUID = 1502745662312145831L;

	/** Contains the index of the sub task of a task */
	private int subIntervalIndex = -1;

	/**
	 * Constructs a new entity.
	 * 
	 * @param area
	 *            the area.
	 * @param toolTipText
	 *            the tool tip text (<code>null</code> permitted).
	 * @param urlText
	 *            the URL text (<code>null</code> permitted).
	 * @param dataset
	 *            the dataset (<code>null</code> not permitted).
	 * @param series
	 *            the series.
	 * @param category
	 *            the category.
	 * @param categoryIndex
	 *            the category index.
	 * @param subIntervalIndex
	 *            index of the sub task.
	 */
	public SubtaskCategoryItemEntity(final Shape area, final String toolTipText, final String urlText,
			final CategoryDataset dataset, final int series, final Object category, final int categoryIndex,
			final int subIntervalIndex) {

		// The base entity has no slot for a sub task index, so it is kept in this subclass; all
		// other values go to the base class unchanged.
		super(area, toolTipText, urlText, dataset, series, category, categoryIndex);
		// The value is stored as given with no range check, so the -1 default only holds until
		// this assignment.
		this.subIntervalIndex = subIntervalIndex;
	}

	/**
	 * Returns the index of the sub task of this chart item entity.
	 * 
	 * @return Index of the sub task of this chart item entity.
	 */
	public int getSubIntervalIndex() {
		return this.subIntervalIndex;
	}

}
