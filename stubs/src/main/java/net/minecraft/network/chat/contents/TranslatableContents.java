// Stand-in for Minecraft's TranslatableContents.
package net.minecraft.network.chat.contents;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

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
        return String.format(language().getOrDefault(key, key), resolved);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(TranslatableContents.class.getClassLoader().getResources("assets"))) {
                    try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                        for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                            try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                                language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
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
