// The start: loads the mod on the stand-in host and runs each job once.
package standin;

import com.yourname.assassinsoath.client.particle.FootprintParticle;
import com.yourname.assassinsoath.integration.epicfight.EchoSenseSkill;
import com.yourname.assassinsoath.registry.ModItems;
import com.yourname.assassinsoath.registry.ModParticleTypes;
import com.yourname.assassinsoath.registry.ModParticles;
import com.yourname.assassinsoath.util.StealthUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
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
        Host host = Host.start();
        System.out.println("== Loaded\nitems: " + ForgeRegistries.ITEMS.getKeys() + "\nentity types: "
                + ForgeRegistries.ENTITY_TYPES.getKeys() + "\nparticle types: " + ForgeRegistries.PARTICLE_TYPES.getKeys()
                + "\nconfig: " + ModLoadingContext.get().configs.get(0).getFileName());
        System.out.println("== Particles");
        for (var type : List.of(ModParticleTypes.SMOKE_BOMB, ModParticleTypes.SMOKE_BOMB_SMALL, ModParticleTypes.FOOTPRINT,
                ModParticles.SMOKE_PUFF, ModParticles.SMOKE_PUFF_SMALL, ModParticles.BACKSTAB_CRIT)) {
            host.level.m_7106_(type.get(), 0.5D, 2.0D, 0.5D, 0.2D, 0.6D, 0.0D);
        }
        for (int tick = 0; tick <= 40; tick += 20, host.ticks(20)) {
            for (Particle p : host.mc.particleEngine.particles) {
                System.out.printf("tick %2d %-18s size %.3f alpha %.3f at %s%n", tick, p.getClass().getSimpleName(),
                        ((TextureSheetParticle) p).f_107663_, p.f_107230_, new Vec3(p.f_107212_, p.f_107213_, p.f_107214_));
            }
        }

        System.out.println("== Footprints");
        host = Host.start();
        host.fill(BlockState.STONE, -8, 0, -8, 8, 40);
        for (LivingEntity walker : List.of(host.spawn(host.level, EntityType.ZOMBIE, 0.5D, 1.0D, 0.5D),
                host.spawn(host.level, EntityType.SLIME, 4.5D, 1.0D, 0.5D))) {
            walker.onGround = true;
            walker.setDeltaMovement(new Vec3(0.0D, 0.0D, 0.1D));
        }
        host.ticks(40);
        List<Particle> prints = host.mc.particleEngine.particles;
        System.out.println("zombie footprints: " + prints.stream().filter(p -> p.f_107212_ < 2.0D).count() + ", slime footprints: "
                + prints.stream().filter(p -> p.f_107212_ > 2.0D).count());
        prints.forEach(p -> System.out.println("footprint at " + new Vec3(p.f_107212_, p.f_107213_, p.f_107214_)));

        System.out.println("== Eagle Eye");
        host.mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_PRESS);
        for (int tick = 10; tick <= 30 || host.mc.f_91063_.currentEffect() != null; tick += 10) {
            host.ticks(10);
            PostChain chain = host.mc.f_91063_.currentEffect();
            System.out.printf("tick %3d, button %s: saturation %s, speed %.3f, footprint sprite %s%n", tick, tick <= 30 ? "held" : "released",
                    chain == null ? "- (post effect cleared)" : chain.passes().get(0).m_110074_().m_108952_("Saturation").get(),
                    host.player.m_21051_(Attributes.f_22279_).getValue(), ((FootprintParticle) host.mc.particleEngine.particles.get(0)).f_108321_.name());
            if (tick == 30) {
                host.mouse(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, GLFW.GLFW_RELEASE);
            }
        }

        System.out.println("== Smoke bomb");
        host = Host.start();
        host.fill(BlockState.STONE, -8, 0, -8, 8, 8);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SMOKE_BOMB.get(), 16));
        host.player.m_19915_(0.0F, 45.0F);
        System.out.println("use: " + host.use(InteractionHand.MAIN_HAND).result());
        for (var bomb = host.server.entities().get(0); bomb.m_6084_(); host.tick()) {
            System.out.println("bomb at " + bomb.position());
        }
        List<Particle> smoke = host.mc.particleEngine.particles;
        System.out.println(smoke.size() + " smoke particles around " + smoke.stream().map(p -> new Vec3(p.f_107212_, p.f_107213_, p.f_107214_))
                .reduce(Vec3.ZERO, (sum, p) -> sum.add(p.f_82479_ / smoke.size(), p.f_82480_ / smoke.size(), p.f_82481_ / smoke.size()))
                + "; left in hand: " + host.player.m_21205_().getCount());

        System.out.println("== Armor");
        for (var worn : Map.of(EquipmentSlot.HEAD, ModItems.SANDOGASA_HAT, EquipmentSlot.CHEST, ModItems.HAORI, EquipmentSlot.LEGS,
                ModItems.HAKAMA, EquipmentSlot.FEET, ModItems.GETA).entrySet()) {
            host.player.setItemSlot(worn.getKey(), new ItemStack(worn.getValue().get()));
        }
        host.mc.playerRenderer.render(host.player).forEach((part, drawn) -> System.out.println(part + ": " + drawn));
        ItemStack legs = host.player.m_6844_(EquipmentSlot.LEGS);
        var hakama = (GeoArmorRenderer<?>) IClientItemExtensions.of(legs).getHumanoidArmorModel(host.player, legs, EquipmentSlot.LEGS, null);
        for (String cloth : List.of("armorLeftLegCloth", "armorRightLegCloth")) {
            System.out.println(cloth + " at " + Arrays.toString(hakama.getGeoModel().getBone(cloth).get().getPosition()));
        }

        System.out.println("== Stealth");
        host.player.m_6844_(EquipmentSlot.CHEST).getTooltipLines(host.player).forEach(line -> System.out.println("| " + line.getString()));
        System.out.printf("stealth total %.2f, modifier %.2f%n", StealthUtils.getTotalStealth(host.player),
                StealthUtils.getStealthModifier(host.player));
        System.out.println("Epic Fight skill: " + new EchoSenseSkill(new SkillBuilder<EchoSenseSkill>()
                .setRegistryName(new ResourceLocation("assassinsoath", "echo_sense"))));
    }
}
