/*
 * Renders a plan with one task split into the sub tasks Frame and Roof plus the plain task Paint.
 * The render helper swaps in a bar painter that records each sub task it receives, and it returns
 * the item entities in drawing order. One test checks the painter calls, the entity indices and
 * bar pixels with no generators. The other sets both sub task generators and checks every entity's
 * tool tip dates and URL.
 */
package org.peldato.jfsubtask.ganttchart.renderer.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeries;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.data.time.SimpleTimePeriod;
import org.jfree.ui.RectangleEdge;
import org.junit.Test;
import org.peldato.jfsubtask.ganttchart.entity.SubtaskCategoryItemEntity;
import org.peldato.jfsubtask.ganttchart.labels.SubtaskIntervalCategoryToolTipGenerator;
import org.peldato.jfsubtask.ganttchart.urls.SubtaskCategoryURLGenerator;

/**
 * Tests of SubtaskGanttRenderer, joined with the generators as a caller does.
 */
public class SubtaskGanttRendererTest {

	/** Frame and Roof, the sub tasks of Build, and Paint. */
	private final List<Task> tasks = Arrays.asList(new Task("Frame", new SimpleTimePeriod(0, 3000000)),
			new Task("Roof", new SimpleTimePeriod(6000000, 10000000)),
			new Task("Paint", new SimpleTimePeriod(11000000, 14000000)));

	/**
	 * Each test sets up its own renderer; generators set before render are kept, while render sets
	 * the paint and painter.
	 */
	private final SubtaskGanttRenderer renderer = new SubtaskGanttRenderer();

	/**
	 * Filled by the recording painter in render, in the order the sub tasks are painted.
	 */
	private final List<Task> paintedSubTasks = new ArrayList<>();

	private BufferedImage image;

	/** Draws the tasks, returns the item entities. */
	private List<CategoryItemEntity> render() {
		final Task build = new Task("Build", new SimpleTimePeriod(0, 10000000));
		build.addSubtask(this.tasks.get(0));
		build.addSubtask(this.tasks.get(1));
		final TaskSeries plan = new TaskSeries("Plan");
		plan.add(build);
		plan.add(this.tasks.get(2));
		final TaskSeriesCollection dataset = new TaskSeriesCollection();
		dataset.add(plan);
		this.renderer.setSeriesPaint(0, Color.BLUE);
		// Records each sub task handed in, then paints as usual, so tests see which sub tasks
		// reached the painter.
		this.renderer.setBarPainter(new SubtaskGanttBarPainter() {
			private static final long serialVersionUID = 1L;

			@Override
			public void paintBar(final Graphics2D g2, final SubtaskGanttRenderer parent, final int row,
					final int column, final Rectangle2D bar, final RectangleEdge base, final Task subTask) {
				paintedSubTasks.add(subTask);
				super.paintBar(g2, parent, row, column, bar, base, subTask);
			}
		});
		final ChartRenderingInfo info = new ChartRenderingInfo();
		// The factory's renderer is replaced, so tool tips and URLs come only from generators set
		// on this.renderer, and the first test sets none.
		final JFreeChart chart = ChartFactory.createGanttChart("House", "Task", "Date", dataset, false, true, true);
		chart.getCategoryPlot().setRenderer(this.renderer);
		this.image = chart.createBufferedImage(600, 300, info);
		final List<CategoryItemEntity> result = new ArrayList<>();
		for (final Object entity : info.getEntityCollection().getEntities()) {
			if (entity instanceof CategoryItemEntity) {
				result.add((CategoryItemEntity) entity);
			}
		}
		return result;
	}

	@Test
	public void drawsEachSubTaskAsItsOwnBarAndEntityThroughThePainter() {
		final List<CategoryItemEntity> entities = render();
		// Paint has no sub tasks and goes through drawTask, so only Frame and Roof reach the
		// seven-argument paintBar, yet it still yields the third entity.
		assertEquals(this.tasks.subList(0, 2), this.paintedSubTasks);
		assertEquals(3, entities.size());
		for (final CategoryItemEntity entity : entities) {
			assertNull(entity.getToolTipText());
			assertNull(entity.getURLText());
		}
		assertEquals(0, ((SubtaskCategoryItemEntity) entities.get(0)).getSubIntervalIndex());
		assertEquals(1, ((SubtaskCategoryItemEntity) entities.get(1)).getSubIntervalIndex());
		final Rectangle2D frameBar = entities.get(0).getArea().getBounds2D();
		final Rectangle2D roofBar = entities.get(1).getArea().getBounds2D();
		// Both sub task bars lie in the Build row and share this y. The pixel halfway across the
		// gap between Frame's end and Roof's start is not blue, so no whole-task bar lies beneath
		// them.
		final int y = (int) frameBar.getCenterY();
		assertEquals(Color.BLUE.getRGB(), this.image.getRGB((int) frameBar.getCenterX(), y));
		assertEquals(Color.BLUE.getRGB(), this.image.getRGB((int) roofBar.getCenterX(), y));
		assertNotEquals(Color.BLUE.getRGB(), this.image.getRGB((int) (frameBar.getMaxX() + roofBar.getMinX()) / 2, y));
	}

	@Test
	public void entitiesCarryTheDatesOfTheirOwnSubTaskOrTaskAndUrls() {
		this.renderer.setBaseToolTipGenerator(new SubtaskIntervalCategoryToolTipGenerator());
		this.renderer.setBaseItemURLGenerator(new SubtaskCategoryURLGenerator());
		final List<CategoryItemEntity> entities = render();
		final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		for (int i = 0; i < 3; i++) {
			// The first two entities are Build's sub tasks and must show each sub task's own
			// dates; the third is Paint with its own.
			final String category = i < 2 ? "Build" : "Paint";
			assertEquals("(Plan, " + category + ") = " + format.format(this.tasks.get(i).getDuration().getStart()) + " - "
					+ format.format(this.tasks.get(i).getDuration().getEnd()), entities.get(i).getToolTipText());
			// The URL text is expected with &amp; between the parameters, not a bare ampersand.
			assertEquals("index.html?series=Plan&amp;category=" + category, entities.get(i).getURLText());
		}
	}

}
