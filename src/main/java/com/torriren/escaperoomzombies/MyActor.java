/*
 * A scene2d actor that draws one image region, sized to that region when created, with the actor's
 * position, transform and tint applied.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

// actor que dibuja una imagen con su posicion, origen, escala, rotacion y color
public class MyActor extends Actor {
	TextureRegion region;

	public MyActor(Texture texture) {
		this(new TextureRegion(texture));
	}

	public MyActor(TextureRegion region) {
		this.region = region;
		// el tamaño es el de la imagen
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		// The actor's alpha is multiplied by the parent's, so fading a group fades its images too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Scale and rotation turn about the origin, which stays at the lower-left corner unless it
		// is set.
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
