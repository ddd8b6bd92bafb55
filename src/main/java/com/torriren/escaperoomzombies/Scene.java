/*
 * A scene is a group in the level's scene layer. Its picture fills the area above the strip, from
 * (50, 215) at 1180 by 639, and the actors it declares go on top. addParent links the scene to a
 * parent by putting a hotspot in the parent that opens this scene, and the parallel links decide
 * which arrow buttons show.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Una escena del nivel: su imagen en el area de escenas y los actores que declara. Sus miembros
 * no llevan los nombres de los miembros del nivel que usan las escenas anonimas.
 */
public class Scene extends Group {
	LevelScreen ownerLevel;
	Scene parentScene, parallelRigth, parallelLeft;
	boolean declared, itsOnScreen;

	public Scene(String name, LevelScreen level) {
		ownerLevel = level;
		MyActor picture = new MyActor(level.getLevelTexture("scene" + name + ".jpg"));
		picture.setBounds(50, 215, 1180, 639);
		addActor(picture);
	}

	// actores de la escena, se crean la primera vez que se muestra
	public void declaration() {
	}

	// estado de la escena, cada vez que se muestra
	public void getEvents() {
	}

	// el padre al que vuelve el boton de atras y el punto del padre que abre esta escena
	public void addParent(final Scene parent, int x, int y, boolean b) {
		parentScene = parent;
		ImageButton hotspot = new ImageButton(ownerLevel.styTouchButton);
		// Fully transparent, so the hotspot draws nothing but still takes clicks over the touch
		// button's area.
		hotspot.setColor(0, 0, 0, 0);
		hotspot.setPosition(x, y);
		hotspot.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The parent leaves the stage first; then the level shows this scene and the back
				// button.
				parent.remove();
				ownerLevel.addScene(Scene.this);
				ownerLevel.btnBackScreen.setVisible(true);
			}
		});
		parent.addActor(hotspot);
	}

	public void addParallelRigth(Scene scene) {
		parallelRigth = scene;
	}

	public void addParallelLeft(Scene scene) {
		parallelLeft = scene;
	}

	public void setItsOnScreen(boolean onScreen) {
		itsOnScreen = onScreen;
	}

	// poner un objeto para recoger encima de la escena
	public void addCatchable(MyActor catchable, float x, float y) {
		catchable.setPosition(x, y);
		// A catchable already in some group is moved here, so offering it twice keeps one copy at
		// the last spot.
		addActor(catchable);
	}
}
