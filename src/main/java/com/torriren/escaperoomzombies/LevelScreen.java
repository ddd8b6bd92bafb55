/*
 * Holds what every level shares: one stage with a layer for scenes, five inventory slots and the
 * buttons of the lower strip, plus the textures the level loads. A subclass builds its scenes and
 * items through loadScenes and loadItems. The back button, the arrows and scene hotspots all
 * change scenes the same way: they remove the current scene and then call addScene. actualScene is
 * the single pointer those paths keep current, and the arrow buttons show only for the links that
 * scene has.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

/**
 * Base de cada nivel: el stage con las escenas, el boton de atras, las flechas, el boton de
 * opciones y las cinco casillas del inventario, en la franja bajo el area de las escenas.
 */
public abstract class LevelScreen extends Stage implements Screen {
	MyGame game;
	TextureAtlas atlas;
	Skin skin;

	// estilo de los botones tactiles (imagen blanca que los niveles tiñen)
	ImageButtonStyle styTouchButton;
	ImageButton btnBackScreen, btnGoParallelRigth, btnGoParallelLeft, btnOptions;

	// las escenas van en esta capa, debajo de los botones y del inventario
	Group sceneLayer;
	// la escena que se muestra
	Scene actualScene;
	// posiciones x de las casillas del inventario, en la altura slotY
	float[] slotX = { 300, 410, 520, 630, 740 };
	float slotY = 60;
	// texturas cargadas por el nivel, liberadas en dispose
	Array<Texture> levelTextures = new Array<Texture>();

	public LevelScreen(MyGame gamee, float w, float h) {
		super(w, h, false);
		this.game = gamee;
		Gdx.input.setCatchBackKey(true);

		atlas = new TextureAtlas(Gdx.files.internal("gfx/levelscreen/levelElements.txt"));
		skin = new Skin();
		skin.addRegions(atlas);

		styTouchButton = new ImageButtonStyle();
		styTouchButton.up = skin.getDrawable("touchButton");

		// Added first, so everything added later (slots, buttons, items) draws above the scenes
		// and is hit by touches before them.
		sceneLayer = new Group();
		addActor(sceneLayer);

		// las casillas del inventario
		for (float x : slotX) {
			Image slot = new Image(skin.newDrawable("touchButton", Color.DARK_GRAY));
			slot.setPosition(x, slotY);
			// Slot pictures never take a touch themselves.
			slot.setTouchable(Touchable.disabled);
			addActor(slot);
		}

		btnBackScreen = newButton("backButton", 50);
		btnBackScreen.setVisible(false);
		btnBackScreen.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// volver a la escena padre; al llegar a la primera escena el boton se esconde
				Scene parent = actualScene.parentScene;
				if (parent == null)
					return;
				actualScene.remove();
				// Set before addScene: the back button stays only if the parent has a parent of
				// its own. With the chain main, A, B: back from B shows A and keeps the button,
				// and back from A shows main and hides it.
				btnBackScreen.setVisible(parent.parentScene != null);
				addScene(parent);
			}
		});

		btnGoParallelLeft = newButton("arrowLeft", 900);
		btnGoParallelLeft.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The arrow is visible only while this link is set, so the link read here is not
				// null.
				actualScene.remove();
				addScene(actualScene.parallelLeft);
			}
		});
		btnGoParallelRigth = newButton("arrowRight", 1010);
		btnGoParallelRigth.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				actualScene.remove();
				addScene(actualScene.parallelRigth);
			}
		});

		btnOptions = newButton("optionsButton", 1130);
		btnOptions.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(game.scrOptions);
			}
		});
	}

	// boton de la franja inferior con una region del atlas
	private ImageButton newButton(String region, float x) {
		ImageButtonStyle style = new ImageButtonStyle();
		style.up = skin.getDrawable(region);
		style.down = skin.newDrawable(region, Color.DARK_GRAY);
		ImageButton button = new ImageButton(style);
		button.setPosition(x, slotY);
		addActor(button);
		return button;
	}

	public abstract void loadScenes();

	public abstract void loadItems();

	// textura de la carpeta del nivel, liberada con el nivel
	Texture getLevelTexture(String fileName) {
		// Each call loads a new texture. With levelIndex 3 and fileName sceneX.jpg, the file is
		// the graphics folder followed by level3/sceneX.jpg. A name asked for twice is loaded
		// twice.
		Texture texture = new Texture(Gdx.files.internal(game.getLevelGraphicsFolderName() + "level"
				+ game.levelIndex + "/" + fileName));
		levelTextures.add(texture);
		return texture;
	}

	public Texture getLevelSurface(String name, boolean png) {
		return getLevelTexture("surface" + name + (png ? ".png" : ".jpg"));
	}

	// mostrar una escena
	public void addScene(Scene scene) {
		// The declared flag makes every later addScene of the same scene skip its declaration.
		if (!scene.declared) {
			scene.declared = true;
			scene.declaration();
		}
		// The previous scene is not removed here, so callers remove it first. Adding a scene that
		// is already in the layer moves it instead of adding it twice.
		sceneLayer.addActor(scene);
		if (actualScene != null)
			actualScene.setItsOnScreen(false);
		actualScene = scene;
		scene.setItsOnScreen(true);
		btnGoParallelRigth.setVisible(scene.parallelRigth != null);
		btnGoParallelLeft.setVisible(scene.parallelLeft != null);
		// Runs last, after actualScene and the arrows are set, so getEvents may itself remove this
		// scene and show another one; that nested addScene then leaves its own scene current.
		scene.getEvents();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		setViewport(this.getWidth(), this.getHeight(), false);
	}

	@Override
	public void show() {
		resume();
	}

	@Override
	public void hide() {
		pause();
	}

	@Override
	public void pause() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resume() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void dispose() {
		super.dispose();
		skin.dispose();
		atlas.dispose();
		// Frees every texture getLevelTexture loaded, then empties the list so a second dispose
		// frees none of them again.
		for (Texture texture : levelTextures)
			texture.dispose();
		levelTextures.clear();
	}
}
