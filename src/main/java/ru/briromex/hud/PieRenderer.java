/*
 * Draws a ring chart from stacked rectangle fills: a shadow disc, a track disc, coloured slices,
 * an inner hole disc and dotted outlines. drawRingPie splits 360 degrees among entries with a
 * positive count, in proportion to each count, after reserving a fixed gap per slice. It starts at
 * the top and runs clockwise in screen coordinates. Each slice is cut into short angular steps,
 * each filled as the bounding box of its four corner points, with the colour blending toward a
 * brightened shade. The boxes overfill toward the centre, so the hole must be painted after the
 * slices.
 */
package ru.briromex.hud;

import java.util.List;

import net.minecraft.class_332;

import ru.briromex.EntityStatsCollector;

/**
 * Colored pie / ring chart for HUD widgets.
 */
public final class PieRenderer {

	/** Degrees between sample points along the outer arc (lower = smoother). */
	private static final float PIE_ANGLE_STEP = 2.0F;
	/** Gap between slices in degrees. */
	private static final float SLICE_GAP_DEGREES = 2.5F;
	private static final int SHADOW_COLOR = 0x66000000;
	private static final int TRACK_COLOR = 0xCC1A1A22;
	private static final int INNER_HOLE_COLOR = 0xE0101018;
	private static final int OUTER_RING_COLOR = 0xAAFFFFFF;
	private static final int INNER_RING_COLOR = 0x55FFFFFF;

	private PieRenderer() {
	}

	public static void drawRingPie(class_332 graphics, int centerX, int centerY, int innerRadius, int outerRadius,
			List<EntityStatsCollector.Entry> entries, int total) {
		// A zero or negative total draws only the empty ring, which also avoids dividing by it.
		if (total <= 0) {
			drawEmptyRing(graphics, centerX, centerY, innerRadius, outerRadius);
			return;
		}

		int shadowPadding = 3;
		drawFilledCircle(graphics, centerX, centerY, outerRadius + shadowPadding, SHADOW_COLOR);
		drawFilledCircle(graphics, centerX, centerY, outerRadius + 1, TRACK_COLOR);

		List<EntityStatsCollector.Entry> visible = entries.stream()
				.filter(entry -> entry.count() > 0)
				.toList();
		// A positive total whose entries all have zero counts still gets the plain ring and
		// outlines.
		if (visible.isEmpty()) {
			drawFilledCircle(graphics, centerX, centerY, innerRadius, INNER_HOLE_COLOR);
			drawRingOutline(graphics, centerX, centerY, innerRadius, outerRadius);
			return;
		}

		// Slices are sized by the sum of the visible counts, not by total, so together they always
		// fill the available sweep.
		int positiveTotal = visible.stream().mapToInt(EntityStatsCollector.Entry::count).sum();
		float startAngle = -90.0F;
		float totalGap = SLICE_GAP_DEGREES * visible.size();
		// Four visible slices reserve 10 degrees, leaving 350; a count of 7 out of 14 then sweeps
		// 175 degrees.
		float availableSweep = 360.0F - totalGap;

		for (EntityStatsCollector.Entry entry : visible) {
			float sweep = availableSweep * entry.count() / positiveTotal;
			if (sweep <= 0.0F) {
				continue;
			}
			// Half a gap is placed before each slice, so the gaps sit evenly between slices and
			// the last one ends half a gap short of the start.
			float sliceStart = startAngle + SLICE_GAP_DEGREES * 0.5F;
			float sliceEnd = sliceStart + sweep;
			drawRingSlice(graphics, centerX, centerY, innerRadius, outerRadius, sliceStart, sliceEnd,
					entry.color() | 0xFF000000, brighten(entry.color(), 0.18F) | 0xFF000000);
			startAngle += sweep + SLICE_GAP_DEGREES;
		}

		drawFilledCircle(graphics, centerX, centerY, innerRadius, INNER_HOLE_COLOR);
		drawRingOutline(graphics, centerX, centerY, innerRadius, outerRadius);
	}

	public static void drawEmptyRing(class_332 graphics, int centerX, int centerY, int innerRadius, int outerRadius) {
		int shadowPadding = 3;
		drawFilledCircle(graphics, centerX, centerY, outerRadius + shadowPadding, SHADOW_COLOR);
		drawFilledCircle(graphics, centerX, centerY, outerRadius + 1, TRACK_COLOR);
		drawFilledCircle(graphics, centerX, centerY, innerRadius, INNER_HOLE_COLOR);
		drawRingOutline(graphics, centerX, centerY, innerRadius, outerRadius);
	}

	private static void drawRingOutline(class_332 graphics, int centerX, int centerY, int innerRadius, int outerRadius) {
		drawCircleOutline(graphics, centerX, centerY, outerRadius, OUTER_RING_COLOR);
		drawCircleOutline(graphics, centerX, centerY, innerRadius, INNER_RING_COLOR);
	}

