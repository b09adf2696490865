package org.peldato.jfsubtask.ganttchart.urls;

import org.jfree.chart.urls.StandardCategoryURLGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.gantt.Task;

/**
 * 
 * 
 * Extension of StandardCategoryURLGenerator that also accepts the Task object
 * a sub task belongs to.
 * 
 */
public class SubtaskCategoryURLGenerator extends StandardCategoryURLGenerator {

	/** For serialization. */
	private static final long serialVersionUID = 8039472835399942679L;

	/**
	 * Generates a URL for an item in a dataset.
	 * 
	 * @param dataset
	 *            the dataset.
	 * @param series
	 *            the series (zero-based index).
	 * @param category
	 *            the category (zero-based index).
	 * @param subTask
	 *            reference to task, a sub task belongs to
	 */
	public String generateURL(final CategoryDataset dataset, final int series, final int category, final Task subTask) {
		// The subTask argument is ignored, so every sub task of one item gets the same URL, built
		// by the base class from series and category.
		return super.generateURL(dataset, series, category);
	}

}
