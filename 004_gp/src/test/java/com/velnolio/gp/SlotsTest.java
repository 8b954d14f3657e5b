/*
 * Checks that each Slots permission lets its holder past only the matching login refusal. e, with
 * no permission, stays refused, and f, holding Slots.Join, is still refused as banned and so never
 * comes online.
 */
package com.velnolio.gp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlotsTest {
	@Test
	void enablesAndLetsPermittedPlayersPastRefusals(@TempDir File dir) throws Exception {
		Server server = new Server(dir);
		server.load(new File("target/classes"));
		assertEquals("[Slots+] Plugin Enabled\na is let in\na joined the game\nb is let in\nb joined the game\nc is let in\nc joined the game\n"
				+ "d is let in\nd joined the game\ne is refused: KICK_FULL\nf is refused: KICK_BANNED\na health 20.0/20.0 []\nError: java.lang.IllegalArgumentException: f is not online\n",
				server.play("login a KICK_FULL Slots.Join", "login b KICK_WHITELIST Slots.Whitelist", "login c KICK_OTHER Slots.Other",
						"login d KICK_BANNED Slots.Ban", "login e KICK_FULL", "login f KICK_BANNED Slots.Join", "status a", "status f"));
		server.disable();
		assertEquals("[Slots+] Plugin Disabled\n", server.play());
	}
}
