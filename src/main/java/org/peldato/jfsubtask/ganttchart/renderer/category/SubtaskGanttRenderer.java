/*
 * Draws Gantt items so that a task with sub tasks becomes one bar per sub task instead of one bar
 * for the whole task. The constructor installs a SubtaskGanttBarPainter. drawTasks hands tasks
 * without sub tasks to the inherited drawTask. For each sub task it paints the shadow, the bar,
 * the percent-complete overlay and the outline in that order, then adds a
 * SubtaskCategoryItemEntity that holds the sub task index. Generators of the sub task types
 * receive the sub task; other generators get only the row and column.
 */
package org.peldato.jfsubtask.ganttchart.renderer.category;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.GanttRenderer;
import org.jfree.chart.urls.CategoryURLGenerator;
import org.jfree.data.gantt.GanttCategoryDataset;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.ui.RectangleEdge;
import org.peldato.jfsubtask.ganttchart.entity.SubtaskCategoryItemEntity;
import org.peldato.jfsubtask.ganttchart.labels.SubtaskIntervalCategoryToolTipGenerator;
import org.peldato.jfsubtask.ganttchart.urls.SubtaskCategoryURLGenerator;

/**
 * Extension of GanttRenderer that draws each sub task of a task as its own
 * bar, with its own tool tip, URL and chart entity.
 */
public class SubtaskGanttRenderer extends GanttRenderer {

	/** For serialization. */
	private static final long serialVersionUID = 4721190538217436810L;

	/**
	 * Creates a new renderer that paints its bars with a SubtaskGanttBarPainter.
	 */
	public SubtaskGanttRenderer() {
		// Only this painter type is handed the sub task in drawTasks; any other painter gets the
		// plain six-argument call.
		setBarPainter(new SubtaskGanttBarPainter());
	}

	/**
	 * Draws the tasks of one item of a TaskSeriesCollection: a task without sub
	 * tasks as a whole, else each sub task as its own bar, with its own tool tip,
	 * URL and chart entity. The parameters are those of GanttRenderer.
	 */
	@Override
	protected void drawTasks(final Graphics2D g2, final CategoryItemRendererState state, final Rectangle2D dataArea,
			final CategoryPlot plot, final CategoryAxis domainAxis, final ValueAxis rangeAxis,
			final GanttCategoryDataset dataset, final int row, final int column) {

		// Zero sub intervals means a plain task, drawn whole by drawTask, so no painter call with
		// a sub task and no sub task entity arise for it.
		final int count = dataset.getSubIntervalCount(row, column);
		if (count == 0) {
			drawTask(g2, state, dataArea, plot, domainAxis, rangeAxis, dataset, row, column);
			return;
		}
		// Needs a TaskSeriesCollection with String column keys; sub task i of this Task is the one
		// whose start and end values the dataset returns for index i.
		final Task task = ((TaskSeriesCollection) dataset).getSeries(row).get((String) dataset.getColumnKey(column));
		final boolean horizontal = plot.getOrientation() == PlotOrientation.HORIZONTAL;
		final RectangleEdge base = horizontal ? RectangleEdge.LEFT : RectangleEdge.BOTTOM;
		// All sub task bars share this position and breadth across the category axis, so they sit
		// in one row and differ only along the range axis.
		final double rectStart = calculateBarW0(plot, plot.getOrientation(), dataArea, domainAxis, state, row, column);
		final double rectBreadth = state.getBarWidth();
		for (int i = 0; i < count; i++) {
			final Number value0 = dataset.getStartValue(row, column, i);
			final Number value1 = dataset.getEndValue(row, column, i);
			// A missing start or end ends drawing of the whole item, so later sub tasks get no bar
			// and no entity.
			if (value0 == null || value1 == null) {
				return;
			}
			final double translated0 = rangeAxis.valueToJava2D(value0.doubleValue(), dataArea, plot.getRangeAxisEdge());
			final double translated1 = rangeAxis.valueToJava2D(value1.doubleValue(), dataArea, plot.getRangeAxisEdge());
			// Min and abs make the rectangle independent of axis direction: if the start maps to
			// 250 and the end to 130 pixels, low is 130 and length 120.
			final double low = Math.min(translated0, translated1);
			final double length = Math.abs(translated1 - translated0);
			final Rectangle2D bar = horizontal ? new Rectangle2D.Double(low, rectStart, length, rectBreadth)
					: new Rectangle2D.Double(rectStart, low, rectBreadth, length);
			final Task subTask = task.getSubtask(i);

			if (getShadowsVisible()) {
				getBarPainter().paintBarShadow(g2, this, row, column, bar, base, true);
			}
			if (getBarPainter() instanceof SubtaskGanttBarPainter) {
				((SubtaskGanttBarPainter) getBarPainter()).paintBar(g2, this, row, column, bar, base, subTask);
			} else {
				getBarPainter().paintBar(g2, this, row, column, bar, base);
			}

			final Number percent = dataset.getPercentComplete(row, column, i);
			if (percent != null) {
				final double p = percent.doubleValue();
				// The overlay covers a slice of the bar's breadth: with rectBreadth 20, start
				// percent 0.3 and end percent 0.7, it begins 6 pixels in and is 8 pixels broad.
				final double from = rectStart + getStartPercent() * rectBreadth;
				final double breadth = rectBreadth * (getEndPercent() - getStartPercent());
				g2.setPaint(getCompletePaint());
				// Horizontally the complete part begins at low; vertically it is the far end, from
				// low + length*(1-p). With length 100 and p 0.25, 25 pixels are complete and 75
				// incomplete.
				g2.fill(horizontal ? new Rectangle2D.Double(low, from, length * p, breadth)
						: new Rectangle2D.Double(from, low + length * (1 - p), breadth, length * p));
				g2.setPaint(getIncompletePaint());
				g2.fill(horizontal ? new Rectangle2D.Double(low + length * p, from, length * (1 - p), breadth)
						: new Rectangle2D.Double(from, low, breadth, length * (1 - p)));
			}
			if (isDrawBarOutline() && rectBreadth > BAR_OUTLINE_WIDTH_THRESHOLD) {
				g2.setStroke(getItemStroke(row, column));
				g2.setPaint(getItemOutlinePaint(row, column));
				g2.draw(bar);
			}

			// Entities are collected only when the caller asked for rendering info; each sub task
			// gets its own area, tool tip and URL.
			final EntityCollection entities = state.getEntityCollection();
			if (entities != null) {
				final CategoryToolTipGenerator tipster = getToolTipGenerator(row, column);
				final String tip = tipster instanceof SubtaskIntervalCategoryToolTipGenerator
						? ((SubtaskIntervalCategoryToolTipGenerator) tipster).generateToolTip(dataset, row, column, subTask)
						: tipster == null ? null : tipster.generateToolTip(dataset, row, column);
				final CategoryURLGenerator urlster = getItemURLGenerator(row, column);
				final String url = urlster instanceof SubtaskCategoryURLGenerator
						? ((SubtaskCategoryURLGenerator) urlster).generateURL(dataset, row, column, subTask)
						: urlster == null ? null : urlster.generateURL(dataset, row, column);
				// Storing the index i lets readers of the entity collection tell apart the bars of
				// one item, which share row and column.
				entities.add(new SubtaskCategoryItemEntity(bar, tip, url, dataset, row, dataset.getColumnKey(column),
						column, i));
			}
		}
	}

}
