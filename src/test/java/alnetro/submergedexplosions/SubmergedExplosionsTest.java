/*
 * Drives the mod through its event buses and checks the results. A posted FMLCommonSetupEvent
 * writes the config file with its defaults. A WorldEvent.Load after a hand edit rereads the file
 * and writes back a corrected value. An ExplosionEvent.Detonate refills the explosion's list on
 * the server side only. Every test shares one file, which is deleted before each test so each
 * starts from defaults, and the mod is constructed once for the whole class.
 */
package alnetro.submergedexplosions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import alnetro.submergedexplosions.util.config.ModConfig;

class SubmergedExplosionsTest {

    private static final Path FILE = Path.of("config/submergedexplosions/submergedexplosions-common.toml");

    @BeforeAll
    static void loadMod() {
        // FILE is relative, so it lands under the working directory; mkdir does nothing when
        // config already exists.
        new File("config").mkdir();
        new SubmergedExplosions();
    }

    @BeforeEach
    void setUp() throws IOException {
        Files.deleteIfExists(FILE);
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    @Test
    void setupWritesTheFileWithItsDefaults() throws IOException {
        // Each indented comment line becomes a bare "#", so only keys, values, order and layout
        // are compared, not the comment text.
        assertEquals("\n[main]\n#\n\tDestroyLiquids = false\n\n#\n#\n#\n\tLiquidBlastAbsorption = 0.02\n\n", Files.readString(FILE).replaceAll("\t#.*", "#"));
        assertEquals(false, config().getBooleanValue("main.DestroyLiquids").get());
        assertEquals(0.02, config().getDoubleValue("main.LiquidBlastAbsorption").get());
    }

    @Test
    void worldLoadReadsEditsAndPutsBackOutOfRangeValues() throws IOException {
        edit(true, "0.5");
        assertEquals(true, config().getBooleanValue("main.DestroyLiquids").get());
        assertEquals(0.5, config().getDoubleValue("main.LiquidBlastAbsorption").get());

        // 5.0 is refused while 1.0 is accepted later, so the value returns to 0.02 and the
        // corrected file is saved.
        edit(true, "5.0");
        assertEquals(0.02, config().getDoubleValue("main.LiquidBlastAbsorption").get());
        assertEquals(true, Files.readString(FILE).contains("LiquidBlastAbsorption = 0.02"));
    }

    @Test
    void detonateRefillsTheListOnTheServerSideOnly() throws IOException {
        // The entry put in the list before is air, and no ray of radius 8 gets out of the cube.
        assertEquals(Set.of(BlockState.STONE), detonate(false, 0.5));
        edit(true, "0.02");
        assertEquals(Set.of(BlockState.STONE, BlockState.WATER), detonate(false, 0.5));
        // At 1.0, water costs (100 + 0.3) × 0.3 = 30.09 on the first step, above any radius-8
        // start of 5.6 to 10.4, so nothing is listed and the old entry is gone too.
        edit(true, "1.0");
        assertEquals(Set.of(), detonate(false, 0.5));
        // On the client side the list is left alone and still holds only the air entry.
        assertEquals(Set.of(BlockState.AIR), detonate(true, 0.5));
        // Below the world's heights, the rays end at once.
        assertEquals(Set.of(), detonate(false, -80));
    }

    private static ModConfig config() {
        return ModConfig.getModConfig("submergedexplosions-common");
    }

    private static void edit(boolean destroyLiquids, String liquidBlastAbsorption) throws IOException {
        Files.writeString(FILE, "[main]\nDestroyLiquids = " + destroyLiquids + "\nLiquidBlastAbsorption = " + liquidBlastAbsorption + "\n");
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load());
    }

    // What a radius 8 explosion lists in a stone cube 5 wide with water at its centre.
    private static Set<BlockState> detonate(boolean clientSide, double centreY) {
        Level level = new Level(clientSide);
        for (int n = 0; n < 5 * 5 * 5; n++) {
            // 62 is the centre, (0, 0, 0).
            level.m_7731_(new BlockPos(n / 25 - 2, n / 5 % 5 - 2, n % 5 - 2), n == 62 ? BlockState.WATER : BlockState.STONE, 3);
        }
        Explosion explosion = new Explosion(new Vec3(0.5, centreY, 0.5), 8);
        // This position lies outside the cube, so a result holding air means the list was not
        // replaced.
        explosion.m_46081_().add(new BlockPos(0, 100, 0));
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, explosion));
        // The set keeps kinds of block, not counts.
        return Set.copyOf(explosion.m_46081_().stream().map(level::m_8055_).toList());
    }
}
