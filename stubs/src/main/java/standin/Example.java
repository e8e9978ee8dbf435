// The start: loads the mod on the stand-in host and runs each job once.
package standin;

import com.yourname.assassinsoath.client.particle.FootprintParticle;
import com.yourname.assassinsoath.client.particle.SmokeBombParticle;
import com.yourname.assassinsoath.integration.epicfight.EchoSenseSkill;
import com.yourname.assassinsoath.registry.ModItems;
import com.yourname.assassinsoath.registry.ModParticleTypes;
import com.yourname.assassinsoath.registry.ModParticles;
import com.yourname.assassinsoath.util.StealthUtils;

import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

import yesman.epicfight.skill.SkillBuilder;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        particles(Host.start());
        footprintsAndEagleEye(Host.start());
        smokeBombArmorAndStealth(Host.start());
    }

    private static void particles(Host host) {
        System.out.println("== Loaded\nitems: " + ForgeRegistries.ITEMS.getKeys() + "\nentity types: "
                + ForgeRegistries.ENTITY_TYPES.getKeys() + "\nparticle types: " + ForgeRegistries.PARTICLE_TYPES.getKeys());
        ModLoadingContext.get().configs.forEach(c -> System.out.println("config: " + c.type() + " " + c.getFileName()));
        System.out.println("== Particles");
        for (var type : List.of(ModParticleTypes.SMOKE_BOMB, ModParticleTypes.SMOKE_BOMB_SMALL, ModParticleTypes.FOOTPRINT,
                ModParticles.SMOKE_PUFF, ModParticles.SMOKE_PUFF_SMALL, ModParticles.BACKSTAB_CRIT)) {
            host.level.m_7106_(type.get(), 0.5D, 2.0D, 0.5D, 0.2D, 0.6D, 0.0D);
        }
        for (int tick = 0; tick <= 40; tick += 20, host.ticks(20)) {
            for (Particle p : host.mc.particleEngine.particles) {
                System.out.printf("tick %2d %-18s size %.3f alpha %.3f at %s%n", tick, p.getClass().getSimpleName(),
                        ((TextureSheetParticle) p).f_107663_, p.f_107230_, at(p));
            }
        }
    }

    private static void footprintsAndEagleEye(Host host) {
        System.out.println("== Footprints");
        host.fill(BlockState.STONE, -8, 0, -8, 8, 0, 40);
        for (LivingEntity walker : List.of(host.spawn(host.level, EntityType.ZOMBIE, 0.5D, 1.0D, 0.5D),
                host.spawn(host.level, EntityType.SLIME, 4.5D, 1.0D, 0.5D))) {
            walker.onGround = true;
            walker.setDeltaMovement(new Vec3(0.0D, 0.0D, 0.1D));
        }
        host.ticks(40);
        List<Particle> prints = host.mc.particleEngine.particles.stream().filter(p -> p instanceof FootprintParticle).toList();
        System.out.println("zombie footprints: " + prints.stream().filter(p -> p.f_107212_ < 2.0D).count()
                + ", slime footprints: " + prints.stream().filter(p -> p.f_107212_ > 2.0D).count());
        prints.forEach(p -> System.out.println("  " + at(p)));

        System.out.println("== Eagle Eye");
        host.mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_PRESS);
        for (int tick = 10; tick <= 30 || host.mc.f_91063_.currentEffect() != null; tick += 10) {
            host.ticks(10);
            PostChain chain = host.mc.f_91063_.currentEffect();
            System.out.printf("tick %3d, button %s: saturation %s, speed %.3f%n", tick, tick <= 30 ? "held" : "released",
                    chain == null ? "- (post effect cleared)" : chain.passes().get(0).m_110074_().m_108952_("Saturation").get(),
                    host.player.m_21051_(Attributes.f_22279_).getValue());
            if (tick == 30) {
                host.mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_RELEASE);
            }
        }
    }

    private static void smokeBombArmorAndStealth(Host host) {
        System.out.println("== Smoke bomb");
        host.fill(BlockState.STONE, -8, 0, -8, 8, 0, 8);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SMOKE_BOMB.get(), 16));
        host.player.m_19915_(0.0F, 45.0F);
        System.out.println("use: " + host.use(InteractionHand.MAIN_HAND).result());
        for (Entity bomb = host.server.entities().get(0); bomb.m_6084_(); host.tick()) {
            System.out.println("  bomb at " + bomb.position());
        }
        System.out.println("smoke particles: " + host.mc.particleEngine.particles.stream().filter(p -> p instanceof SmokeBombParticle)
                .count() + "; left in hand: " + host.player.m_21205_().getCount());

        System.out.println("== Armor");
        host.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SANDOGASA_HAT.get()));
        host.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.HAORI.get()));
        host.player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.HAKAMA.get()));
        host.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.GETA.get()));
        host.mc.playerRenderer.render(host.player).forEach((part, drawn) -> System.out.println(part + ": " + drawn));
        ItemStack legs = host.player.m_6844_(EquipmentSlot.LEGS);
        var hakama = (GeoArmorRenderer<?>) IClientItemExtensions.of(legs)
                .getHumanoidArmorModel(host.player, legs, EquipmentSlot.LEGS, host.mc.playerRenderer.m_7200_());
        for (String cloth : List.of("armorLeftLegCloth", "armorRightLegCloth")) {
            float[] at = hakama.getGeoModel().getBone(cloth).orElseThrow().getPosition();
            System.out.printf("%s at (%.2f, %.2f, %.2f)%n", cloth, at[0], at[1], at[2]);
        }

        System.out.println("== Stealth");
        host.player.m_6844_(EquipmentSlot.CHEST).getTooltipLines(host.player).forEach(line -> System.out.println("  | " + line.getString()));
        System.out.printf("stealth total %.2f, modifier %.2f%n", StealthUtils.getTotalStealth(host.player),
                StealthUtils.getStealthModifier(host.player));
        System.out.println("Epic Fight skill: " + new EchoSenseSkill(new SkillBuilder<EchoSenseSkill>()
                .setRegistryName(new ResourceLocation("assassinsoath", "echo_sense"))));
    }

    private static Vec3 at(Particle p) { return new Vec3(p.f_107212_, p.f_107213_, p.f_107214_); }
}
