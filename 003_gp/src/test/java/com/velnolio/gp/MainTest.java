/*
 * Exercises the Drop Gapple plugin: a stays in world with no permissions, while b holds
 * gapple.reload and is moved to world_nether, a world listed in the packaged config. Each test
 * checks the printed deaths, pickups and effects.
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

class MainTest {
    @TempDir
    Path dir;
    Server server;
    String enabled;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir.toFile());
        server.load(new File("target/classes"));
        enabled = server.play("join a", "join b gapple.reload", "world b world_nether");
    }

    @Test
    void enables() throws Exception {
        assertTrue(enabled.startsWith("[Drop Gapple] Plugin Enabled\n"));
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(dir.resolve("plugins/Drop Gapple/config.yml")));
        server.disable();
        assertEquals("[Drop Gapple] Plugin Disabled\n", server.play());
    }

    @Test
    void disabledWorldsKeepDropsAndPickups() throws Exception {
        Path config = dir.resolve("plugins/Drop Gapple/config.yml");
        // Adding world_end keeps world_nether listed. After /gr, a in world loses its drops for a
        // single golden apple, while b in world_nether keeps its items and picks up apples
        // normally.
        Files.writeString(config, Files.readString(config).replace("- world_nether", "- world_end\n- world_nether"));
        server.play("/gr");
        // endsWith skips the death sound and particle lines printed first.
        assertTrue(server.play("death a DIAMOND BREAD").endsWith("a died, drops [GOLDEN_APPLE]\n"));
        assertTrue(server.play("death b DIAMOND BREAD", "pickup b GOLDEN_APPLE").endsWith("b died, drops [DIAMOND, BREAD]\nb picks up GOLDEN_APPLE\n"));
    }

    @Test
    void deathSoundAndParticleWhenEnabled() throws Exception {
        // Even with no items dropped, a golden apple is added to the drops.
        assertEquals("a hears ENTITY_WITHER_DEATH\na sees MOBSPAWNER_FLAMES\na died, drops [GOLDEN_APPLE]\n", server.play("death a"));
        Path config = dir.resolve("plugins/Drop Gapple/config.yml");
        // String.replace changes every occurrence of Enable: true, and after the reload neither
        // sound nor particle appears.
        Files.writeString(config, Files.readString(config).replace("Enable: true", "Enable: false"));
        assertEquals("Drop Gapple Reloaded!\na died, drops [GOLDEN_APPLE]\n", server.play("/gr", "death a"));
    }

    @Test
    void goldenApplePickupGivesEffects() {
        // A golden apple picked up outside the listed worlds is refused and removed, giving
        // absorption I 120s, regeneration II 5s and saturation I 10s; other items are picked up as
        // usual.
        assertEquals("""
                a does not pick up GOLDEN_APPLE, item gone
                a picks up DIAMOND
                a health 20.0/20.0 [ABSORPTION 1 120s, REGENERATION 2 5s, SATURATION 1 10s]
                """, server.play("pickup a GOLDEN_APPLE", "pickup a DIAMOND", "status a"));
    }

    @Test
    void reloadNeedsPermission() {
        assertEquals("[to a] You dont have permissions\n[to b] Drop Gapple Reloaded!\nDrop Gapple Reloaded!\n", server.play("a /gr", "b /gr", "/gr"));
    }
}
