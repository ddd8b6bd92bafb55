/*
 * Lets JUnit tests play the real game. startGame opens one desktop window for every test class in
 * the JVM, starting from an empty preferences store, with the reset dialog answered by
 * resetAnswer. Every interaction goes through run, which posts the work to the application's
 * thread and waits, so touches and reads of game state never race the render loop. tap and drag
 * convert stage coordinates to window pixels for the current screen's stage.
 */
package com.torriren.escaperoomzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Starts the desktop game once for all tests and drives it by touches on the current screen's
 * stage, in stage coordinates, on the application's thread.
 */
public abstract class GameDriver {
	static DesktopLauncher game;
	static Screen firstScreen;
	// answer of the reset confirmation
	static boolean resetAnswer;

	@BeforeClass
	public static void startGame() throws Exception {
		// The static game outlives each test class, so only the first startGame opens a window.
		if (game != null)
			return;
		// the saved progress of the tests stays under target/
		File home = new File("target/test-home").getAbsoluteFile();
		// Moves the home directory under target so the game's preferences go there. The stored
		// file is then deleted, so getLastLevel starts from LEVEL_1.
		System.setProperty("user.home", home.getPath());
		new File(home, ".prefs/escaperoomzombies").delete();
		game = new DesktopLauncher() {
			@Override
			boolean confirmReset() {
				return resetAnswer;
			}
		};
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.width = 1280;
		cfg.height = 854;
		cfg.useGL20 = true;
		new LwjglApplication(game, cfg);
		// The window is built on another thread, so this polls every 50 ms until Gdx.graphics,
		// scrMainMenu and sfxManager are set.
		while (Gdx.graphics == null || game.scrMainMenu == null || game.sfxManager == null)
			Thread.sleep(50);
		run(new Runnable() {
			public void run() {
				firstScreen = game.getScreen();
			}
		});
	}

	// run on the application's thread and wait for it
	static void run(final Runnable task) {
		final CountDownLatch done = new CountDownLatch(1);
		// An array, because the inner class can only write through a final reference. The error is
		// rethrown on the test thread so that it fails the test.
		final Throwable[] error = new Throwable[1];
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Throwable t) {
					error[0] = t;
				}
				done.countDown();
			}
		});
		try {
			// If the task does not finish within thirty seconds, the test fails instead of
			// hanging.
			assertTrue("application thread did not answer", done.await(30, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (error[0] != null)
			throw new AssertionError(error[0]);
	}

	static Stage stage() {
		return (Stage) game.getScreen();
	}

	static int screenX(float x) {
		return Math.round(x * Gdx.graphics.getWidth() / stage().getWidth());
	}

	static int screenY(float y) {
		// Window y grows downward while stage y grows upward. With window and stage both 854 high,
		// stage y 110 becomes pixel 744.
		return Math.round(Gdx.graphics.getHeight() - y * Gdx.graphics.getHeight() / stage().getHeight());
	}

	// a touch at (x, y) of the current screen
	static void tap(final float x, final float y) {
		run(new Runnable() {
			public void run() {
				Stage stage = stage();
				stage.touchDown(screenX(x), screenY(y), 0, 0);
				// A down followed by an up at the same point, on pointer 0, is what scene2d click
				// listeners take as a click.
				stage.touchUp(screenX(x), screenY(y), 0, 0);
			}
		});
	}

	static void tap(float x, float y, int times) {
		for (int i = 0; i < times; i++)
			tap(x, y);
	}

	// a drag along the points x0, y0, x1, y1, ... in steps of about the given length
	static void drag(final float step, final float... points) {
		run(new Runnable() {
			public void run() {
				Stage stage = stage();
				stage.touchDown(screenX(points[0]), screenY(points[1]), 0, 0);
				for (int i = 2; i < points.length; i += 2) {
					float dx = points[i] - points[i - 2], dy = points[i + 1] - points[i - 1];
					// At least one move per leg. From (0, 0) to (30, 40) with step 10, the length
					// is 50, giving five moves: (6, 8), (12, 16), and so on up to (30, 40).
					int steps = Math.max(1, Math.round((float) Math.sqrt(dx * dx + dy * dy) / step));
					for (int k = 1; k <= steps; k++)
						stage.touchDragged(screenX(points[i - 2] + dx * k / steps),
								screenY(points[i - 1] + dy * k / steps), 0);
				}
				stage.touchUp(screenX(points[points.length - 2]), screenY(points[points.length - 1]), 0, 0);
			}
		});
	}

	// the level screen's back button and inventory slots
	static final float BACK_X = 100, BACK_Y = 110, SLOT_Y = 110;

	/**
	 * Slot n's corner is at slotX[n - 1] and 60, so these taps land 50 units inside it: slot 1 at
	 * x 350, slot 5 at x 790, y 110. The back button, with its corner at (50, 60), is tapped the
	 * same way.
	 */
	static float slot(int n) {
		return 350 + 110 * (n - 1);
	}

	static void back(int times) {
		tap(BACK_X, BACK_Y, times);
	}

	static int visibleActors(Scene scene) {
		int visible = 0;
		for (Actor actor : scene.getChildren())
			if (actor.isVisible())
				visible++;
		return visible;
	}

	static void assertNextLevel(int next, Class<?> levelClass) {
		assertTrue(levelClass.isInstance(game.getScreen()));
		assertEquals(next, game.levelIndex);
		assertEquals(next, game.getLastLevel());
	}

	// the level as a player starts it: the main menu's Play with the level reached
	static LevelScreen startLevel(final int level) {
		run(new Runnable() {
			public void run() {
				game.levelIndex = level;
				game.saveCurrentLevel();
				game.setScreen(game.scrMainMenu);
			}
		});
		// The main menu's Play. tap waits for the application thread, so the level that opened can
		// be read right away.
		tap(245, 289);
		return game.scrActualLvl;
	}
}
