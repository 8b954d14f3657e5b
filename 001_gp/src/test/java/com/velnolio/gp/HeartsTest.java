/*
 * Exercises the Hearts plugin through the simulated server. Each test starts a fresh server in a
 * temporary folder and loads the compiled plugin from target/classes, so the project must be built
 * first. It then joins a, b and c with the listed permissions, and each play call returns
 * everything printed since the previous one.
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
        enabled = server.play("join a Hearts.vip Hearts.heal Hearts.sethearts", "join b Hearts.mvp Hearts.vip Hearts.reload", "join c");
    }

    @Test
    void enables() throws Exception {
        assertTrue(enabled.startsWith("[Hearts] Plugin Enabled\n"));
        // Enabling must write the packaged config.yml unchanged, and joining must leave data.yml
        // empty.
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(dir.resolve("plugins/Hearts/config.yml")));
        assertEquals("", Files.readString(dir.resolve("plugins/Hearts/data.yml")));
        server.disable();
        assertEquals("[Hearts] Plugin Disabled\n", server.play());
    }

    @Test
    void firstJoinGivesGroupOrDefault() {
        // vip gives 30, mvp wins over vip with 40, and no group keeps the default 20.
        assertEquals("a health 30.0/30.0 []\nb health 40.0/40.0 []\nc health 20.0/20.0 []\n", server.play("status a", "status b", "status c"));
    }

    @Test
    void quitSavesHealthOfGroupPlayers() {
        // a keeps its damaged 26 across rejoining. c had no group when it quit, so it loses its 16
        // and rejoins at 20 under the new vip maximum of 30. b's 40 is held to 30.
        server.play("damage a 4", "damage c 4", "quit a", "quit b", "quit c", "join a Hearts.vip", "join b Hearts.vip", "join c Hearts.vip");
        assertEquals("a health 26.0/30.0 []\nb health 30.0/30.0 []\nc health 20.0/30.0 []\n", server.play("status a", "status b", "status c"));
    }

    @Test
    void taskResetsMaxHealthEveryEightTicks() {
        // 50 hearts give 100 health, which lasts through tick 7; the task restores the vip 30 at
        // tick 8, the ninth tick played.
        assertEquals("a health 100.0/100.0 []\na health 30.0/30.0 []\n", server.play("tick", "a /sethearts a 50", "tick 7", "status a", "tick", "status a"));
    }

    @Test
    void respawnAndRegainApplyGroup() {
        // The regain event fires before health is added, so the maximum returns to 30 first and 10
        // + 1 gives 11/30.
        assertEquals("a health 30.0/30.0 []\na health 11.0/30.0 []\n",
                server.play("a /sethearts a 5", "respawn a", "status a", "a /sethearts a 5", "regain a 1", "status a"));
    }

    @Test
    void healNeedsPermissionAndNoArguments() {
        assertEquals("a health 30.0/30.0 [REGENERATION 2 10s, SATURATION 1 10s]\nb health 40.0/40.0 []\nc health 20.0/20.0 []\n",
                server.play("a /heal", "b /heal now", "c /heal", "status a", "status b", "status c"));
    }

    @Test
    void reloadReadsConfig() throws Exception {
        Path config = dir.resolve("plugins/Hearts/config.yml");
        // The raised Default of 24 reaches d, who joins after the reload.
        Files.writeString(config, Files.readString(config).replace("Default: 20", "Default: 24"));
        assertEquals("[to c] You dont have permissions\n[to b] Hearts Config Reloaded!\nHearts Config Reloaded!\nd joined the game\nd health 24.0/24.0 []\n",
                server.play("c /hr", "b /hr", "/hr", "join d", "status d"));
    }

    @Test
    void setHearts() {
        assertEquals("""
                [to a] Usage: /sethearts <Player> <Amount>
                [to a] The max amount of hearts must be under 1000
                [to b] Sorry! This command is only for players!
                [to b] /sethearts <Player> <Amount>
                Sorry! This command is only for players!
                /sethearts <Player> <Amount>
                c health 30.0/30.0 []
                """, server.play("a /sethearts c", "a /sethearts c 2000", "b /sethearts c 5", "/sethearts c 5", "a /sethearts c 15", "status c"));
    }
}
