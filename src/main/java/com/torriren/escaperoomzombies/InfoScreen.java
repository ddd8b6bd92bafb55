/*
 * Shows the information picture with a back button, and a click on that button or the device back
 * key sets the main menu screen. As a Screen it owns the input only while shown: show makes this
 * stage the input processor and hide clears it. dispose frees the skin, the atlas and the picture
 * this screen loaded.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Information stage: the information picture and a back button to the main menu.
 */
public class InfoScreen extends Stage implements Screen {
	MyGame game;
	TextureAtlas atlas;
	Skin skin;
	Texture infoTexture;
	ImageButton backButton;

	public InfoScreen(MyGame gamee, float w, float h) {
		super(w, h, false);

		this.game = gamee;
		// Lets the device back key reach keyUp as a key event instead of leaving the application.
		Gdx.input.setCatchBackKey(true);

		// el boton de atras es el del atlas de seleccion de nivel
		atlas = new TextureAtlas(Gdx.files.internal(
				"gfx/selectlevel/selectLevelElements.txt"));
		skin = new Skin();
		skin.addRegions(atlas);

		infoTexture = new Texture(Gdx.files.internal("gfx/info/infoBackground.jpg"));
		MyActor info = new MyActor(infoTexture);
		info.setY(159);
		addActor(info);

		ImageButtonStyle styBackButton = new ImageButtonStyle();
		styBackButton.up = skin.newDrawable("backButton");
		styBackButton.down = skin.newDrawable("backButton", Color.DARK_GRAY);
		backButton = new ImageButton(styBackButton);
		backButton.setPosition(0, 159);
		backButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(game.scrMainMenu);
			}
		});
		addActor(backButton);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the stage at its own size, not the window's, so stage coordinates stay fixed and
		// the picture stretches to fit any window.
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
		// Returns false even after switching screens, so the key event still counts as unhandled.
		if (keycode == Keys.BACK)
			game.setScreen(game.scrMainMenu);
		return false;
	}

	@Override
	public void dispose() {
		// The skin only holds regions of the atlas, and a region is not something the skin frees,
		// so the atlas is disposed separately.
		super.dispose();
		skin.dispose();
		atlas.dispose();
		infoTexture.dispose();
	}
}
