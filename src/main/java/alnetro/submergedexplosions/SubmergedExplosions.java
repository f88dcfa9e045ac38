/*
 * Recomputes which blocks each explosion breaks, so that liquids can absorb the blast. The
 * constructor registers this instance on the Forge bus and adds the setup listeners to the mod
 * bus. Common setup registers the common config under a name that the world-load and detonation
 * handlers later look up. On each detonation, two config values are passed with the world and
 * explosion to a calculator, and its result replaces the explosion's affected-block list.
 */
package alnetro.submergedexplosions;

import java.io.File;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import alnetro.submergedexplosions.util.config.ModConfig;
import alnetro.submergedexplosions.util.config.ModConfigMain;
import alnetro.submergedexplosions.world.SubmergedExplosionCalculator;

@Mod(SubmergedExplosions.MOD_ID)
@Mod.EventBusSubscriber(modid = SubmergedExplosions.MOD_ID)
public class SubmergedExplosions {

    public static final String MOD_ID = "submergedexplosions";
    public static final String NAME = "Submerged Explosions";
    public static final String VERSION = "1.0.0";
    public static final String ACCEPTED_MINECRAFT_VERSIONS  = "[1.18.2, 1.19)";

    /**
     * Static, so one calculator serves every explosion.
     */
    private static final SubmergedExplosionCalculator explosionCalculator = new SubmergedExplosionCalculator();

    public SubmergedExplosions() {
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onCommonSetup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onClientSetup);
    }

    /**
     * The folder is made before registration because init() runs inside this call and opens a file
     * in that folder; registration therefore stores an already-loaded config.
     */
    private final void onCommonSetup(final FMLCommonSetupEvent event) {
        File configFolder = new File("config/submergedexplosions");
        if (!configFolder.exists()) {
            configFolder.mkdir();
        }

        //Register configurations
        /*Handle common configuration*/
        ModConfig.registerModConfig("submergedexplosions-common", new ModConfigMain.Common(new File("config/submergedexplosions/submergedexplosions-common.toml")).init());
    }

    private final void onClientSetup(final FMLClientSetupEvent event) {

    }

    @SubscribeEvent
    public final void onWorldLoad(WorldEvent.Load event) {
        //Load common configuration
        // Each world load runs init() again, reloading the file so edits between loads
        // apply. This needs onCommonSetup to have registered the config first.
        ModConfig.getModConfig("submergedexplosions-common").init();
    }

    /**
     * HIGHEST priority runs this handler before lower-priority Detonate listeners, so those
     * listeners see the recomputed block list.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onExplosionDetonate(ExplosionEvent.Detonate event) {
        // The handler works only when the world's m_5776_() returns false; otherwise the
        // explosion's list is left unchanged.
        if (!event.getWorld().m_5776_()) {
            // The keys must equal the dot-joined paths defined in ModConfigMain.Common.read(); a
            // mismatch makes the lookup return null, and the following get() call throws a
            // NullPointerException.
            boolean destroyLiquids = ModConfig.getModConfig("submergedexplosions-common").getBooleanValue("main" + "." + "DestroyLiquids").get();
            double liquidBlastAbsorption = ModConfig.getModConfig("submergedexplosions-common").getDoubleValue("main" + "." + "LiquidBlastAbsorption").get();

            List<BlockPos> newAffectedBlocks = explosionCalculator.calculateToBlow(event.getWorld(), event.getExplosion(), liquidBlastAbsorption, destroyLiquids);
            // The same list object is cleared and refilled rather than swapped, so anything
            // holding a reference to the explosion's list sees the new blocks.
            event.getExplosion().m_46081_().clear();
            event.getExplosion().m_46081_().addAll(newAffectedBlocks);
        }
    }
}
