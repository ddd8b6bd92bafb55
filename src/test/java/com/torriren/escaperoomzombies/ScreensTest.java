/*
 * Checks the menus by tapping fixed screen points and reading the game's current screen, flags and
 * saved progress. showMainMenu resets the game to the menu between steps. The reset tests drive
 * the driver's confirmation answer through resetAnswer.
 */
package com.torriren.escaperoomzombies;

import static org.junit.Assert.*;

import org.junit.Test;

// the jobs of the menus: main menu, play, level select, options, info, sound and progress
public class ScreensTest extends GameDriver {

	static void showMainMenu() {
		run(new Runnable() {
			public void run() {
				// gameIsRunning is cleared first because, when it is set, options' back returns to
				// the running level instead of the menu.
				game.gameIsRunning = false;
				game.setScreen(game.scrMainMenu);
			}
		});
	}

	@Test
	public void mainMenuIsTheFirstScreen() {
		assertSame(game.scrMainMenu, firstScreen);
	}

	@Test
	public void playOpensTheLevelAtLevelIndex() {
		assertTrue(startLevel(3) instanceof Level_3);
		assertSame(game.scrActualLvl, game.getScreen());
		assertTrue(game.gameIsRunning);
	}

	@Test
	public void levelSelectOpensReachedLevelsOnly() {
		startLevel(2);
		showMainMenu();
		// This opens level select. The prior startLevel(2) makes 2 the last level reached.
		tap(560, 289);
		assertTrue(game.getScreen() instanceof LevelSelectScreen);
		// level 3 is past the last level reached: nothing happens
		tap(640, 650);
		assertTrue(game.getScreen() instanceof LevelSelectScreen);
		tap(395, 650);
		assertTrue(game.getScreen() instanceof Level_2);
		assertEquals(2, game.levelIndex);
		// back, by button, from a new select screen
		showMainMenu();
		tap(560, 289);
		// The same point is the back button on the select, options and info screens.
		tap(60, 209);
		assertSame(game.scrMainMenu, game.getScreen());
	}

	@Test
	public void optionsBackReturnsToMenuOrRunningLevel() {
		showMainMenu();
		tap(1200, 760);
		assertSame(game.scrOptions, game.getScreen());
		tap(60, 209);
		assertSame(game.scrMainMenu, game.getScreen());

		LevelScreen level = startLevel(1);
		tap(1180, 110);
		assertSame(game.scrOptions, game.getScreen());
		tap(60, 209);
		assertSame(level, game.getScreen());

		// Main menu clears gameIsRunning, so back then goes to the menu
		tap(1180, 110);
		tap(455, 650);
		assertSame(game.scrMainMenu, game.getScreen());
		assertFalse(game.gameIsRunning);
		tap(1200, 760);
		tap(60, 209);
		assertSame(game.scrMainMenu, game.getScreen());
	}

	@Test
	public void infoBackReturnsToMainMenu() {
		showMainMenu();
		tap(1200, 645);
		assertSame(game.scrInfo, game.getScreen());
		tap(60, 209);
		assertSame(game.scrMainMenu, game.getScreen());
	}

	@Test
	public void soundButtonTurnsSoundOffAndOn() {
		showMainMenu();
		assertTrue(game.soundIsAvailable);
		tap(1200, 530);
		assertFalse(game.soundIsAvailable);
		tap(1200, 530);
		assertTrue(game.soundIsAvailable);
	}

	@Test
	public void finishingALevelSavesProgressAndResetGoesBackToLevel1() {
		startLevel(4);
		run(new Runnable() {
			public void run() {
				game.gotoNextLevel();
			}
		});
		assertTrue(game.getScreen() instanceof Level_5);
		assertEquals(5, game.getLastLevel());
		// a new start resumes at the saved level
		run(new Runnable() {
			public void run() {
				// A fresh launcher reads the saved level, which is 5 after finishing level 4.
				DesktopLauncher newStart = new DesktopLauncher();
				newStart.loadCurrentLevel();
				assertEquals(5, newStart.levelIndex);
			}
		});

		// reset refused changes nothing, confirmed goes back to level 1 (menu and options)
		showMainMenu();
		// resetAnswer sets how the reset confirmation is answered, so false must leave the level
		// and the saved progress as they were.
		resetAnswer = false;
		tap(50, 754);
		assertEquals(5, game.levelIndex);
		assertEquals(5, game.getLastLevel());
		resetAnswer = true;
		tap(50, 754);
		assertEquals(1, game.levelIndex);
		assertEquals(1, game.getLastLevel());

		// Reset from options is checked too. It starts from level 3 and still ends at level 1.
		startLevel(3);
		tap(1180, 110);
		tap(825, 500);
		assertEquals(1, game.levelIndex);
		assertEquals(1, game.getLastLevel());
	}
}
