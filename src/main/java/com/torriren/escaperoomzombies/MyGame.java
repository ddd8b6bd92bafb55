package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

//clase principal del juego donde describimos los niveles
public abstract class MyGame extends Game {
	// el nuevo tipo de screen nivel
	LevelScreen scrActualLvl;
	// la pantalla de informacion y de mejora del juego
	InfoScreen scrInfo;
	// la pantalla para seleccionar el nivel y el mainMenu
	LevelSelectScreen scrLevelSelect;
	/**
	 * Menu, info and options screens are built once in create and reused. Level and select screens
	 * are rebuilt on every visit.
	 */
	MainMenuScreen scrMainMenu;
	OptionScreen scrOptions;

	// indice del nivel actual
	public int levelIndex;

	// entero para la cantidad de niveles del juego
	static final int LEVEL_1 = 1;
	static final int LEVEL_2 = 2;
	static final int LEVEL_3 = 3;
	static final int LEVEL_4 = 4;
	static final int LEVEL_5 = 5;
	static final int LEVEL_6 = 6;
	static final int LEVEL_7 = 7;
	static final int LEVEL_8 = 8;
	static final int LEVEL_9 = 9;
	public static final int MAXLEVEL = 10;
	public final int LEVEL_10 = 10;

	// determinar si el juego está corriendo o no
	boolean gameIsRunning;

	// determinar si el sonido es utilizable o no
	boolean soundIsAvailable;

	// manejador de sonidos
	SoundManager sfxManager;

	// nombre de la carpeta donde están los graficos de los niveles
	private String levelGraphicsFolderName;

	/**
	 * Virtual resolution 1280 x 854 shared by every screen. All setPosition values on the screens
	 * are in these units.
	 */
	float width;
	float height;

	/**
	 * Set here so they exist before create builds the screens.
	 */
	public MyGame() {
		width = 1280;
		height = 854;
	}

	// create de MyGame
	public void create() {
		// cargar el nivel actual del usuario
		loadCurrentLevel();

		// asumo que al comenzar el juego, el juego no está corriendo. Solo el
		// splash screen está corriendo
		gameIsRunning = false;

		// comenzar a utilizar el sonido antes que cree las pantallas principales
		soundIsAvailable = true;

		// cargar las pantallas principales del juego
		scrMainMenu = new MainMenuScreen(this, width, height);
		// Screens are built before sfxManager exists, so their constructors must not touch it.
		// Listeners only use it on click.
		scrInfo = new InfoScreen(this, width, height);
		scrOptions = new OptionScreen(this, width, height);
		// l a pantalla MENU PRINCIPAL es la primera que se setea
		this.setScreen(scrMainMenu);

		// nombre del archivo donde estan los graficos de los niveles
		levelGraphicsFolderName = "gfx/levels/";

		// crear el sound manager para todo el juego
		sfxManager = new SoundManager();
		// These names are the keys later passed to getSound and getMusic.
		sfxManager.addSound("nextlevel", "mp3");
		sfxManager.addMusic("genericBkg", "mp3", true);
		sfxManager.addMusic("halloweenBkg", "mp3", true);
	}

	// ir a la pantalla que muestra los niveles
	public void goToSelectLevel() {
		// hacer dispose de la screen anterior y borrar todos los actor de esta
		// clase
		if (scrActualLvl != null) {
			// Actors are cleared, then the screen is disposed and the reference nulled, so
			// playGame does not dispose it a second time.
			scrActualLvl.clear();
			scrActualLvl.dispose();
			scrActualLvl = null;
		}
		// probar recolectar basura
		System.gc();
		// instanciar el nuevo selectScreen
		scrLevelSelect = new LevelSelectScreen(this, width, height);
		// settear la nueva pantalla
		this.setScreen(scrLevelSelect);
	}

	// jugar un nivel
	public void playGame() {
		// decir que el juego está corriendo
		gameIsRunning = true;
		// play de la musica
		if (soundIsAvailable && !sfxManager.getMusic("halloweenBkg").isPlaying())
			sfxManager.getMusic("halloweenBkg").play();

		// si el nivel anterior no es nulo lo destruir
		if (scrActualLvl != null) {
			// dejar que reinicie el juego arrancar un nuevo screen
			scrActualLvl.dispose();
		}

		// instanciar el nuevo nivel
		loadLevel(levelIndex);

		// settear a la nueva pantalla
		this.setScreen(scrActualLvl);
	}

