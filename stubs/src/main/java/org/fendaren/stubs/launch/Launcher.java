// Stand-in for a loader's launcher: starts the stand-in game and the mods in a fresh class loader, under Fabric with their mixins applied.
package org.fendaren.stubs.launch;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Launcher {
    private static final Map<String, String> METADATA = Map.of(
            "fabric", "fabric.mod.json", "forge", "META-INF/mods.toml", "neoforge", "META-INF/neoforge.mods.toml");

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        String loader = args.length == 1 ? args[0] : "";
        List<URL> mods = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            URL url = Path.of(entry).toUri().toURL();
            try (URLClassLoader probe = new URLClassLoader(new URL[] {url}, null)) {
                if (METADATA.containsKey(loader) && probe.findResource(METADATA.get(loader)) != null) mods.add(url);
            }
        }
        run(loader, mods, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    public static void run(String loader, List<URL> mods, BufferedReader in, PrintStream out) throws Exception {
        List<URL> urls = new ArrayList<>(mods);
        urls.add(0, Launcher.class.getProtectionDomain().getCodeSource().getLocation());
        try (GameClassLoader classes = new GameClassLoader(urls.toArray(URL[]::new), Launcher.class.getClassLoader())) {
            if (loader.equals("fabric")) {
                List<String> configs = new ArrayList<>();
                // Reads only the first fabric.mod.json on the loader's path, and each mixins entry
                // must be a plain string; Fabric reads every mod's file and also accepts object
                // entries that name a config.
                try (InputStream meta = classes.getResourceAsStream(METADATA.get(loader))) {
                    new JsonParser().parse(new String(meta.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                            .getAsJsonArray("mixins").forEach(config -> configs.add(config.getAsString()));
                }
                classes.transformer = MixinHost.transformer(classes, configs);
            }
            Class.forName("org.fendaren.stubs.Game", true, classes)
                    .getMethod("run", String.class, BufferedReader.class, PrintStream.class).invoke(null, loader, in, out);
        }
    }
}
