/*
 * Base for named configs backed by a Forge config spec and a TOML file. A static registry maps
 * names to instances. Subclasses define entries in read() through the shared builder and record
 * each one with addConfigValue, which indexes it by its dot-joined path so the typed getters can
 * find it by string. init() has to run before any value is read: it builds the spec, opens the
 * file with sync and autosave, loads it, binds the spec to it and then reformats the file.
 */
package alnetro.submergedexplosions.util.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import alnetro.submergedexplosions.util.FileFormatter;

public abstract class ModConfig {

    /**
     * Static, so registrations are shared by all instances; registering a name again replaces the
     * earlier config.
     */
    private static final HashMap<String, ModConfig> configurations = new HashMap<>();

    protected final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

    private final HashMap<String, ForgeConfigSpec.IntValue> valuesInt = new HashMap<>();
    private final HashMap<String, ForgeConfigSpec.DoubleValue> valuesDouble = new HashMap<>();
    private final HashMap<String, ForgeConfigSpec.BooleanValue> valuesBoolean = new HashMap<>();
    private final HashMap<String, ForgeConfigSpec.ConfigValue<List<String>>> valuesStringList = new HashMap<>();

    protected final File file;
    /**
     * Records whether the file was present when this object was built, before any init() call.
     */
    protected final boolean existed;

    protected ForgeConfigSpec configSpec;
    protected CommentedFileConfig configFile;

    public ModConfig(File file, net.minecraftforge.fml.config.ModConfig.Type type) {
        this.file = file;
        this.existed = this.file.exists();
    }

    public static final ModConfig getModConfig(String name) {
        return ModConfig.configurations.get(name);
    }

    public static final void registerModConfig(String name, ModConfig config) {
        ModConfig.configurations.put(name, config);
    }

    public abstract void read();

    /**
     * read() runs on every call against the same builder instance, after which a new spec and file
     * config are built and replace the previous ones.
     */
    public final ModConfig init() {
        read();
        this.configSpec = builder.build();
        this.configFile = CommentedFileConfig.builder(file)
                .sync()
                .autosave()
                .preserveInsertionOrder()
                .writingMode(WritingMode.REPLACE)
                .build();
        this.configFile.load();
        this.configSpec.setConfig(configFile);
        new FileFormatter.TOML().format(file);
        return this;
    }

    public final void addConfigValue(ForgeConfigSpec.IntValue value) {
        // Forge splits a defined path on dots, so "main.DestroyLiquids" gives the path ["main",
        // "DestroyLiquids"], and joining it back yields the same key the getters expect.
        this.valuesInt.put(String.join(".", value.getPath()), value);
    }

    public final void addConfigValue(ForgeConfigSpec.DoubleValue value) {
        this.valuesDouble.put(String.join(".", value.getPath()), value);
    }

    public final void addConfigValue(ForgeConfigSpec.BooleanValue value) {
        this.valuesBoolean.put(String.join(".", value.getPath()), value);
    }

    public final void addConfigValue(ForgeConfigSpec.ConfigValue<List<String>> value) {
        this.valuesStringList.put(String.join(".", value.getPath()), value);
    }

    /**
     * Returns null for a path that was never added, including any path asked for before read() has
     * run.
     */
    public final ForgeConfigSpec.IntValue getIntValue(String path) {
        return this.valuesInt.get(path);
    }

    public final ForgeConfigSpec.DoubleValue getDoubleValue(String path) {
        return this.valuesDouble.get(path);
    }

    public final ForgeConfigSpec.BooleanValue getBooleanValue(String path) {
        return this.valuesBoolean.get(path);
    }

    public final ForgeConfigSpec.ConfigValue<List<String>> getStringListValue(String path) {
        return this.valuesStringList.get(path);
    }

    public final ForgeConfigSpec getConfigSpec() {
        return this.configSpec;
    }

    public final CommentedFileConfig getConfigFile() {
        return this.configFile;
    }

    public final File getFile() {
        return this.file;
    }

}
