// Stand-in game: the host that a loader starts the mod in; reads commands one a line and prints what the mod's hooks produce.
package org.fendaren.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public final class Game {
    private static final Pattern TOML_STRING = Pattern.compile("^\\s*(\\w+)\\s*=\\s*\"(.*)\"");
    final Minecraft mc = Minecraft.getInstance();
    private final PrintStream out;
    Runnable tick;
    Runnable levelHook;
    /**
     * Gives the fov option unchanged until a loader start replaces it, whereas the real game works
     * out the rendered field of view from more than this option.
     */
    Supplier<Float> fov = () -> (float) mc.options.fov().get();
    Predicate<Double> scrollCancelled = deltaY -> false;

    private Game(PrintStream out) {
        this.out = out;
    }

    public static void run(String loader, BufferedReader in, PrintStream out) throws Exception {
        Game game = new Game(out);
        switch (loader) {
            case "fabric" -> FabricStart.start(game);
            case "forge" -> ForgeStart.start(game);
            case "neoforge" -> NeoForgeStart.start(game);
            default -> throw new IllegalArgumentException("the loader is fabric, forge or neoforge, not " + loader);
        }
        game.mc.getResourcePackRepository().reload();
        out.println("started under " + loader);
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) continue;
            try {
                game.command(words);
            } catch (Exception e) {
                out.println("error: " + line.trim() + ": " + e);
            }
        }
    }

    private void command(String[] a) throws IOException {
        switch (a[0]) {
            case "place" -> mc.level.setBlock(pos(a, 2), block(a[1]).defaultBlockState());
            case "player" -> mc.player.setPos(pos(a, 1));
            case "hold" -> mc.player.heldItem = a[1];
            case "aim" -> mc.hitResult = switch (a[1]) {
                case "block" -> new BlockHitResult(false, pos(a, 2));
                case "entity" -> new EntityHitResult(entity(a));
                case "none" -> new BlockHitResult(true, mc.player.blockPosition());
                default -> throw new IllegalArgumentException("aim block, entity or none");
            };
            case "press" -> {
                key(a[1]).setDown(true);
                key(a[1]).setDown(false);
            }
            case "down" -> key(a[1]).setDown(true);
            case "up" -> key(a[1]).setDown(false);
            case "scroll" -> {
                double deltaY = Double.parseDouble(a[1]);
                if (!scrollCancelled.test(deltaY)) mc.mouseHandler.onScroll(0L, 0.0, deltaY);
            }
            case "menu" -> mc.gui.screen = switch (a[1]) {
                case "open" -> new Screen();
                case "close" -> null;
                default -> throw new IllegalArgumentException("menu open or close");
            };
            case "set" -> set(a[1], a[2]);
            case "tick" -> {
                // Each tick runs only the loader's client tick hook and nothing else; the real
                // game does its whole update around that hook.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick.run();
            }
            case "frame" -> frame();
            case "status" -> status();
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static Block block(String id) {
        Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block;
    }

    private static Entity entity(String[] a) {
        EntityType type = BuiltInRegistries.ENTITY_TYPE.register(Identifier.parse(a[2]), new EntityType());
        return a.length > 3 ? new LivingEntity(type, Float.parseFloat(a[3]), Float.parseFloat(a[4])) : new Entity(type);
    }

    private KeyMapping key(String name) {
        return mc.options.keyMappings.stream().filter(key -> name.length() == 1 && key.key == Character.toUpperCase(name.charAt(0)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no key on " + name));
    }

    private void set(String option, String value) {
        Options options = mc.options;
        switch (option) {
            case "gamma" -> options.gamma().set(Double.parseDouble(value));
            case "sensitivity" -> options.sensitivity().set(Double.parseDouble(value));
            case "fov" -> options.fov().set(Integer.parseInt(value));
            case "smoothCamera" -> options.smoothCamera = Boolean.parseBoolean(value);
            case "hideGui" -> options.hideGui = Boolean.parseBoolean(value);
            default -> throw new IllegalArgumentException("unknown option " + option);
        }
    }

    private void frame() {
        out.printf("fov %.2f%n", fov.get());
        Gizmos.emitted.clear();
        levelHook.run();
        Gizmos.emitted.forEach(out::println);
        if (mc.options.hideGui) return;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        mc.gui.layers.render(graphics, new DeltaTracker());
        graphics.drawn.forEach(line -> out.println("hud " + line));
    }

    private void status() throws IOException {
        Options options = mc.options;
        PackRepository packs = mc.getResourcePackRepository();
        out.printf("status gamma %.3f sensitivity %.3f smoothCamera %s fov %d slot %d packs %s selected %s reloads %d%n",
                options.gamma().get(), options.sensitivity().get(), options.smoothCamera, options.fov().get(),
                mc.player.selectedSlot, packs.getAvailableIds(), packs.getSelectedIds(), mc.reloads);
        Map<String, JsonObject> languages = new HashMap<>();
        for (KeyMapping key : options.keyMappings) {
            String namespace = key.name.split("\\.")[1];
            if (!languages.containsKey(namespace)) languages.put(namespace, json("assets/" + namespace + "/lang/en_us.json"));
            JsonElement name = languages.get(namespace).get(key.name);
            out.printf("key %c %s %s%n", key.key, key.name, name == null ? key.name : name.getAsString());
        }
    }

    static String read(String resource) throws IOException {
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new FileNotFoundException(resource);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JsonObject json(String resource) throws IOException {
        return new JsonParser().parse(read(resource)).getAsJsonObject();
    }

    static Map<String, String> toml(String resource) throws IOException {
        Map<String, String> values = new HashMap<>();
        // Keeps only lines shaped key = "text" and the first value of each key, ignoring table
        // headers, numbers, booleans and multiline strings; a real TOML reader scopes keys to
        // their tables, so here the first key of a name wins whatever table it sits in.
        for (String line : read(resource).split("\n")) {
            Matcher matcher = TOML_STRING.matcher(line);
            if (matcher.find()) values.putIfAbsent(matcher.group(1), matcher.group(2));
        }
        return values;
    }

    static Path root(String resource) throws Exception {
        URI uri = Game.class.getClassLoader().getResource(resource).toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException openedByAnEarlierStart) {
            }
        }
        Path path = Path.of(uri);
        for (String ignored : resource.split("/")) path = path.getParent();
        return path;
    }

    static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name, true, Game.class.getClassLoader());
    }

    static Class<?> modClass(Path root, Predicate<Class<?>> isMod) throws Exception {
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(file -> root.relativize(file).toString()).filter(file -> file.endsWith(".class"))
                    .map(file -> file.substring(0, file.length() - 6).replace('/', '.')).toList();
        }
        for (String name : names) {
            Class<?> type = Class.forName(name, false, Game.class.getClassLoader());
            if (isMod.test(type)) return type;
        }
        throw new IllegalStateException("no mod class in " + root);
    }

    static Object construct(Class<?> type, Object... available) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(wanted -> Arrays.stream(available).filter(wanted::isInstance).findFirst().orElseThrow())
                .toArray();
        return constructor.newInstance(args);
    }
}
