/*
 * Declares the mod's common config entries, which ModConfig.init() builds into a spec through
 * read().
 */
package alnetro.submergedexplosions.util.config;

import java.io.File;

public abstract class ModConfigMain extends ModConfig {
    public ModConfigMain(File file, net.minecraftforge.fml.config.ModConfig.Type type) {
        super(file, type);
    }

    public static final class Common extends ModConfigMain {

        public Common(File file) {
            super(file, net.minecraftforge.fml.config.ModConfig.Type.COMMON);
        }

        @Override
        public final void read() {
            // define with a boolean default yields a BooleanValue, so the boolean overload stores
            // it under "main.DestroyLiquids".
            addConfigValue(
                    builder
                            .comment("Whether liquid blocks can be destroyed by explosions.")
                            .define("main" + "." + "DestroyLiquids", false)
            );

            // defineInRange with double bounds yields a DoubleValue defaulting to 0.02, and the
            // spec treats values outside 0 to 1 as invalid.
            addConfigValue(
                    builder
                            .comment("A multiplier to apply to the blast resistance of all liquids.\n\t+ Raise this value to allow less blocks to be broken from explosions submerged in liquids.\n\t- Lower this value to allow more blocks to be broken from explosions submerged in liquids.")
                            .defineInRange("main" + "." + "LiquidBlastAbsorption", 0.02, 0, 1)
            );
        }

    }


}
