/*
 * Exercises the Settings page by touching the panel, then checks the theme in pixels, the sounds
 * through Robolectric's media players, and the saved choices by building a second host in the same
 * test. The @After destroys whichever host the test made last. The last two tests reach the app's
 * parts directly: one writes Settings.cnf before launch, the other plays a sound with a
 * SoundPlayer alone and measures the CPU time of the threads it starts.
 */
package tls.app.ads.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tls.app.ads.stopwatch.sound.SoundPlayer;
import tls.app.ads.stopwatch.util.FileManager;
import tls.app.ads.stopwatch.view.ClockView;
import tls.app.ads.stopwatch.view.SettingsView;

/**
 * The Settings page through the panel's touches, and the pages' files across a relaunch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

	static final int LIGHT_BACKGROUND = 0xFFE4E4E4, LIGHT_TAB = 0xFFBDBDBD, LIGHT_SELECTED = 0xFFF2A43A;

	private PanelHost host;

	@After
	public void tearDown() {
		// A test that fails before building its host leaves the field null.
		if (host != null) {
			host.destroy();
		}
	}

	private void settingsTab() {
		host.touch(0.915f, 0.19f);
	}

	@Test
	public void lightThemeRedrawsEveryPage() {
		host = new PanelHost();
		settingsTab();
		// The redraw in the Light theme is seen only after the next posted frames.
		host.touch(0.75f, 0.42f);
		host.frames(2);
		assertEquals("Light selected", LIGHT_SELECTED, host.pixel(0.75f, 0.39f));
		assertEquals(LIGHT_BACKGROUND, host.pixel(0.5f, 0.05f));
		assertEquals(LIGHT_TAB, host.pixel(0.14f, 0.157f));

		host.touch(0.14f, 0.19f);
		assertEquals("the light Add button", 0xFFA8CDF0, host.pixel(0.92f, 0.41f));
		assertTrue(host.count(PanelHost.LIGHT_TEXT, 0.233f, 0.383f) > 100);
		assertEquals(0, host.count(PanelHost.DARK_TEXT, 0.233f, 0.383f));
	}

	@Test
	public void bellPlaysOnceAsPreviewThenSoundsTheAlarm() {
		host = new PanelHost();
		settingsTab();
		// Touching Bell plays it once as a preview; awaitPlaying counts only players still in
		// STARTED, and PanelHost gives each sound 300 ms.
		host.touch(0.25f, 0.67f);
		host.awaitPlaying(R.raw.bell, 1, 1000);
		assertEquals(0, host.playing(R.raw.whistle));

		// On the Timer tab one slider step sets one second and Start runs it, so the alarm is the
		// second bell player, within 3 s.
		host.touch(0.695f, 0.19f);
		host.slide(0.79f, 1);
		host.touch(0.75f, 0.87f);
		host.awaitPlaying(R.raw.bell, 2, 3000);
		assertEquals(0, host.playing(R.raw.whistle));
	}

	@Test
	public void choicesComeBackAfterRelaunch() {
		host = new PanelHost();
		settingsTab();
		host.touch(0.75f, 0.42f);
		host.touch(0.25f, 0.67f);
		host.touch(0.695f, 0.19f);
		host.slide(0.79f, 3);
		host.touch(0.14f, 0.19f);
		host.slide(0.79f, 2);
		host.touch(0.92f, 0.43f);
		host.destroy();

		// The new host resets the static theme and sound to their defaults first, so Light and
		// Bell here can come only from the saved files.
		host = new PanelHost();
		assertEquals(SettingsView.Theme.THEME_LIGHT, SettingsView.getTheme());
		assertEquals(LIGHT_BACKGROUND, host.pixel(0.5f, 0.05f));
		List<ClockView> clocks = PanelHost.clocks(host.page("mIntervalView"));
		assertEquals(2, clocks.size());
		assertEquals("00:00:02", PanelHost.time(clocks.get(0)));
		assertEquals("00:00:02", PanelHost.time(clocks.get(1)));
		host.touch(0.695f, 0.19f);
		assertEquals("00:00:03", PanelHost.time(PanelHost.clocks(host.page("mTimerView")).get(0)));
		settingsTab();
		assertEquals("Bell selected", LIGHT_SELECTED, host.pixel(0.25f, 0.64f));
		assertEquals(SettingsView.Sound.SOUND_BELL, SettingsView.getSound());
	}

	@Test
	public void shortOrGarbledSettingsKeepWhatTheyCan() {
		FileManager files = FileManager.getInstance(RuntimeEnvironment.getApplication());
		// A file with only the theme keeps the default sound; one with an unknown theme word keeps
		// the default theme but still reads the sound after it.
		files.writeFile("Settings.cnf", "THEME_LIGHT");
		host = new PanelHost();
		assertEquals(SettingsView.Theme.THEME_LIGHT, SettingsView.getTheme());
		assertEquals(SettingsView.Sound.SOUND_WHISTLE, SettingsView.getSound());
		host.destroy();

		files.writeFile("Settings.cnf", "THEME_PURPLE SOUND_BELL");
		host = new PanelHost();
		assertEquals(SettingsView.Theme.THEME_DARK, SettingsView.getTheme());
		assertEquals(SettingsView.Sound.SOUND_BELL, SettingsView.getSound());
	}

	@Test
	public void soundThatCannotPlayWaitsWithoutSpinning() {
		// Threads alive before the play are excluded, so only those the SoundPlayer starts are
		// measured.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		new SoundPlayer(RuntimeEnvironment.getApplication()).play(SettingsView.Sound.SOUND_BELL);
		PanelHost.sleep(200);
		Set<Thread> started = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		long cpu = 0;
		for (Thread t : started) {
			// Each thread's CPU time is taken at both ends of a 500 ms window; the sum of end
			// minus start must stay under 100 ms (1e8 ns), which a thread busy while waiting would
			// exceed.
			cpu -= bean.getThreadCpuTime(t.getId());
		}
		PanelHost.sleep(500);
		for (Thread t : started) {
			cpu += bean.getThreadCpuTime(t.getId());
		}
		assertTrue("players that failed to load cost " + cpu / 1000000 + " ms of CPU in 500 ms", cpu < 100000000L);
	}
}
