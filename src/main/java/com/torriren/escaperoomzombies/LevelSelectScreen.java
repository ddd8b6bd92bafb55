/*
 * Shows one numbered button per level, from 1 to MyGame.MAXLEVEL, over a background, plus a back
 * button to the main menu. A level button sets levelIndex and calls playGame only when its number
 * does not exceed getLastLevel. That value is read at click time, so progress saved after this
 * screen was built still counts. Input comes here only between show and hide, and dispose frees
 * the skin with its font, the atlas and the background.
 */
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
 * Select level stage: one button per level. Levels up to the last level reached can be played.
 */
public class LevelSelectScreen extends Stage implements Screen {
	MyGame game;
	TextureAtlas atlas;
	Skin skin;
	MyActor background;
	Texture backgroundTexture;

	ImageButtonStyle styBackButton;
	TextButtonStyle styLevelButton;
	ImageButton backButton;

	public LevelSelectScreen(MyGame gamee, float w, float h) {
		super(w, h, false);

		this.game = gamee;
		// capturar la tecla back
		Gdx.input.setCatchBackKey(true);

		atlas = new TextureAtlas(Gdx.files.internal(
				"gfx/selectlevel/selectLevelElements.txt"));
		skin = new Skin();
		// The font is registered in the skin, so skin.dispose frees it as well.
		skin.add("buttonsfnt", new BitmapFont(Gdx.files.internal(
				"fnt/menufont.fnt"), Gdx.files.internal("fnt/menufont.png"),
				false));
		skin.addRegions(atlas);

		backgroundTexture = new Texture(Gdx.files.internal(
				"gfx/selectlevel/levelBackground.jpg"));
		background = new MyActor(backgroundTexture);
		background.setY(159);
		addActor(background);

		styBackButton = new ImageButtonStyle();
		styBackButton.up = skin.newDrawable("backButton");
		styBackButton.down = skin.newDrawable("backButton", Color.DARK_GRAY);

		styLevelButton = new TextButtonStyle();
		styLevelButton.up = skin.newDrawable("normalLevel");
		styLevelButton.down = skin.newDrawable("normalLevel", Color.DARK_GRAY);
		styLevelButton.font = skin.getFont("buttonsfnt");
		styLevelButton.fontColor = Color.BLACK;
		styLevelButton.downFontColor = Color.DARK_GRAY;

		backButton = new ImageButton(styBackButton);
		backButton.setPosition(0, 159);
		backButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(game.scrMainMenu);
			}
		});
		addActor(backButton);

		// un boton por nivel, cinco por fila
		for (int i = 1; i <= MyGame.MAXLEVEL; i++) {
			// A fresh final copy on each pass, because the listener below captures a value that
			// must not change.
			final int level = i;
			TextButton btnLevel = new TextButton("" + level, styLevelButton);
			btnLevel.setSize(200, 100);
			// Five columns 245 apart, with rows 200 apart going down. For level 7: column 1 gives
			// x = 50 + 245 = 295, and row 1 gives y = 600 - 200 = 400.
			btnLevel.setPosition(50 + ((i - 1) % 5) * 245, 600 - ((i - 1) / 5) * 200);
			btnLevel.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// solo se juegan los niveles ya alcanzados
					if (level <= game.getLastLevel()) {
						game.levelIndex = level;
						game.playGame();
					}
				}
			});
			addActor(btnLevel);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		// The stage keeps its own size, so the button positions above hold for any window.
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
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK)
			game.setScreen(game.scrMainMenu);
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		skin.dispose();
		atlas.dispose();
		backgroundTexture.dispose();
	}
}
