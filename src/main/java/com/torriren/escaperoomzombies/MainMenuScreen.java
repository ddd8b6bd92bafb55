package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Stage that also acts as the Screen, so it owns its actors and is the input processor only while
 * shown. It moves to other screens only through game.
 */
public class MainMenuScreen extends Stage implements Screen {
	// clase que actualiza y deja en una posicion de la pantalla a todos los actores. Con esta delego el procesamiento de todos los actores

	// elementos utilizados por las otras clases
	MyGame game;
	/**
	 * Its regions are copied into skin by name, so every name passed to newDrawable must exist in
	 * this atlas file.
	 */
	TextureAtlas atlas;
	/**
	 * The skin owns the button font added below, so disposing the skin releases it too.
	 */
	Skin skin;
	MyActor background;

	// estilos para los botones
	ImageButtonStyle styPlayGame;
	ImageButtonStyle styLevelSelect;
	ImageButtonStyle styMoreGames;
	ImageButtonStyle styInfo;
	ImageButtonStyle styOptions;
	ImageButtonStyle stySound;
	ImageButtonStyle styResetButton;
	ImageButtonStyle styFacebookButton;

	// botones
	ImageButton btnPlayGame;
	ImageButton btnLevelSelect;
	ImageButton btnMoreGames;
	ImageButton btnInfo;
	ImageButton btnOptions;
	ImageButton btnSound;
	ImageButton resetButton;
	ImageButton facebookButton;