	private static void drawRingSlice(class_332 graphics, int centerX, int centerY, int innerRadius, int outerRadius,
			float startAngle, float endAngle, int innerColor, int outerColor) {
		// Uses steps of at least 2 degrees, or sweep / 32 for wide slices, giving at most about 32
		// segments; a 175-degree slice steps by about 5.47 degrees.
		float step = Math.max(PIE_ANGLE_STEP, (endAngle - startAngle) / 32.0F);
		for (float angle = startAngle; angle < endAngle; angle += step) {
			float nextAngle = Math.min(angle + step, endAngle);
			float midAngle = (angle + nextAngle) * 0.5F;
			// Colours each segment by its midpoint's position along the slice; the 0.001 floor
			// avoids division by zero.
			float t = (midAngle - startAngle) / Math.max(endAngle - startAngle, 0.001F);
			int color = lerpColor(innerColor, outerColor, t);
			drawRingSegment(graphics, centerX, centerY, innerRadius, outerRadius, angle, nextAngle, color);
		}
	}

	private static void drawRingSegment(class_332 graphics, int centerX, int centerY, int innerRadius, int outerRadius,
			float startAngle, float endAngle, int color) {
		float startRad = (float) Math.toRadians(startAngle);
		float endRad = (float) Math.toRadians(endAngle);
		int ox1 = centerX + Math.round((float) Math.cos(startRad) * outerRadius);
		int oy1 = centerY + Math.round((float) Math.sin(startRad) * outerRadius);
		int ox2 = centerX + Math.round((float) Math.cos(endRad) * outerRadius);
		int oy2 = centerY + Math.round((float) Math.sin(endRad) * outerRadius);
		int ix1 = centerX + Math.round((float) Math.cos(startRad) * innerRadius);
		int iy1 = centerY + Math.round((float) Math.sin(startRad) * innerRadius);
		int ix2 = centerX + Math.round((float) Math.cos(endRad) * innerRadius);
		int iy2 = centerY + Math.round((float) Math.sin(endRad) * innerRadius);

		// Fills the axis-aligned box around the four corners, which overshoots the arc; the hole
		// drawn afterwards and the neighbouring segments cover the excess.
		int minX = Math.min(Math.min(ox1, ox2), Math.min(ix1, ix2));
		int maxX = Math.max(Math.max(ox1, ox2), Math.max(ix1, ix2));
		int minY = Math.min(Math.min(oy1, oy2), Math.min(iy1, iy2));
		int maxY = Math.max(Math.max(oy1, oy2), Math.max(iy1, iy2));
		graphics.method_25294(minX, minY, maxX + 1, maxY + 1, color);
	}

	private static void drawFilledCircle(class_332 graphics, int centerX, int centerY, int radius, int color) {
		for (int y = -radius; y <= radius; y++) {
			// Half-width of the disc in row y; radius 34 at y 0 gives 34, so a 69-pixel row
			// centred on centerX.
			int span = (int) Math.sqrt(radius * radius - y * y);
			graphics.method_25294(centerX - span, centerY + y, centerX + span + 1, centerY + y + 1, color);
		}
	}

	private static void drawCircleOutline(class_332 graphics, int centerX, int centerY, int radius, int color) {
		// Plots single pixels every 6 degrees, 60 dots, so the outline is dotted rather than
		// solid.
		for (int angle = 0; angle < 360; angle += 6) {
			float rad = (float) Math.toRadians(angle);
			int x = centerX + Math.round((float) Math.cos(rad) * radius);
			int y = centerY + Math.round((float) Math.sin(rad) * radius);
			graphics.method_25294(x, y, x + 1, y + 1, color);
		}
	}

	/**
	 * Scales each colour channel by 1 + amount and caps it at 255, keeping alpha; with 0.18, 200
	 * becomes 236 and 230 caps at 255.
	 */
	private static int brighten(int color, float amount) {
		int a = (color >>> 24) & 0xFF;
		int r = Math.min(255, (int) (((color >>> 16) & 0xFF) * (1.0F + amount)));
		int g = Math.min(255, (int) (((color >>> 8) & 0xFF) * (1.0F + amount)));
		int b = Math.min(255, (int) ((color & 0xFF) * (1.0F + amount)));
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/**
	 * Blends each channel linearly, truncating toward zero; t is expected in 0 to 1.
	 */
	private static int lerpColor(int from, int to, float t) {
		int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * t);
		int r = (int) ((from >>> 16 & 0xFF) + ((to >>> 16 & 0xFF) - (from >>> 16 & 0xFF)) * t);
		int g = (int) ((from >>> 8 & 0xFF) + ((to >>> 8 & 0xFF) - (from >>> 8 & 0xFF)) * t);
		int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * t);
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

}
