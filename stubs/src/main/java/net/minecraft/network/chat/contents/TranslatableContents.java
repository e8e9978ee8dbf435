// Stand-in for Minecraft's TranslatableContents: resolved through every assets/*/lang/en_us.json on the classpath.
package net.minecraft.network.chat.contents;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.resources.ResourceLocation;

public class TranslatableContents implements ComponentContents {
    private static Map<String, String> language;

    private final String key;
    private final List<Object> args;

    public TranslatableContents(String key, Object... args) {
        this.key = key;
        this.args = Arrays.asList(args);
    }

    public String m_237508_() { return key; }

    @Override
    public String resolve() {
        Object[] resolved = args.stream().map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        // String.format throws on a malformed pattern here, while Minecraft parses only %s-style
        // arguments itself and shows such text unformatted.
        return String.format(language().getOrDefault(key, key), resolved);
    }

    /**
     * Only en_us files are loaded, and only once; a key in a later file replaces an earlier one.
     * Minecraft reads the selected language instead.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(TranslatableContents.class.getClassLoader().getResources("assets"))) {
                    for (File namespace : new File(assets.toURI()).listFiles()) {
                        if (new File(namespace, "lang/en_us.json").exists()) {
                            new ResourceLocation(namespace.getName(), "lang/en_us.json").readJson().entrySet()
                                    .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new UncheckedIOException(new IOException("Could not read the language files", e));
            }
        }
        return language;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TranslatableContents contents && contents.key.equals(key) && contents.args.equals(args);
    }

    @Override
    public int hashCode() { return key.hashCode() * 31 + args.hashCode(); }
}
