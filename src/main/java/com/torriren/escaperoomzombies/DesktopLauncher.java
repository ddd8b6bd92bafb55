/*
 * Runs the game in a desktop window and supplies the MyGame hooks the desktop needs. The level
 * reached is kept under the key lastLevel in one preferences store: loadCurrentLevel copies it
 * into levelIndex, saveCurrentLevel writes levelIndex back, and gameResetAlert sets it to LEVEL_1
 * only after a yes in a dialog. The remaining hooks each write one log line naming the call and
 * its argument, and endGame closes the application.
 */
package com.torriren.escaperoomzombies;

import javax.swing.JOptionPane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Desktop start of the game. The progress is kept in libGDX Preferences. The store, social
 * network, leaderboard and ad methods (updateScoreLevel, onGoToNextLevel, onMainMenuShowed,
 * moreGames, shareOnFacebook, getFacebookRanking, inviteFriends, rateUs, likeUs, playWalkthrough,
 * onHelpButtonClicked, loadMoreLevelsGameBanner) are stand-ins: they only log what they were asked.
 */
public class DesktopLauncher extends MyGame {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Escape Room";
		cfg.width = 1280;
		cfg.height = 854;
		cfg.useGL20 = true;
		new LwjglApplication(new DesktopLauncher(), cfg);
	}

	/**
	 * Looked up by name on every call, so every hook reads and writes the same store without
	 * keeping it in a field.
	 */
	Preferences getPreferences() {
		return Gdx.app.getPreferences("escaperoomzombies");
	}

	@Override
	public void loadCurrentLevel() {
		levelIndex = getLastLevel();
	}

	@Override
	public int getLastLevel() {
		// With nothing saved yet, as on a first run, the answer is LEVEL_1.
		return getPreferences().getInteger("lastLevel", LEVEL_1);
	}

	@Override
	public void saveCurrentLevel() {
		getPreferences().putInteger("lastLevel", levelIndex);
		// put only changes the values in memory; flush writes them out, so a level reached
		// survives a restart.
		getPreferences().flush();
	}

	// pregunta de confirmacion del reset
	boolean confirmReset() {
		// A modal Swing dialog with no owner window: it blocks the calling thread until answered,
		// and closing it counts as no. It is package-private and overridable, so a subclass can
		// answer without showing a window.
		return JOptionPane.showConfirmDialog(null, "Reset the game to level 1?", "Reset",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	@Override
	public void gameResetAlert() {
		if (confirmReset()) {
			levelIndex = LEVEL_1;
			saveCurrentLevel();
		}
	}

	@Override
	public void endGame() {
		Gdx.app.exit();
	}

	private void standIn(String asked) {
		// Logs under the tag DesktopLauncher; the hooks below pass their name and any argument,
		// for example "updateScoreLevel 4".
		Gdx.app.log("DesktopLauncher", asked + " (stand-in, nothing done on the desktop)");
	}

	@Override
	public void updateScoreLevel(int currentLvl) {
		standIn("updateScoreLevel " + currentLvl);
	}

	@Override
	public void onGoToNextLevel() {
		standIn("onGoToNextLevel");
	}

	@Override
	public void onMainMenuShowed() {
		standIn("onMainMenuShowed");
	}

	@Override
	public void moreGames() {
		standIn("moreGames");
	}

	@Override
	public void shareOnFacebook() {
		standIn("shareOnFacebook");
	}

	@Override
	public void getFacebookRanking() {
		standIn("getFacebookRanking");
	}

	@Override
	public void inviteFriends() {
		standIn("inviteFriends");
	}

	@Override
	public void rateUs() {
		standIn("rateUs");
	}

	@Override
	public void likeUs() {
		standIn("likeUs");
	}

	@Override
	public void playWalkthrough() {
		standIn("playWalkthrough");
	}

	@Override
	public void onHelpButtonClicked() {
		standIn("onHelpButtonClicked");
	}

	@Override
	public void loadMoreLevelsGameBanner(Stage stage) {
		standIn("loadMoreLevelsGameBanner " + stage);
	}
}
