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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Options stage. Back returns to the current level while a game is running, otherwise to the main
 * menu.
 */
public class OptionScreen extends Stage implements Screen {
	// clase que actualiza y deja en una posicion de la pantalla a todos los actores. Con esta delego el procesamiento de todos los actores

	// elementos utilizados por las otras clases
	MyGame game;
	/**
	 * This screen loads its own copy of the select-level atlas and disposes it in dispose.
	 */
	TextureAtlas atlas;
	Skin skin;
	MyActor background;

	// estilos para la option screen
	ImageButtonStyle styBackButton;
	TextButtonStyle styButtonGeneric;

	// botones de la optionscreen
	ImageButton backButton;
	TextButton btnRateUs, btnLikeUs, btnRecommendUs, btnMoreGames,
			btnBackMainMenu, btnReset;

	// crear la interfaz grafica
	public OptionScreen(MyGame gamee, float w, float h) {
		// Virtual size w x h, stretched to the window because keepAspectRatio is false.
		super(w, h, false);

		this.game = gamee;
		// capturar la tecla back
		Gdx.input.setCatchBackKey(true);

		// atlas con los elementos del atlas
		atlas = new TextureAtlas(Gdx.files.internal(
				"gfx/selectlevel/selectLevelElements.txt"));
		// skin para el boton
		skin = new Skin();
		// agregar el bitmap font para los botones
		skin.add("buttonsfnt", new BitmapFont(Gdx.files.internal(
				"fnt/menufont.fnt"), Gdx.files.internal("fnt/menufont.png"),
				false));

		// agregandole al skin todas las regiones del atlas
		skin.addRegions(atlas);

		// inicializando la imagen del backgrund como un media actor
		background = new MyActor(new Texture(Gdx.files.internal(
				"gfx/selectlevel/levelBackground.jpg")));
		// posicionar el background
		background.setY(159);

		// estilo para el boton de atras
		styBackButton = new ImageButtonStyle();
		styBackButton.up = skin.newDrawable("backButton");
		styBackButton.down = skin.newDrawable("backButton", Color.DARK_GRAY);

		// estilo por default para los botones
		styButtonGeneric = new TextButtonStyle();
		styButtonGeneric.up = skin.newDrawable("normalLevel");
		styButtonGeneric.down = skin.newDrawable("normalLevel", Color.DARK_GRAY);
		// The font belongs to the skin and is freed with it.
		styButtonGeneric.font = skin.getFont("buttonsfnt");
		styButtonGeneric.fontColor = Color.BLACK;
		// Pressed text shifts 1 unit so the press is visible on the text as well.
		styButtonGeneric.pressedOffsetY = 1;
		styButtonGeneric.downFontColor = Color.DARK_GRAY;

		

		// CREAR LOS BOTONES A PARTIR DE LOS ESTILOS
		backButton = new ImageButton(styBackButton);
		// All text buttons share this one style object, so changing a field changes every button.
		btnRateUs = new TextButton("Rate us", styButtonGeneric);
		btnLikeUs = new TextButton("Like us", styButtonGeneric);
		// Labelled "Ranking", it opens getFacebookRanking.
		btnRecommendUs = new TextButton("Ranking", styButtonGeneric);
		btnMoreGames = new TextButton("More Games", styButtonGeneric);
		btnBackMainMenu = new TextButton("Main menu", styButtonGeneric);
		btnReset = new TextButton("reset", styButtonGeneric);

		// listeners para los botones
		// boton de back, volver al nivel actual si el juego esta corriendo,
		// si no al main menu
		backButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// gameIsRunning is set by playGame and cleared by the main menu button below.
				if (!game.gameIsRunning)
					game.setScreen(game.scrMainMenu);
				else
					game.setScreen(game.scrActualLvl);
			}
		});

		// boton de main manu, lo lleva a main menu escreen
		btnBackMainMenu.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Clearing the flag makes a later back from options go to the menu instead of a
				// level.
				game.setScreen(game.scrMainMenu);
				// el juego no se está corriendo
				game.gameIsRunning = false;
			}
		});
		
		// boton de reset para limpiar el historial del juego
		btnReset.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// aviso con android
				game.gameResetAlert();
			}
		});
		
		btnMoreGames.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.moreGames();
			}
		});		

		// listener para el boton de like us
		btnLikeUs.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.likeUs();
			}
		});

		// listener para btnRateUs asi se rankea la app
		btnRateUs.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.rateUs();
			}
		});

		// listener para el boton de ranking
		btnRecommendUs.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// mostrar el ranking de facebook
				game.getFacebookRanking();
			}
		});

		// AGREGANDO LOS POSICIONAMIENTOS
		// boton back en la parte inferior izquierda
		backButton.setPosition(0, 159);
		
		// Row gap and column gap. The first row centres two buttons: x = (1280 - (wA + 70 + wB)) /
		// 2. With both 300 wide, x = 305 and the second button starts at 305 + 300 + 70 = 675.
		float espVertical = 50;		
		float espHorizontal = 70;
		//boton de back main menu
		btnBackMainMenu.setPosition((game.width - (btnBackMainMenu.getWidth() + espHorizontal + btnRecommendUs.getWidth())) / 2, 600);
		//boton de recomendacion
		btnRecommendUs.setPosition((btnBackMainMenu.getX() + btnBackMainMenu.getWidth()) + espHorizontal, btnBackMainMenu.getY());					
		//boton de more games
		btnMoreGames.setPosition(btnRecommendUs.getX(), btnRecommendUs.getY());
		//boton de reset
		btnReset.setPosition(btnRecommendUs.getX(), btnMoreGames.getY() - btnReset.getHeight() - espVertical);
		//boton rateUs
		btnRateUs.setPosition(btnBackMainMenu.getX(), btnReset.getY());
		//boton de likeus
		btnLikeUs.setPosition(btnBackMainMenu.getX(), btnRateUs.getY() - btnLikeUs.getHeight() - espVertical);

		// agregando actores al stage
		// agregando el bakground al stage
		addActor(background);
		// boton atras
		addActor(backButton);
		// botón de ir al main menu
		addActor(btnBackMainMenu);
		//boton de reset
		addActor(btnReset);
	}

//// METODOS HEREDADOS DE SCREEN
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
		// Keeps the constructor's virtual size on every resize.
		setViewport(this.getWidth(), this.getHeight(), false);
	}

	// mostrar esta pantalla
	@Override
	public void show() {
		// Takes input each time the screen is shown.
		resume();
	}

	// esconder esta pantalla
	@Override
	public void hide() {
		// Releases input so the next screen's show can take it.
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
		// Makes this stage the input processor again.
		Gdx.input.setInputProcessor(this);
	}

	//// METODOS DE STAGE. OYENTE
	@Override
	public boolean keyUp(int keycode) {
		// si se precionó el back button
		if (keycode == Keys.BACK) {
			// si el juego está corriendo, ir al nivel actual. si no, ir al
			// menu
			// principal
			if (!game.gameIsRunning)
				game.setScreen(game.scrMainMenu);
			else
				game.setScreen(game.scrActualLvl);
		}
		// Returns false even after handling back.
		return false;
	}

	// dispose
	@Override
	public void dispose() {
		// Frees the stage batch. Skin and atlas are disposed next because the stage does not own
		// them.
		super.dispose();
		// dispose del skin y del textureatlas
		skin.dispose();
		// The atlas is disposed after the skin that references its regions.
		atlas.dispose();
		background.region.getTexture().dispose();
	}

}
