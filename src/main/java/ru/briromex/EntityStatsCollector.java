/*
 * Counts the entities in a vertical column of chunks around the player, sized by simulation
 * distance, and turns the counts into two snapshots for the HUD. The compact snapshot has three
 * fixed categories. The detailed snapshot lists each type id, sorted by count and filtered through
 * PieMobConfig. Labels are resolved from translation keys or the entity registry when they are
 * read, not when they are collected.
 */
package ru.briromex;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import ru.briromex.config.PieMobConfig;

public final class EntityStatsCollector {
	public static final String KEY_PLAYERS = "category.briromex.players";
	public static final String KEY_MOBS = "category.briromex.mobs";
	public static final String KEY_OTHER = "category.briromex.other";
	public static final String KEY_FULL_TITLE = "hud.briromex.entities_title";
	/** Идентификатор типа, под которым учитываются игроки. */
	public static final String TYPE_PLAYERS = "minecraft:player";

	/**
	 * ARGB values with full alpha.
	 */
	public static final int COLOR_PLAYERS = 0xFF3CB44B;
	public static final int COLOR_MOBS = 0xFFE6194B;
	public static final int COLOR_OTHER = 0xFF4363D8;

	/** Цвета для конкретных типов сущностей в режиме «детально». */
	private static final int[] DETAIL_COLORS = {
			0xFFFF6B6B,
			0xFFFFD93D,
			0xFF6BCB77,
			0xFF4D96FF,
			0xFFC084FC,
			0xFFFF922B,
			0xFF20C997,
			0xFF845EF7,
			0xFF339AF0,
			0xFFF06595,
			0xFF51CF66,
			0xFFFF8787,
			0xFF74C0FC,
			0xFFFCC419,
			0xFFBE4BDB
	};

	private EntityStatsCollector() {
	}

	/**
	 * typed entries carry a null translationKey, so resolveLabel falls back to the registry name
	 * for typeId.
	 */
	public record Entry(String translationKey, String typeId, int count, int color) {
		public static Entry category(String translationKey, String typeId, int count, int color) {
			return new Entry(translationKey, typeId, count, color);
		}

		public static Entry typed(String typeId, int count, int color) {
			return new Entry(null, typeId, count, color);
		}

		public String resolveLabel() {
			if (translationKey != null) {
				return class_2561.method_43471(translationKey).getString();
			}

			return resolveEntityTypeLabel(typeId);
		}
	}

	/**
	 * If the id fails to parse or has no registry entry, the raw typeId string is returned
	 * unchanged.
	 */
	public static String resolveEntityTypeLabel(String typeId) {
		if (TYPE_PLAYERS.equals(typeId)) {
			return class_2561.method_43471(KEY_PLAYERS).getString();
		}

		class_2960 id = class_2960.method_12829(typeId);

		if (id == null) {
			return typeId;
		}

		class_1299<?> entityType = class_7923.field_41177.method_63535(id);

		if (entityType == null) {
			return typeId;
		}

		return entityType.method_5897().getString();
	}

	public record Snapshot(List<Entry> entries, int total) {
		public static final Snapshot EMPTY = new Snapshot(List.of(), 0);
	}

	public record DataSnapshot(Snapshot compact, Snapshot detailed) {
		public static final DataSnapshot EMPTY = new DataSnapshot(Snapshot.EMPTY, Snapshot.EMPTY);
	}

