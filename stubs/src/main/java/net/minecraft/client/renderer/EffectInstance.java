// Stand-in for Minecraft's EffectInstance.
package net.minecraft.client.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;

import java.util.HashMap;
import java.util.Map;

public class EffectInstance {
    private static final AbstractUniform DUMMY_UNIFORM = new AbstractUniform();

    private final String name;
    private final Map<String, Uniform> uniforms = new HashMap<>();

    public EffectInstance(String name, JsonArray uniforms) {
        this.name = name;
        if (uniforms != null) {
            for (JsonElement element : uniforms) {
                JsonObject uniform = element.getAsJsonObject();
                String uniformName = uniform.get("name").getAsString();
                // Keeps only the first entry of "values"; Minecraft reads as many as the uniform's
                // count.
                this.uniforms.put(uniformName, new Uniform(uniform.getAsJsonArray("values").get(0).getAsFloat()));
            }
        }
    }

    public Uniform m_108952_(String name) { return uniforms.get(name); }

    public AbstractUniform m_108960_(String name) {
        Uniform uniform = m_108952_(name);
        return uniform == null ? DUMMY_UNIFORM : uniform;
    }

    public String m_172571_() { return name; }
}
