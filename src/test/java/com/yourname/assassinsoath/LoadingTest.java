package com.yourname.assassinsoath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.yourname.assassinsoath.config.FootprintConfig;
import com.yourname.assassinsoath.integration.epicfight.EchoSenseSkill;
import com.yourname.assassinsoath.registry.ModEntityTypes;

import java.util.List;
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
    private static Set<String> ids(ForgeRegistry<?> registry) {
        return registry.getKeys().stream().map(ResourceLocation::toString).filter(id -> id.startsWith("assassinsoath:"))
                .collect(Collectors.toSet());
    }

    @Test
    void loadingFillsTheRegistriesAndRegistersTheClientConfig() throws Exception {
        Host.start();
        assertEquals(Set.of("assassinsoath:smoke_bomb", "assassinsoath:haori", "assassinsoath:hakama", "assassinsoath:geta",
                "assassinsoath:sandogasa_hat"), ids(ForgeRegistries.ITEMS));
        assertEquals(Set.of("assassinsoath:smoke_bomb"), ids(ForgeRegistries.ENTITY_TYPES));
        assertSame(ModEntityTypes.SMOKE_BOMB.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("assassinsoath", "smoke_bomb")));
        assertEquals(Set.of("assassinsoath:smoke_bomb", "assassinsoath:smoke_bomb_small", "assassinsoath:footprint",
                "assassinsoath:smoke_puff", "assassinsoath:smoke_puff_small", "assassinsoath:backstab_crit"), ids(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(List.of("assassinsoath-client.toml"), ModLoadingContext.get().configs.stream().map(c -> c.getFileName()).toList());
        assertSame(FootprintConfig.SPEC, ModLoadingContext.get().configs.get(0).spec());
    }

    @Test
    void echoSenseSkillIsBuiltFromASkillBuilder() {
        ResourceLocation id = new ResourceLocation("assassinsoath", "echo_sense");
        assertEquals(id, new EchoSenseSkill(new SkillBuilder<EchoSenseSkill>().setRegistryName(id)).getRegistryName());
    }
}
