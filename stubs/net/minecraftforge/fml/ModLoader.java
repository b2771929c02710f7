// Stand-in of the game (README).
package net.minecraftforge.fml;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/** Host side: what Forge does with a mod. */
public final class ModLoader {
    private ModLoader() {}

    /**
     * Constructs the {@code @Mod} class; registers each {@code @Mod.EventBusSubscriber} class found in its
     * package, for the running dist, on the bus that it names; posts RegisterGuiOverlaysEvent on the mod's bus.
     */
    public static void load(Class<?> modClass) throws Exception {
        modClass.getDeclaredConstructor().newInstance();
        EventBus modBus = new EventBus();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) root = FileSystems.newFileSystem(root).getPath("/");
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (!name.endsWith(".class")) continue;
                Class<?> c = Class.forName(name.replace(".class", "").replace('/', '.'), false, modClass.getClassLoader());
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s == null || !Arrays.asList(s.value()).contains(FMLEnvironment.dist)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        modBus.post(new RegisterGuiOverlaysEvent(Minecraft.m_91087_().gui));
    }
}
