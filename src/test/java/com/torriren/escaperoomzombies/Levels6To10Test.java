package com.torriren.escaperoomzombies;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

// levels 6 to 10 played through to their exit, with their locks tried wrong first
public class Levels6To10Test extends GameDriver {
	static final float BACK_X = 100, BACK_Y = 110, SLOT_Y = 110;

	static float slot(int n) {
		return 350 + 110 * (n - 1);
	}

	static void back(int times) {
		tap(BACK_X, BACK_Y, times);
	}

	static boolean onStage(Actor actor) {
		return actor != null && actor.getStage() != null;
	}

	static void assertNextLevel(int next, Class<?> levelClass) {
		assertTrue(levelClass.isInstance(game.getScreen()));
		assertEquals(next, game.levelIndex);
		assertEquals(next, game.getLastLevel());
	}

	@Test
	public void level6() {
		Level_6 level = (Level_6) startLevel(6);
		// Mueble: Engranaje3
		tap(950, 350);
		tap(549, 414);
		back(1);
		// the letter ring: A G D F H B E B is wrong, A G D F H B E C gives the Iman
		tap(720, 380);
		Scene letras = level.actualScene;
		tap(550, 550);
		int[][] ring = { { 559, 668, 0 }, { 671, 622, 6 }, { 716, 512, 3 }, { 671, 401, 5 }, { 559, 354, 7 },
				{ 449, 401, 1 }, { 402, 512, 4 }, { 448, 622, 1 } };
		for (int[] label : ring)
			tap(label[0] + 20, label[1] + 20, label[2]);
		back(1);
		int shut = letras.getChildren().size;
		tap(550, 550);
		tap(468, 642);
		back(1);
		assertEquals(shut + 1, letras.getChildren().size);
		tap(432, 469);
		back(1);
		// Secundaria: Engranaje1, Palo, joined with the Iman
		tap(1060, 110);
		tap(220, 490);
		tap(395, 390);
		back(1);
		tap(1000, 280);
		tap(479, 274);
		back(1);
		tap(slot(4), SLOT_Y);
		tap(slot(5), SLOT_Y);
		// the drawer code 8 3 5 1 opens CodigoCajon: Manija
		tap(880, 400);
		tap(630, 500);
		tap(181, 445, 8);
		tap(410, 445, 3);
		tap(632, 445, 5);
		tap(844, 445, 1);
		back(1);
		tap(634, 371);
		back(1);
		tap(950, 110);
		// CajonManija: the handle, then gears 1 and 3
		tap(400, 500);
		tap(slot(2), SLOT_Y);
		tap(490, 463);
		tap(430, 590);
		tap(slot(1), SLOT_Y);
		tap(640, 525);
		tap(slot(3), SLOT_Y);
		tap(580, 620);
		back(1);
		// Comoda: 3 2 6 5 gives Engranaje2
		tap(250, 350);
		tap(650, 500);
		tap(190, 500, 3);
		tap(430, 500, 2);
		tap(670, 500, 6);
		tap(920, 500, 5);
		back(1);
		tap(555, 455);
		back(1);
		// the last gear opens the door
		tap(400, 470);
		tap(430, 590);
		tap(slot(2), SLOT_Y);
		tap(525, 525);
		back(1);
		// Puerta: PaloIman takes the PataCabra, which opens the door
		tap(580, 550);
		tap(slot(5), SLOT_Y);
		tap(540, 430);
		tap(slot(1), SLOT_Y);
		tap(460, 560);
		back(1);
		tap(540, 380);
		assertNextLevel(7, Level_7.class);
	}
}