	// ir al siguiente nivel
	public void gotoNextLevel() {
		// only finishing level 10 returns to the menu
		boolean finishedLastLevel = levelIndex == LEVEL_10;

		// Steps 1 to 2 through 9 to 10. Any other value, including 10, stays unchanged. The save
		// below compares the already-advanced index, so progress is saved only on first reaching a
		// level.
		if (levelIndex == LEVEL_1)
			levelIndex = LEVEL_2;

		else if (levelIndex == LEVEL_2)
			levelIndex = LEVEL_3;

		else if (levelIndex == LEVEL_3)
			levelIndex = LEVEL_4;

		else if (levelIndex == LEVEL_4)
			levelIndex = LEVEL_5;

		else if (levelIndex == LEVEL_5)
			levelIndex = LEVEL_6;

		else if (levelIndex == LEVEL_6)
			levelIndex = LEVEL_7;

		else if (levelIndex == LEVEL_7)
			levelIndex = LEVEL_8;

		else if (levelIndex == LEVEL_8)
			levelIndex = LEVEL_9;

		else if (levelIndex == LEVEL_9)
			levelIndex = LEVEL_10;

		// reproducir el sonido de nivel pasado
		if (soundIsAvailable)
			sfxManager.getSound("nextlevel").play();

		// si el nivel es pasado por primera vez, guardo la informacion
		if (levelIndex > getLastLevel()) {
			// guardar el último nivel que se ha jugado
			saveCurrentLevel();
			// actualizar el puntaje en el tablero del leaderboard
			updateScoreLevel(levelIndex);
		}
		
		//llamar a este metodo
		this.onGoToNextLevel();		

		// After level 10 the game returns to the menu. levelIndex stays 10, so the next Play
		// reloads level 10.
		if (finishedLastLevel)
			setScreen(scrMainMenu);
		else
			playGame();
	}

	// cargar un nivel deacuerdo al contador
	public void loadLevel(int levelIndex) {
		// dependiendo del indice del nivel cargo el nivel correspondiente
		switch (levelIndex) {
		// Only 1 to 10 build a level. Any other index only logs and leaves scrActualLvl as it was.
		case LEVEL_1:
			scrActualLvl = new Level_1(this, width, height);
			break;
		case LEVEL_2:
			scrActualLvl = new Level_2(this, width, height);
			break;
		case LEVEL_3:
			this.scrActualLvl = new Level_3(this, width, height);
			break;
		case LEVEL_4:
			this.scrActualLvl = new Level_4(this, width, height);
			break;
		case LEVEL_5:
			this.scrActualLvl = new Level_5(this, width, height);
			break;
		case LEVEL_6:
			this.scrActualLvl = new Level_6(this, width, height);
			break;
		case LEVEL_7:
			this.scrActualLvl = new Level_7(this, width, height);
			break;
		case LEVEL_8:
			this.scrActualLvl = new Level_8(this, width, height);
			break;
		case LEVEL_9:
			this.scrActualLvl = new Level_9(this, width, height);
			break;
		case LEVEL_10:
			this.scrActualLvl = new Level_10(this, width, height);
			break;
		default:
			Gdx.app.log("Mensaje", "Ya no hay mas niveles");
		}
	}

	// getters
	// nombre de la carpeta donde estan los graficos de los niveles
	public String getLevelGraphicsFolderName() {
		// Null until create has run.
		return levelGraphicsFolderName;
	}

	// MÉTODOS ABSTRACTOS SON LOS MÉTODOS QUE USO EN LAS CLASES SCREENS Y QUE
	// ESTÁN IMPLEMENTADOS ES LAS CLASES DE CADA PLATAFORMA
	
	//metodo que se llama cuando le damos al reset en las options
	public abstract void gameResetAlert();

	/**
	 * Called when back is released on the main menu.
	 */
	public abstract void endGame();

	/**
	 * Compared with the advanced levelIndex to decide whether to save and update the score.
	 */
	public abstract int getLastLevel();

	public abstract void saveCurrentLevel();

	/**
	 * Called first in create so levelIndex is set before any screen can play.
	 */
	public abstract void loadCurrentLevel();
	
	/**
	 * Runs after saving and before the next screen is set.
	 */
	public abstract void onGoToNextLevel();

	public abstract void moreGames();

	public abstract void shareOnFacebook();

	public abstract void getFacebookRanking();

	public abstract void inviteFriends();

	public abstract void rateUs();

	public abstract void likeUs();

	public abstract void playWalkthrough();

	public abstract void onHelpButtonClicked();

	public abstract void onMainMenuShowed();

	public abstract void loadMoreLevelsGameBanner(Stage stage);
	
	//actualiza el puntaje del leaderboard de acuerdo al nivel en el que estas jugando
	public abstract void updateScoreLevel(int currentLvl);
}
