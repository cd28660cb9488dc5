/*
 * Holds the mod settings in one static instance that Gson reads from and writes to briromex.json
 * in the Fabric config directory. load replaces the instance, so a reference taken from get before
 * loading keeps the old object. Setters change only memory and need a save call to persist. An
 * entity type counts as visible unless its ID is in hiddenEntityTypes.
 */
package ru.briromex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import ru.briromex.EntityStatsCollector;

public final class PieMobConfig {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance()
			.getConfigDir()
			.resolve("briromex.json");

	private static PieMobConfig instance = new PieMobConfig();

	@SerializedName("compact_hud_x")
	public int compactHudX = -1;
	@SerializedName("compact_hud_y")
	public int compactHudY = -1;

	@SerializedName("full_hud_x")
	public int fullHudX = -1;
	@SerializedName("full_hud_y")
	public int fullHudY = -1;

	@SerializedName("hidden_entity_types")
	public Set<String> hiddenEntityTypes = new HashSet<>();

	public static PieMobConfig get() {
		return instance;
	}

	/**
	 * A missing file is replaced by a freshly written default. An unreadable or malformed file
	 * falls back to defaults in memory and is not overwritten.
	 */
	public static void load() {
		if (!Files.exists(CONFIG_PATH)) {
			instance = new PieMobConfig();
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
			PieMobConfig loaded = GSON.fromJson(reader, PieMobConfig.class);
			// Gson yields null for an empty file, so defaults are used in that case.
			instance = loaded != null ? loaded : new PieMobConfig();
			instance.normalize();
		} catch (IOException | JsonParseException exception) {
			instance = new PieMobConfig();
		}
	}

	/**
	 * A null written for hidden_entity_types in the file leaves the set null after parsing; this
	 * restores an empty set so the visibility checks can run.
	 */
	private void normalize() {
		if (hiddenEntityTypes == null) {
			hiddenEntityTypes = new HashSet<>();
		}
	}

	public static void save() {
		// Write errors are ignored, so a failed save leaves the changes only in memory.
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(instance, writer);
			}
		} catch (IOException ignored) {
		}
	}

	public boolean isEntityVisible(EntityStatsCollector.Entry entry) {
		// Entries without a type ID are always shown.
		if (entry.typeId() == null) {
			return true;
		}
		return !hiddenEntityTypes.contains(entry.typeId());
	}

	public void setEntityVisible(String typeId, boolean visible) {
		if (visible) {
			hiddenEntityTypes.remove(typeId);
		} else {
			hiddenEntityTypes.add(typeId);
		}
	}

	public boolean isEntityVisible(String typeId) {
		return !hiddenEntityTypes.contains(typeId);
	}

	/**
	 * Neither bulk method saves; the caller has to call save afterwards.
	 */
	public void showAllEntities(Iterable<EntityTypeCatalog.Entry> entries) {
		for (EntityTypeCatalog.Entry entry : entries) {
			hiddenEntityTypes.remove(entry.typeId());
		}
	}

	public void hideAllEntities(Iterable<EntityTypeCatalog.Entry> entries) {
		for (EntityTypeCatalog.Entry entry : entries) {
			hiddenEntityTypes.add(entry.typeId());
		}
	}
}
