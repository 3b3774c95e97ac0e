/*
 * Boots the plugin named in plugin.yml inside the stub Server and drives it with lines such as
 * "Admin /chat disable" (a command) or "Vip a" (chat). The tests then check what Steve or Bob
 * received and the config file on disk, which is deleted before and after each test so saved state
 * cannot leak between tests.
 */
package me.roka2003.chat.ki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

	private final File config = new File("plugins/ChatDisable/config.yml");
	private Server server;

	@Before
	@After
	public void clean() {
		config.delete();
	}

	private List<String> run(String... lines) throws Exception {
		if (server == null)
			server = new Server();
		server.run("op Admin");
		// The list is live, so it also collects what later lines send Steve, and creating him
		// first makes him a receiver of every broadcast.
		List<String> sent = server.player("Steve").messages;
		for (String line : lines)
			server.run(line);
		return sent;
	}

	@Test
	public void enableWritesConfigAndDisableKeepsOne() throws Exception {
		run();
		assertTrue(config.delete());
		server.stop();
		assertTrue(config.exists());
	}

	@Test
	public void disableMutesAcrossRestartAndEnableOpens() throws Exception {
		run("Admin /chat disable");
		// The next run() builds a new Server, so the mute has to come back from the saved config
		// file.
		server = null;
		List<String> sent = run("perm Vip chat.yes", "Vip a", "Admin b", "Steve c", "Admin /chat enable", "Steve d");
		assertEquals(List.of("<Vip> a", "<Admin> b", "§cA chat le van tiltva!", "<Steve> d"), sent);
	}

	@Test
	public void reloadReadsEditedFile() throws Exception {
		run();
		Files.writeString(config.toPath(), "text: edited\nchat:\n  status: true\n");
		// With status true the chat is shut, so Steve's "hi" is refused with the reloaded text.
		assertEquals(List.of("edited"), run("Admin /chat reload", "Steve hi"));
	}

	@Test
	public void clearAndBroadcastReachEveryone() throws Exception {
		List<String> sent = run("Admin /chat clear", "Admin /chat bc &ehi all");
		// Clear's confirmation is expected after 100 earlier lines, and the broadcast's &e has
		// become §e.
		assertEquals(List.of("§aChat törölve.", "§6[§bChat§6] §f§ehi all "), sent.subList(100, 102));
	}

	@Test
	public void helpAndRefusals() throws Exception {
		List<String> sent = run("perm Steve chat.chat", "Steve /chat clear", "Steve /chat", "Bob /chat");
		// Index 1 holds only if the refused clear sent Steve exactly one line.
		assertEquals("§6§lChat parancsok", sent.get(1));
		assertEquals(List.of("§cNincs jogod!"), server.player("Bob").messages);
	}
}
