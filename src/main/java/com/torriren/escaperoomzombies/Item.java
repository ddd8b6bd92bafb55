/*
 * An inventory entry that can also be a pick-up: its optional catchable actor, once placed in a
 * scene, adds the item to the level stage when clicked and then leaves the scene. As a button, the
 * item flips between checked and unchecked on each click, and captured stays true once set.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

// objeto del inventario; un click lo selecciona o lo deselecciona
public class Item extends ImageButton {
	LevelScreen ownerLevel;
	MyActor catchable;
	boolean captured;

	public Item(String name, boolean b1, LevelScreen level, boolean b2, boolean isCatchable) {
		super(new TextureRegionDrawable(new TextureRegion(level.getLevelTexture("item" + name + ".png"))));
		ownerLevel = level;
		// el objeto seleccionado se ve sobre fondo amarillo
		getStyle().checked = level.skin.newDrawable("touchButton", Color.YELLOW);
		if (isCatchable) {
			// Shares the button's own image region, so the pick-up and the inventory entry show
			// the same picture.
			catchable = new MyActor(((TextureRegionDrawable) getStyle().imageUp).getRegion());
			catchable.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					addToInventory();
					catchable.remove();
				}
			});
		}
	}

	// posicionar el objeto en la casilla n (1 a 5) del inventario
	public void inSlot(int n) {
		// Places the item ten units inside the slot's corner. n runs from 1 to 5, so 0 or 6
		// overruns slotX. For n = 3: x = 520 + 10 = 530, y = 60 + 10 = 70.
		setPosition(ownerLevel.slotX[n - 1] + 10, ownerLevel.slotY + 10);
	}

	public MyActor getCatchable() {
		return catchable;
	}

	public void addToInventory() {
		captured = true;
		ownerLevel.addActor(this);
	}

	public boolean isCaptured() {
		return captured;
	}
}
