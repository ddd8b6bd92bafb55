/*
 * A scene picture placed at (x, y) whose image can be swapped later.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

// superficie de una escena: una imagen en (x, y) del tamaño de su textura
public class GameSurface extends MyActor {

	public GameSurface(Texture texture, float x, float y) {
		super(texture);
		setPosition(x, y);
	}

	// cambiar la imagen de la superficie
	public void setRegion(Texture texture) {
		// Only the image changes; the size set from the first texture stays, so a picture of
		// another size is stretched to it.
		region = new TextureRegion(texture);
	}
}
