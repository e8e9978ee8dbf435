// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * No characters are checked here, while Minecraft rejects a namespace or path with invalid
     * characters.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    /**
     * Minecraft's ResourceLocation has no reading method; this one reads straight from the
     * classpath under /assets.
     */
    public InputStream open() throws FileNotFoundException {
        InputStream in = ResourceLocation.class.getResourceAsStream("/assets/" + namespace + "/" + path);
        if (in == null) {
            throw new FileNotFoundException(toString());
        }
        return in;
    }

    public JsonObject readJson() throws IOException {
        try (Reader reader = new InputStreamReader(open(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
