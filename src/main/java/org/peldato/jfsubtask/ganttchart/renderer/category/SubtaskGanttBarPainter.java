package org.peldato.jfsubtask.ganttchart.renderer.category;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.gantt.Task;
import org.jfree.ui.RectangleEdge;

/**
 * Standard painter used to draw bars.
 */
public class SubtaskGanttBarPainter extends StandardBarPainter {

	
	/** For serialization. */
    private static final long serialVersionUID = -354997277703546000L;
    
    /**
     * Paints a single bar by delegating to the standard bar painting.
     * 
     * @param g2
     *            the graphics device.
     * @param parentGanttRenderer
     *            the renderer.
     * @param row
     *            the row index.
     * @param column
     *            the column index.
     * @param bar
     *            the bar.
     * @param base
     *            indicates which side of the rectangle is the base of the bar.
     * @param subTask
     *            reference to task, a sub task belongs to
     */
	public void paintBar(final Graphics2D g2, SubtaskGanttRenderer parentGanttRenderer,
            int row, int column, Rectangle2D bar, RectangleEdge base, Task subTask) {
	 
	    // The subTask argument is ignored. The bar is drawn by the six-argument StandardBarPainter
	    // method, with this renderer passed as its BarRenderer.
	    paintBar(g2, parentGanttRenderer, row, column, bar, base);
	}

 	
}
