// Stand-in for Forge's ForgeConfigSpec, on night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {

    private final Collection<ConfigValue<?>> values;

    private ForgeConfigSpec(Collection<ConfigValue<?>> values) {
        this.values = values;
    }

    public final void setConfig(CommentedConfig config) {
        boolean corrected = false;
        for (ConfigValue<?> value : this.values) {
            value.config = config;
            if (!value.valid.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
                corrected = true;
            }
            config.setComment(value.path, value.comment);
        }
        if (corrected && config instanceof FileConfig file) {
            file.save();
        }
    }

    public static class Builder {

        // Keyed by path, so that defining a path again replaces it.
        private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
        private String comment;

        public final Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public final BooleanValue define(String path, boolean defaultValue) {
            return this.add(new BooleanValue(), path, defaultValue, Boolean.class::isInstance);
        }

        public final DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            // Out-of-range values go back to the default here, while Forge corrects them to the
            // nearer bound.
            return this.add(new DoubleValue(), path, defaultValue, value -> value instanceof Double number && number >= min && number <= max);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String path, T defaultValue, Predicate<Object> valid) {
            value.path = List.of(path.split("\\."));
            value.defaultValue = defaultValue;
            value.valid = valid;
            value.comment = this.comment;
            this.comment = null;
            this.values.put(value.path, value);
            return value;
        }

        public final ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(this.values.values()));
        }
    }

    public static class ConfigValue<T> {

        List<String> path;
        T defaultValue;
        Predicate<Object> valid;
        String comment;
        CommentedConfig config;

        public final List<String> getPath() {
            return this.path;
        }

        public final T get() {
            return this.config.get(this.path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
