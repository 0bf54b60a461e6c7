// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.network.chat.Component;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	/** An @Inject handler and the mixin object it runs on. */
	private record Injector(Object mixin, Method handler) {
	}

	/** The handlers by "target class.method@injection point". */
	private final Map<String, List<Injector>> injectors = new HashMap<>();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The config folder under the game folder, which is the working directory. */
	public Path getConfigDir() {
		// Relative here, unlike the Fabric loader, which gives a folder under the game directory.
		return Path.of("config");
	}

	/**
	 * Loads every mod whose fabric.mod.json is on the classpath: its language file, the @Inject handlers of
	 * the client mixin classes its configs list, then its client entrypoints.
	 */
	public void loadMods() throws Exception {
		for (URL modJson : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod = read(modJson);
			URL language = new URL(modJson, "assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			read(language).entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
			for (JsonElement configName : mod.getAsJsonArray("mixins")) {
				JsonObject config = read(new URL(modJson, configName.getAsString()));
				// Mixin also applies the classes under the config's mixins key; only client is
				// read here.
				for (JsonElement mixin : config.getAsJsonArray("client")) {
					addInjectors(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
				}
			}
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
						.onInitializeClient();
			}
		}
	}

	private static JsonObject read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	@SuppressWarnings("unchecked")
	private void addInjectors(Class<?> mixinClass) throws Exception {
		// @Mixin stays in the class file only, so its targets are read from there.
		ClassNode node = new ClassNode();
		try (InputStream in = mixinClass.getResourceAsStream(mixinClass.getSimpleName() + ".class")) {
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
		}
		Object mixin = mixinClass.getDeclaredConstructor().newInstance();
		for (AnnotationNode annotation : node.invisibleAnnotations) {
			if (!annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
				continue;
			}
			for (Type target : (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
				for (Method handler : mixinClass.getDeclaredMethods()) {
					Inject inject = handler.getAnnotation(Inject.class);
					if (inject == null) {
						continue;
					}
					handler.setAccessible(true);
					for (String method : inject.method()) {
						for (At at : inject.at()) {
							// Only @Inject is handled, run by reflection from runInjectors; Mixin
							// weaves handlers into the target's bytecode.
							injectors.computeIfAbsent(target.getClassName() + "." + method + "@" + at.value(),
									key -> new ArrayList<>()).add(new Injector(mixin, handler));
						}
					}
				}
			}
		}
	}

	/** Called by the host's methods: runs each handler injected there, with the method's arguments. */
	public void runInjectors(Object target, String method, String at, Object... args) {
		for (Injector injector : injectors.getOrDefault(target.getClass().getName() + "." + method + "@" + at, List.of())) {
			try {
				injector.handler().invoke(injector.mixin(), args);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
