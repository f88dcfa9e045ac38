// Example that does the Forge server's part for the mod.
import java.io.File;
import java.util.Collections;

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

import alnetro.submergedexplosions.SubmergedExplosions;

public class ExampleServer {

    public static void main(String[] args) {
        String filler = args.length > 0 ? args[0] : "water";
        float radius = args.length > 1 ? Float.parseFloat(args[1]) : 4;

        new File("config").mkdir();
        new SubmergedExplosions();
        // main posts these itself, setup first; Forge posts them while loading and when a world
        // loads.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load());

        Level level = new Level(false);
        BlockState pocket = filler.equals("air") ? BlockState.AIR : BlockState.WATER;
        for (int n = 0; n < 17 * 17 * 17; n++) {
            BlockPos pos = new BlockPos(n / 289 - 8, n / 17 % 17 - 8, n % 17 - 8);
            boolean inPocket = Math.max(Math.abs(pos.x()), Math.max(Math.abs(pos.y()), Math.abs(pos.z()))) <= 2;
            level.m_7731_(pos, inPocket ? pocket : BlockState.STONE, 3);
        }
        Explosion explosion = new Explosion(new Vec3(0.5, 0.5, 0.5), radius);
        // Forge fires Detonate with the vanilla list already filled; here the list is still empty.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, explosion));

        var destroyed = explosion.m_46081_().stream().map(level::m_8055_).toList();
        System.out.println("filler: " + filler + ", radius: " + radius + ", destroyed: " + Collections.frequency(destroyed, BlockState.STONE) + " stone, " + Collections.frequency(destroyed, BlockState.WATER) + " water");
    }
}
