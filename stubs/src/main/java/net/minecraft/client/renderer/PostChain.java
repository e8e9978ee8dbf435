// Stand-in for Minecraft's PostChain.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class PostChain {
    private final List<PostPass> passes = new ArrayList<>();

    /**
     * Only checks pass targets and reads uniforms. No framebuffers are created.
     */
    public PostChain(ResourceLocation location) throws IOException {
        JsonObject json = location.readJson();
        Set<String> targets = new HashSet<>(List.of("minecraft:main"));
        for (JsonElement target : json.getAsJsonArray("targets")) {
            targets.add(target.isJsonObject() ? target.getAsJsonObject().get("name").getAsString() : target.getAsString());
        }
        for (JsonElement element : json.getAsJsonArray("passes")) {
            JsonObject pass = element.getAsJsonObject();
            for (String side : List.of("intarget", "outtarget")) {
                if (!targets.contains(pass.get(side).getAsString())) {
                    throw new JsonSyntaxException("Render target or texture '" + pass.get(side).getAsString() + "' does not exist");
                }
            }
            passes.add(new PostPass(new EffectInstance(pass.get("name").getAsString(), pass.getAsJsonArray("uniforms"))));
        }
    }

    public List<PostPass> passes() { return passes; }
}
