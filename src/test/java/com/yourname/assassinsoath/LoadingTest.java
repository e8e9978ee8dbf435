/*
 * Checks what loading leaves behind once Host.start has run. The mod's namespace must hold exactly
 * the expected items, entity type and particles, and the first registered config must be the
 * client footprint config. A second test builds the echo sense skill from a SkillBuilder.
 */
package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.assassinsoath.config.FootprintConfig;
import com.yourname.assassinsoath.integration.epicfight.EchoSenseSkill;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

import standin.Host;
import yesman.epicfight.skill.SkillBuilder;

class LoadingTest {
    /**
     * Paths of the ids in the mod's namespace only, so entries from the game or other mods do not
     * affect the result.
     */
    private static Set<String> ours(ForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.getNamespace().equals("assassinsoath")).map(ResourceLocation::getPath)
                .collect(Collectors.toSet());
    }

    @Test
    void loadingFillsTheRegistriesAndRegistersTheClientConfig() throws Exception {
        Host.start();
        assertEquals(Set.of("smoke_bomb", "haori", "hakama", "geta", "sandogasa_hat"), ours(ForgeRegistries.ITEMS));
        assertEquals(Set.of("smoke_bomb"), ours(ForgeRegistries.ENTITY_TYPES));
        // Covers both particle registers; if either were not attached to the bus, its three ids
        // would be missing.
        assertEquals(Set.of("smoke_bomb", "smoke_bomb_small", "footprint", "smoke_puff", "smoke_puff_small", "backstab_crit"),
                ours(ForgeRegistries.PARTICLE_TYPES));
        // Forge names a CLIENT config after the mod id with a -client.toml suffix.
        assertEquals("assassinsoath-client.toml", ModLoadingContext.get().configs.get(0).getFileName());
        assertSame(FootprintConfig.SPEC, ModLoadingContext.get().configs.get(0).spec());
    }

    @Test
    void echoSenseSkillIsBuiltFromASkillBuilder() {
        var id = new ResourceLocation("assassinsoath", "echo_sense");
        // The id set on the builder comes back as the skill's registry name.
        assertEquals(id, new EchoSenseSkill(new SkillBuilder<EchoSenseSkill>().setRegistryName(id)).getRegistryName());
    }
}
