/*
 * Exercises the tiered Hearts plugin the same way: a, b and c hold numbered Hearts permissions, d
 * holds none, and the printed output is compared after each play call.
 */
package com.velnolio.gp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HeartsTest {
	@TempDir
	Path dir;
	Server server;
	String enabled;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir.toFile());
		server.load(new File("target/classes"));
		enabled = server.play("join a Hearts.1 Hearts.heal", "join b Hearts.5 Hearts.2 Hearts.reload", "join c Hearts.20 Hearts.heal", "join d");
	}

	@Test
	void enables() throws Exception {
		assertTrue(enabled.startsWith("[Hearts] Plugin Enabled\n"));
		assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(dir.resolve("plugins/Hearts/config.yml")));
		server.disable();
		assertEquals("[Hearts] Plugin Disabled\n", server.play());
	}

	@Test
	void joinGivesFirstTier() {
		// b holds both Hearts.5 and Hearts.2 yet ends at 24, and d, with no tier, keeps 20.
		assertEquals("a health 22.0/22.0 []\nb health 24.0/24.0 []\nc health 60.0/60.0 []\nd health 20.0/20.0 []\n",
				server.play("status a", "status b", "status c", "status d"));
	}

	@Test
	void healNeedsPermissionAndNoArguments() {
		// c has Hearts.heal but passes an argument, so, like b without the permission, it gets no
		// effects.
		assertEquals("a health 22.0/22.0 [REGENERATION 2 10s, SATURATION 1 10s]\nb health 24.0/24.0 []\nc health 60.0/60.0 []\n",
				server.play("a /heal", "b /heal", "c /heal now", "status a", "status b", "status c"));
	}

	@Test
	void reloadReadsConfig() throws Exception {
		Path config = dir.resolve("plugins/Hearts/config.yml");
		// Only Regeneration Time changes, so after the reload regeneration lasts 30s while
		// saturation stays 10s; /hr and /heartsreload are refused alike without Hearts.reload.
		Files.writeString(config, Files.readString(config).replace("Regeneration Time: 10", "Regeneration Time: 30"));
		assertEquals("[to d] You dont have permissions\n[to d] You dont have permissions\n[to b] Hearts Config Reloaded!\nHearts Config Reloaded!\n",
				server.play("d /hr", "d /heartsreload", "b /heartsreload", "/hr"));
		assertEquals("a health 22.0/22.0 [REGENERATION 2 30s, SATURATION 1 10s]\n", server.play("a /heal", "status a"));
	}
}