	public static DataSnapshot collect(class_310 client) {
		class_746 player = client.field_1724;
		class_638 level = client.field_1687;

		// With no player or world, the shared empty snapshot is returned.
		if (player == null || level == null) {
			return DataSnapshot.EMPTY;
		}

		int simulationDistance = client.field_1690.method_42510().method_41753();
		class_1923 center = player.method_31476();
		// Example: with simulation distance 8 and player chunk x = 3, chunks -5..11 are covered,
		// so the box spans block x from -80 to (11+1)<<4 = 192, and it spans the world's full
		// height.
		int minChunkX = center.field_9181 - simulationDistance;
		int maxChunkX = center.field_9181 + simulationDistance;
		int minChunkZ = center.field_9180 - simulationDistance;
		int maxChunkZ = center.field_9180 + simulationDistance;
		class_238 box = new class_238(
				minChunkX << 4,
				level.method_31607(),
				minChunkZ << 4,
				(maxChunkX + 1) << 4,
				level.method_31600(),
				(maxChunkZ + 1) << 4);
		int players = 0;
		int mobs = 0;
		int other = 0;

		Map<String, TypeCount> byType = new LinkedHashMap<>();

		// Only entities accepted by method_5805 are counted; every counted entity lands in exactly
		// one category and one type bucket.
		for (class_1297 entity : level.method_8390(class_1297.class, box, class_1297::method_5805)) {
			if (entity instanceof class_1657) {
				++players;
			} else if (entity instanceof class_1308) {
				++mobs;
			} else {
				++other;
			}

			String typeId = typeIdFor(entity);
			byType.merge(typeId, new TypeCount(1), TypeCount::add);
		}

		// Players are shown as at least 1, and the total uses that value too: 0 players, 3 mobs
		// and 2 other give a total of 6.
		int displayPlayers = Math.max(1, players);

		Snapshot compact = new Snapshot(List.of(
				Entry.category(KEY_PLAYERS, TYPE_PLAYERS, displayPlayers, COLOR_PLAYERS),
				Entry.category(KEY_MOBS, KEY_MOBS, mobs, COLOR_MOBS),
				Entry.category(KEY_OTHER, KEY_OTHER, other, COLOR_OTHER)), displayPlayers + mobs + other);

		// If nothing was counted, the compact view shrinks to a single players entry of 1 and the
		// detailed view is empty.
		if (byType.isEmpty()) {
			compact = new Snapshot(List.of(
					Entry.category(KEY_PLAYERS, TYPE_PLAYERS, 1, COLOR_PLAYERS)), 1);

			return new DataSnapshot(compact, Snapshot.EMPTY);
		}

		PieMobConfig config = PieMobConfig.get();
		List<Entry> detailedEntries = new ArrayList<>();
		int detailedTotal = 0;
		int colorIndex = 0;

		// Higher counts come first and ties are ordered by type id; for example zombie 5, cow 5,
		// bat 2 orders as cow, zombie, bat.
		for (var entry : byType.entrySet().stream()
				.sorted(Comparator.<Map.Entry<String, TypeCount>>comparingInt(
						e -> e.getValue().count())
						.reversed()
						.thenComparing(Map.Entry::getKey))
				.toList()) {
			String typeId = entry.getKey();
			int count = entry.getValue().count();
			// colorIndex advances for every type, including hidden ones, so a type's color follows
			// its place in the full sorted list; index 16 wraps to 16 % 15 = 1.
			int color = colorForTypeId(typeId, colorIndex);
			Entry detailedEntry = TYPE_PLAYERS.equals(typeId)
					? Entry.category(KEY_PLAYERS, typeId, count, color)
					: Entry.typed(typeId, count, color);

			// Hidden types are left out of both the list and the detailed total.
			if (config.isEntityVisible(detailedEntry)) {
				detailedEntries.add(detailedEntry);
				detailedTotal += count;
			}

			++colorIndex;
		}

		return new DataSnapshot(compact, new Snapshot(detailedEntries, detailedTotal));
	}

	private static String typeIdFor(class_1297 entity) {
		if (entity instanceof class_1657) {
			return TYPE_PLAYERS;
		}

		class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());

		// If the registry returns no id for the type, its display name is used as the key instead.
		return id != null ? id.toString() : entity.method_5864().method_5897().getString();
	}

	private static int colorForTypeId(String typeId, int fallbackIndex) {
		return switch (typeId) {
			// Players and the two category keys get their fixed category colors; every other id
			// cycles through DETAIL_COLORS.
			case TYPE_PLAYERS -> COLOR_PLAYERS;
			case KEY_MOBS -> COLOR_MOBS;
			case KEY_OTHER -> COLOR_OTHER;
			default -> DETAIL_COLORS[fallbackIndex % DETAIL_COLORS.length];
		};
	}

	/**
	 * add returns a new record holding the sum, which lets Map.merge accumulate the counts.
	 */
	private record TypeCount(int count) {
		TypeCount add(TypeCount other) {
			return new TypeCount(this.count + other.count);
		}
	}
}
