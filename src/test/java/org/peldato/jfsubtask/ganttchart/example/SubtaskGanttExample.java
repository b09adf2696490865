/*
 * Builds a one-series plan in which Build has the sub tasks Frame and Roof and Paint has none. It
 * charts the plan with SubtaskGanttRenderer and both sub task generators, saves it as PNG, then
 * prints the column key, sub task index, tool tip and URL of each item entity.
 */
package org.peldato.jfsubtask.ganttchart.example;

import java.io.File;
import java.io.IOException;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeries;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.data.time.SimpleTimePeriod;
import org.peldato.jfsubtask.ganttchart.entity.SubtaskCategoryItemEntity;
import org.peldato.jfsubtask.ganttchart.labels.SubtaskIntervalCategoryToolTipGenerator;
import org.peldato.jfsubtask.ganttchart.renderer.category.SubtaskGanttRenderer;
import org.peldato.jfsubtask.ganttchart.urls.SubtaskCategoryURLGenerator;

/**
 * Example: a Gantt chart with a bar, tool tip and URL per sub task.
 */
public class SubtaskGanttExample {

	/**
	 * Saves the chart as PNG to the path given and prints its item entities.
	 * 
	 * @param args
	 *            the path of the PNG file.
	 * @throws IOException
	 *             if the file cannot be written.
	 */
	public static void main(final String[] args) throws IOException {
		// One day in milliseconds: Build spans days 0 to 10, Frame 0 to 3 and Roof 6 to 10,
		// leaving a gap from day 3 to day 6.
		final long day = 86400000L;
		final Task build = new Task("Build", new SimpleTimePeriod(0, 10 * day));
		build.addSubtask(new Task("Frame", new SimpleTimePeriod(0, 3 * day)));
		build.addSubtask(new Task("Roof", new SimpleTimePeriod(6 * day, 10 * day)));
		final TaskSeries plan = new TaskSeries("Plan");
		plan.add(build);
		// Paint has no sub tasks, so it becomes a single bar whose entity prints with no sub task
		// index.
		plan.add(new Task("Paint", new SimpleTimePeriod(11 * day, 14 * day)));
		final TaskSeriesCollection dataset = new TaskSeriesCollection();
		dataset.add(plan);

		final JFreeChart chart = ChartFactory.createGanttChart("House", "Task", "Date", dataset, true, true, true);
		// The factory's renderer is replaced, so the generators are set on the new one here.
		final SubtaskGanttRenderer renderer = new SubtaskGanttRenderer();
		renderer.setBaseToolTipGenerator(new SubtaskIntervalCategoryToolTipGenerator());
		renderer.setBaseItemURLGenerator(new SubtaskCategoryURLGenerator());
		chart.getCategoryPlot().setRenderer(renderer);

		final ChartRenderingInfo info = new ChartRenderingInfo();
		// Passing info makes rendering fill the entity collection read below; args[0] must be
		// present.
		ChartUtilities.saveChartAsPNG(new File(args[0]), chart, 600, 300, info);
		for (final Object o : info.getEntityCollection().getEntities()) {
			if (o instanceof CategoryItemEntity) {
				final CategoryItemEntity entity = (CategoryItemEntity) o;
				final String index = entity instanceof SubtaskCategoryItemEntity
						? " sub task " + ((SubtaskCategoryItemEntity) entity).getSubIntervalIndex() : "";
				System.out.println(entity.getColumnKey() + index + " | " + entity.getToolTipText() + " | "
						+ entity.getURLText());
			}
		}
	}

}
