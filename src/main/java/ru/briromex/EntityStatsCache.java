package ru.briromex;

import net.minecraft.class_310;

/**
 * Кэширует результаты подсчёта сущностей — HUD не опрашивает мир каждый кадр.
 */
public final class EntityStatsCache {
	private static final int REFRESH_INTERVAL_TICKS = 20;

	private static EntityStatsCollector.DataSnapshot cached = EntityStatsCollector.DataSnapshot.EMPTY;

	/** Тиков до следующего пересчёта; 0 — пересчитать на ближайшем тике. */
	private static int ticksUntilRefresh;

	private EntityStatsCache() {
	}

	public static EntityStatsCollector.DataSnapshot get() {
		return cached;
	}

	/** Принудительно пересчитать на следующем тике (например, после показа окна). */
	public static void invalidate() {
		ticksUntilRefresh = 0;
	}

	/**
	 * A hidden HUD resets the countdown to 0, so the first visible tick recounts at once. The last
	 * snapshot is kept meanwhile.
	 */
	public static void tick(class_310 client) {
		if (!BriroMexClient.isAnyHudVisible()) {
			ticksUntilRefresh = 0;

			return;
		}

		if (ticksUntilRefresh > 0) {
			--ticksUntilRefresh;

			return;
		}

		// After a recount, 20 ticks are skipped, so recounts happen every 21st tick.
		ticksUntilRefresh = REFRESH_INTERVAL_TICKS;
		cached = EntityStatsCollector.collect(client);
	}
}