	// crear la interfaz grafica
	public MainMenuScreen(MyGame gamee, float w, float h) {
		// Virtual size w x h with keepAspectRatio false, so the stage stretches to fill any
		// window.
		super(w, h, false);

		// game must be set before any listener fires and before positions read game.width and
		// game.height.
		this.game = gamee;
		// capturar la tecla back
		Gdx.input.setCatchBackKey(true);

		// atlas con los elementos del atlas
		atlas = new TextureAtlas(Gdx.files.internal(
				"gfx/mainmenu/mainElements.txt"));
		// skin para el boton
		skin = new Skin();
		// agregar el bitmap font para los botones
		skin.add("buttonsfnt", new BitmapFont(Gdx.files.internal(
				"fnt/menufont.fnt"), Gdx.files.internal("fnt/menufont.png"),
				false));
		// agregandole al skin todas las regiones del atlas
		skin.addRegions(atlas);

		// inicializando la imagen del backgrund como un media actor
		background = new MyActor(new Texture(Gdx.files.internal("gfx/mainmenu/mainBackground.jpg")));
		
		
		/////SETEANDO LOS ESTILOS 
		// boton de jugar
		styPlayGame = new ImageButtonStyle();
		// Pressed state reuses the same region tinted dark gray, so no separate pressed image is
		// needed.
		styPlayGame.up = skin.newDrawable("play");
		styPlayGame.down = skin.newDrawable("play", Color.DARK_GRAY);
		// boton de seleccionar nivel
		styLevelSelect = new ImageButtonStyle();
		styLevelSelect.up = skin.newDrawable("selectlevel");
		styLevelSelect.down = skin.newDrawable("selectlevel", Color.DARK_GRAY);
		// boton de más juegos
		styMoreGames = new ImageButtonStyle();
		styMoreGames.up = skin.newDrawable("moregames");
		styMoreGames.down = skin.newDrawable("moregames", Color.DARK_GRAY);

		// boton de informacion de la app
		styInfo = new ImageButtonStyle();
		styInfo.up = skin.newDrawable("infoButton");
		styInfo.down = skin.newDrawable("infoButton", Color.DARK_GRAY);
		// boton de options
		styOptions = new ImageButtonStyle();
		styOptions.up = skin.newDrawable("optionsButton");
		styOptions.down = skin.newDrawable("optionsButton", Color.DARK_GRAY);
		// boton de sonido
		stySound = new ImageButtonStyle();
		// No down image here. ImageButton toggles checked on every click, and checked shows the
		// "off" image.
		stySound.up = skin.newDrawable("soundOnButton");
		stySound.checked = skin.newDrawable("soundOffButton");
		// boton de reset
		styResetButton = new ImageButtonStyle();
		styResetButton.up = skin.newDrawable("resetButton");
		styResetButton.down = skin.newDrawable("resetButton", Color.DARK_GRAY);
		// boton de facebook
		styFacebookButton = new ImageButtonStyle();
		styFacebookButton.up = skin.newDrawable("facebookButton");
		styFacebookButton.down = skin.newDrawable("facebookButton",
				Color.DARK_GRAY);

		/////CREANDO LOS BOTONES A PARTIR DE LOS ESTILOS
		btnPlayGame = new ImageButton(styPlayGame);
		btnLevelSelect = new ImageButton(styLevelSelect);
		btnMoreGames = new ImageButton(styMoreGames);
		btnInfo = new ImageButton(styInfo);
		btnOptions = new ImageButton(styOptions);
		btnSound = new ImageButton(stySound);
		resetButton = new ImageButton(styResetButton);
		facebookButton = new ImageButton(styFacebookButton);

		/////AGREGANDO LOS LISTENERS PARA CADA BOTON
		// boton de jugar
		btnPlayGame.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Marks the game as running, starts music and builds the level for
				// game.levelIndex.
				game.playGame();
			}
		});
		// boton de info
		btnInfo.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Reuses the single InfoScreen built in create instead of making a new one.
				game.setScreen(game.scrInfo);
			}
		});
		// boton para ir al select level
		btnLevelSelect.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Disposes any open level before building a new select screen.
				game.goToSelectLevel();
			}
		});

		// boton para ir a options
		btnOptions.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(game.scrOptions);
			}
		});

		// boton de sound
		btnSound.addListener(new ClickListener() {
			// The button's own toggle listener was added in its constructor and runs first, so
			// isChecked already holds the new state: checked means sound off.
			public void clicked(InputEvent event, float x, float y) {
				// si esta checked, para el sonido y para la musica y cambiar la
				// variable de sonido
				if (btnSound.isChecked()) {
					// Only the two known tracks are stopped. Other code checks this flag before
					// playing anything.
					game.soundIsAvailable = false;
					// dejar de reproducir la musica
					if (game.sfxManager.getMusic("genericBkg").isPlaying())
						game.sfxManager.getMusic("genericBkg").stop();
					if (game.sfxManager.getMusic("halloweenBkg").isPlaying())
						game.sfxManager.getMusic("halloweenBkg").stop();
					// si no esta checked, empiezo a reproucir el sonido
				} else {
					game.soundIsAvailable = true;
					// Plays a cue to confirm sound is back. Music does not restart here; playGame
					// starts it when the flag is true.
					game.sfxManager.getSound("nextlevel").play();
				}
			}
		});

		// boton de reset. aviso con android
		resetButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The platform implementation shows the confirmation dialog.
				game.gameResetAlert();
			}
		});

		// boton de mas juegos
		btnMoreGames.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.moreGames();
			}
		});

		// listener para el boton de facebook
		facebookButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.shareOnFacebook();
			}
		});

		
		//AGREGANDO LAS POSICIONES SETEADO LOS ESPACIOS ENTRE LOS BOTONES
		//play game
		btnPlayGame.setPosition(120, 229);
		//level select
		btnLevelSelect.setPosition(
				(game.width - btnLevelSelect.getWidth()) / 2 - 80, 229);

		// boton de más juegos
		btnMoreGames.setPosition(750, 229);

		// boton de facebook
		facebookButton.setPosition(
				game.width - facebookButton.getWidth() - 40, 200);

		//espacio vertical de separacion entre botones
		float otroespacio = 15;
		// boton de options
		btnOptions.setPosition(1150, 710);
		// boton de Info
		btnInfo.setPosition(btnOptions.getX(), btnOptions.getY()
				- btnInfo.getHeight() - otroespacio);
		// boton de sound
		btnSound.setPosition(btnOptions.getX(), btnInfo.getY()
				- btnSound.getHeight() - otroespacio);

		// agregando el boton de reset arriba a la izquierda
		resetButton.setPosition(0, game.height - resetButton.getHeight() * 2
				+ 50);

		/////AGREGANDO LOS ACTORES COMO HIJOS DEL STAGE
		// agregando el bakground al stage
		addActor(background);
		// agregar los botones al stage
		addActor(btnLevelSelect);
		// Actors draw in the order they are added, so background, added first, stays behind every
		// button.
		addActor(btnPlayGame);
		addActor(btnSound);
		addActor(btnOptions);
		addActor(btnInfo);
		addActor(resetButton);
	}

	////METODOS HEREDADOS DEL SCREEN
	// actualizar la pantalla
	@Override
	public void render(float delta) {
		// limpiar la pantalla
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// importante siempre siempre siempre. actualizo la pantalla
		act(delta);
		// dibujar todos los actores
		draw();
	}

	// resize de la pantalla
	@Override
	public void resize(int width, int height) {
		// Keeps the virtual size from the constructor whatever the window size, stretched because
		// keepAspectRatio is false.
		setViewport(this.getWidth(), this.getHeight(), false);
	}

	// mostrar esta pantalla
	@Override
	public void show() {
		// Game.setScreen calls hide on the old screen before show on the new one, so this stage
		// takes input only after the previous one let go.
		resume();

		// avisar que se mostro el menu principal
		game.onMainMenuShowed();
	}

	// esconder esta pantalla
	@Override
	public void hide() {
		// Drops input so a hidden stage no longer reacts to touches or keys.
		pause();
	}

	// pausar la pantalla. metodo importante
	@Override
	public void pause() {
		// limpiar al inputProcessor
		Gdx.input.setInputProcessor(null);
	}

	// resume de la pantalla. importante
	@Override
	public void resume() {
		Gdx.input.setInputProcessor(this);
	}

	
	// /////METODOS DEL STAGE LIBGDX. ESTE ES UN INPUTPROCESSOR

	@Override
	public boolean keyUp(int keycode) {
		// si se precionó el back button
		if (keycode == Keys.BACK) {
			// The back key on the main menu is handled entirely by the platform's endGame.
			game.endGame();
		}
		// Returns false even when the key was handled.
		return false;
	}
	@Override
	public void dispose() {
		// super.dispose frees the stage's own batch. Skin, atlas and the background's texture are
		// separate resources and need their own dispose.
		super.dispose();
		// dispose del skin y del textureatlas
		skin.dispose();
		atlas.dispose();
		background.region.getTexture().dispose();
	}
}
