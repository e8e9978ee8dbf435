// The stand-in host: Forge's mod loading, and a client with an integrated server that drives the mod.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

public final class Host {
    public static final long WINDOW = 1L;
    private static Minecraft minecraft;

    public final Minecraft mc;
    public final ClientLevel level;
    public final ServerLevel server;
    public final LocalPlayer player;

    /** Loads the mods once, then opens a fresh world, leaving the previous one as a player would. */
    public static synchronized Host start() throws Exception {
        if (minecraft == null) {
            minecraft = new Minecraft(new Window(WINDOW));
            load();
        }
        return new Host(minecraft);
    }

    private Host(Minecraft mc) {
        this.mc = mc;
        if (mc.f_91073_ != null) {
            logout();
            unloadLevel();
        }
        GLFW.setMouseButton(WINDOW, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_RELEASE);
        mc.paused = false;
        mc.particleEngine.particles.clear();
        level = new ClientLevel(new HashMap<>());
        server = new ServerLevel(level);
        player = new LocalPlayer(level);
        player.setPos(0.5D, 1.0D, 0.5D);
        player.onGround = true;
        level.m_7967_(player);
        mc.f_91073_ = level;
        mc.f_91074_ = player;
    }

    private static void load() throws Exception {
        ClassLoader loader = Host.class.getClassLoader();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path toml = Path.of(url.toURI());
            String modId;
            try (Reader reader = Files.newBufferedReader(toml)) {
                List<Config> mods = new TomlParser().parse(reader).get("mods");
                // Only the first [[mods]] entry of each mods.toml is read, whereas Forge loads
                // every mod entry a mods.toml lists.
                modId = mods.get(0).get("modId");
            }
            Path root = toml.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            ModLoadingContext.get().activeModId = modId;
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getConstructor().newInstance();
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                        && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        modBus.post(new RegisterEvent());
        loadConfigs(Path.of("config"));
        setUpParticles(modBus);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            EntityRendererProvider<?> provider = renderers.providers.get(ForgeRegistries.ENTITY_TYPES.getValue(id));
            // The game's own types have the game's own renderers.
            if (provider == null && !id.getNamespace().equals("minecraft")) {
                throw new IllegalStateException("No entity renderer registered for " + id);
            } else if (provider != null) {
                provider.create(new EntityRendererProvider.Context());
            }
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            item.initializeClient(extensions -> IClientItemExtensions.BY_ITEM.put(item, extensions));
        }
    }

    /** Each registered config reads config/<modid>-<type>.toml under the given folder, or keeps its defaults. */
    public static void loadConfigs(Path folder) throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.spec().load(folder.resolve(config.getFileName()));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setUpParticles(IEventBus modBus) throws IOException {
        RegisterParticleProvidersEvent event = new RegisterParticleProvidersEvent();
        modBus.post(event);
        int atlasSlot = 0;
        for (ResourceLocation id : ForgeRegistries.PARTICLE_TYPES.getKeys()) {
            ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(id);
            ParticleEngine.SpriteParticleRegistration<?> registration = event.registrations.get(type);
            if (registration == null) {
                throw new IllegalStateException("No particle provider registered for " + id);
            }
            List<TextureAtlasSprite> sprites = new ArrayList<>();
            try {
                for (JsonElement texture : new ResourceLocation(id.getNamespace(), "particles/" + id.getPath() + ".json").readJson()
                        .getAsJsonArray("textures")) {
                    ResourceLocation name = new ResourceLocation(texture.getAsString());
                    new ResourceLocation(name.getNamespace(), "textures/particle/" + name.getPath() + ".png").open().close();
                    // Sprites get fixed 1/16 cells in row order instead of a stitched atlas: slot
                    // 17 gives u and v both from 1/16 to 2/16, and from slot 256 on the cells lie
                    // past v = 1.
                    float u = atlasSlot % 16 / 16.0F;
                    float v = atlasSlot++ / 16 / 16.0F;
                    sprites.add(new TextureAtlasSprite(name, u, u + 1.0F / 16.0F, v, v + 1.0F / 16.0F));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Missing definition or texture for particle type " + id, e);
            }
            minecraft.particleEngine.register((ParticleType) type,
                    ((ParticleEngine.SpriteParticleRegistration) registration).create(new ParticleEngine.MutableSpriteSet(sprites)));
        }
    }

    /** One client tick: START, the client's entities, END; then the server's entities and the particles, unless paused. */
    public void tick() {
        // The game's integrated server ticks on its own thread, but here server entities that pass
        // m_6084_ tick on the calling thread right after the client's END event.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!mc.paused && mc.f_91073_ != null) {
            List.copyOf(level.entities()).forEach(Entity::m_8119_);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (!mc.paused) {
            List.copyOf(server.entities()).stream().filter(Entity::m_6084_).forEach(Entity::m_8119_);
            mc.particleEngine.tick();
        }
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    public void mouse(int button, int action) {
        GLFW.setMouseButton(WINDOW, button, action);
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action));
    }

    public void logout() { MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut()); }

    public void unloadLevel() {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(mc.f_91073_));
        mc.f_91073_ = null;
        mc.f_91074_ = null;
    }

    /** Lays a layer of blocks at height y. */
    public void fill(BlockState state, int x0, int y, int z0, int x1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                level.setBlock(new BlockPos(x, y, z), state);
            }
        }
    }

    public <T extends Entity> T spawn(Level where, EntityType<T> type, double x, double y, double z) {
        T entity = type.create(where);
        entity.setPos(x, y, z);
        where.m_7967_(entity);
        return entity;
    }

    /** The player uses what it holds, on the integrated server. */
    public InteractionResultHolder<ItemStack> use(InteractionHand hand) {
        return player.m_21120_(hand).m_41720_().m_7203_(server, player, hand);
    }

    /** One frame of particles seen from the camera: each vertex as x, y, z, u, v, r, g, b, a, light. */
    public List<float[]> renderParticles(Camera camera) {
        // The FOV event carries a fixed 70, where the game derives the value from its options and
        // the player's state.
        MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(70.0D));
        Vertices vertices = new Vertices();
        mc.particleEngine.render(vertices, camera, 1.0F);
        return vertices.list;
    }

    /** A VertexConsumer that records each finished vertex. */
    public static final class Vertices implements VertexConsumer {
        public final List<float[]> list = new ArrayList<>();
        private final float[] vertex = new float[10];

        private VertexConsumer put(int at, float... values) {
            System.arraycopy(values, 0, vertex, at, values.length);
            return this;
        }

        @Override
        public VertexConsumer m_5483_(double x, double y, double z) { return put(0, (float) x, (float) y, (float) z); }

        @Override
        public VertexConsumer m_7421_(float u, float v) { return put(3, u, v); }

        @Override
        public VertexConsumer m_85950_(float red, float green, float blue, float alpha) { return put(5, red, green, blue, alpha); }

        @Override
        public VertexConsumer m_85969_(int packedLight) { return put(9, packedLight); }

        @Override
        public void m_5752_() { list.add(vertex.clone()); }
    }
}
