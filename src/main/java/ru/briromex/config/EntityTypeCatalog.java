/*
 * Builds the list of entity types the filter screen shows and keeps it in a static field. The list
 * holds a players entry plus every ID in the class_7923.field_41177 registry, split by classify
 * into mobs and others. Both parts are sorted case-insensitively by resolved label, with players
 * kept first among the mobs. The lists are stored as unmodifiable copies and returned on later
 * calls until clearCache resets them. warmCache builds them ahead of time only when
 * client.field_1687 is not null.
 */
package ru.briromex.config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import ru.briromex.EntityStatsCollector;

public final class EntityTypeCatalog {

	public enum Category {
		MOBS,
		OTHER
	}

	public record Entry(String typeId, Category category) {

		public String label() {
			return EntityStatsCollector.resolveEntityTypeLabel(typeId);
		}
	}

	public record Catalog(List<Entry> mobs, List<Entry> others) {

		/**
		 * Returns a new list on each call, with mobs first and then others.
		 */
		public List<Entry> allEntries() {
			List<Entry> all = new ArrayList<>(mobs.size() + others.size());
			all.addAll(mobs);
			all.addAll(others);
			return all;
		}
	}

	private static Catalog cachedCatalog;

	private EntityTypeCatalog() {
	}

	public static Catalog getCatalog() {
		if (cachedCatalog != null) {
			return cachedCatalog;
		}

		List<Entry> mobs = new ArrayList<>();
		List<Entry> others = new ArrayList<>();
		// Players is added by hand here and the registry entry with the same ID is skipped below,
		// so it appears once.
		mobs.add(new Entry(EntityStatsCollector.TYPE_PLAYERS, Category.MOBS));

		for (class_1299<?> entityType : class_7923.field_41177) {
			class_2960 id = class_7923.field_41177.method_10221(entityType);
			if (id == null) {
				continue;
			}
			String typeId = id.toString();
			if (EntityStatsCollector.TYPE_PLAYERS.equals(typeId)) {
				continue;
			}

			Entry entry = new Entry(typeId, classify(entityType));
			if (entry.category() == Category.MOBS) {
				mobs.add(entry);
			} else {
				others.add(entry);
			}
		}

		// Labels are resolved again at each comparison, so sorting calls resolveEntityTypeLabel
		// many times.
		Comparator<Entry> byLabel = Comparator.comparing(Entry::label, String.CASE_INSENSITIVE_ORDER);
		// Players is removed before sorting and put back at the front, so it stays first whatever
		// its label.
		if (mobs.size() > 1) {
			Entry players = mobs.removeFirst();
			mobs.sort(byLabel);
			mobs.addFirst(players);
		}
		others.sort(byLabel);

		cachedCatalog = new Catalog(List.copyOf(mobs), List.copyOf(others));
		return cachedCatalog;
	}

	public static List<Entry> allFilterableEntities() {
		return getCatalog().allEntries();
	}

	private static Category classify(class_1299<?> entityType) {
		if (isMobEntityType(entityType)) {
			return Category.MOBS;
		}
		return Category.OTHER;
	}

	private static boolean isMobEntityType(class_1299<?> entityType) {
		class_1311 category = entityType.method_5891();
		// Any of these seven class_1311 values from method_5891 puts a type in the mobs column;
		// every other value goes to others.
		return category == class_1311.field_6302
				|| category == class_1311.field_6294
				|| category == class_1311.field_6303
				|| category == class_1311.field_34447
				|| category == class_1311.field_30092
				|| category == class_1311.field_6300
				|| category == class_1311.field_24460;
	}

	public static void clearCache() {
		cachedCatalog = null;
	}

	public static void warmCache(class_310 client) {
		if (client.field_1687 != null) {
			getCatalog();
		}
	}
}
