// Stand-in for the game itself (the Minecraft 1.21.1 client with NeoForge 21.1 and its integrated server): loads the
// mod named on the command line as FML does, logs one player in, and plays the commands read from standard input.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

@SuppressWarnings("unchecked")
public final class GameHost {
    private static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes());
    private static final Gson GSON = new Gson();

    public final IEventBus modBus = new IEventBus();
    public final Path gameDir;
    public List<ItemStack> toolsTab;
    public ServerPlayer player;
    private final Minecraft minecraft = Minecraft.getInstance();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Registry<AttachmentType<?>> attachmentTypes = NeoForgeRegistries.Keys.ATTACHMENT_TYPES;
    private ModContainer container;
    private int chatShown;

    public GameHost(Path gameDir) { this.gameDir = gameDir; }

    public static void main(String[] args) throws Exception {
        GameHost host = new GameHost(Path.of("run"));
        host.start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (System.console() == null) System.out.println("> " + line); // echoes piped input
            try {
                System.out.print(host.run(line.trim()));
            } catch (Exception e) {
                System.out.println("[error] " + e);
            }
        }
        host.stop();
    }

    public void start(String modClassName) throws Exception {
        Class<?> modClass = Class.forName(modClassName);
        String modId = modClass.getAnnotation(Mod.class).value();
        Component.LANGUAGE.putAll(GSON.fromJson(new InputStreamReader(
                modClass.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")), Map.class));
        container = new ModContainer(modId);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeModificationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        loadConfig(new ModConfigEvent.Loading());
        toolsTab = modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)).getEntries();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        login();
    }

    public String run(String line) throws Exception {
        String[] words = line.split(" +");
        var screen = minecraft.screen;
        int times = words.length > 1 && words[0].matches("backspace|tick") ? Integer.parseInt(words[1]) : 1;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < times; i++) {
            switch (words[0]) {
                case "use" -> player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
                case "click" -> screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                case "type" -> line.substring(5).chars().forEach(c -> screen.charTyped((char) c, 0));
                case "backspace" -> screen.keyPressed(259, 0, 0);
                case "esc" -> screen.keyPressed(256, 0, 0);
                // Posts only the Post event, unlike NeoForge, which posts PlayerTickEvent.Pre
                // before it on each tick.
                case "tick" -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                case "attributes" -> player.attributes.forEach((attribute, instance) -> out.append(attribute.getRegisteredName())
                        .append(" base ").append(instance.getBaseValue()).append(" value ").append(Math.round(instance.getValue() * 1e5) / 1e5).append('\n'));
                case "modifier" -> {
                    var instance = player.getAttribute(BuiltInRegistries.ATTRIBUTE.getHolder(ResourceLocation.tryParse(words[1])).orElseThrow());
                    var gear = new AttributeModifier(ResourceLocation.tryParse("standin:gear"), Double.parseDouble(words[2]), AttributeModifier.Operation.ADD_VALUE);
                    instance.removeModifier(gear.id());
                    instance.addTransientModifier(gear);
                }
                case "config" -> minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, screen));
                case "reload" -> loadConfig(new ModConfigEvent.Reloading());
                case "relog" -> {
                    logout();
                    login();
                }
                default -> {
                    if (!line.startsWith("/")) return "[host] unknown command\n";
                    try {
                        commands.execute(line.substring(1), new CommandSourceStack(player, 2));
                    } catch (CommandSyntaxException e) {
                        out.append("[error] ").append(e.getMessage()).append('\n');
                    }
                }
            }
        }
        for (; chatShown < player.chat.size(); chatShown++) out.append("[chat] ").append(player.chat.get(chatShown).getString()).append('\n');
        if (minecraft.screen != null) {
            GuiGraphics graphics = new GuiGraphics();
            minecraft.screen.render(graphics, 0, 0, 0);
            Map<Integer, StringBuilder> rows = new TreeMap<>();
            graphics.texts.stream().sorted(Comparator.comparingInt(GuiGraphics.Text::x)).forEach(t ->
                    rows.computeIfAbsent(t.y(), y -> new StringBuilder()).append("  (" + t.x() + "," + t.y() + ") " + t.text()));
            out.append("[screen]\n");
            rows.values().forEach(row -> out.append(row).append('\n'));
        }
        return out.toString();
    }

    public void stop() throws Exception {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        logout();
    }

    private void loadConfig(ModConfigEvent event) throws Exception {
        for (ModConfig config : container.configs) {
            Path file = gameDir.resolve("config/" + container.getModId() + "-" + config.type().name().toLowerCase() + ".toml");
            // A missing file gives the defaults in memory, unlike FML, which also writes a default
            // file.
            config.spec().load(Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : Config.inMemory());
        }
        modBus.post(event);
    }

    /**
     * Posts no PlayerLoggedInEvent, unlike NeoForge, which posts it when a player joins.
     */
    private void login() throws Exception {
        player = new ServerPlayer(new Level(false), PLAYER_ID);
        // Unlike the game, each login puts the first tools-tab item in the main hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, toolsTab.get(0));
        minecraft.player = player;
        chatShown = 0;
        if (Files.exists(saveFile())) {
            GSON.fromJson(Files.readString(saveFile()), Map.class).forEach((id, value) -> {
                var type = (AttachmentType<Object>) attachmentTypes.getHolder(ResourceLocation.tryParse((String) id)).orElseThrow().value();
                player.setData(type, type.codec().decode(value));
            });
        }
    }

    private void logout() throws Exception {
        minecraft.setScreen(null);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        Map<String, Object> saved = new HashMap<>();
        player.attachments.forEach((type, value) -> {
            if (type.codec() != null) saved.put(attachmentTypes.getKey(type).toString(), ((AttachmentType<Object>) type).codec().encode(value));
        });
        Files.createDirectories(saveFile().getParent());
        Files.writeString(saveFile(), GSON.toJson(saved));
    }

    private Path saveFile() { return gameDir.resolve("playerdata/" + PLAYER_ID + ".json"); }
}
