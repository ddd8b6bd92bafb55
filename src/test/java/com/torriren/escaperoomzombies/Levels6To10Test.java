/*
 * Plays levels 6 to 10 from start to exit using the shared driver's taps, drags and back steps at
 * fixed screen coordinates. Each test ends by checking that the next level, or after level 10 the
 * main menu, is shown. Items are picked with slot(n) at SLOT_Y, so each slot number depends on the
 * items gathered earlier in the same test. Where a lock is tried wrong first, the test checks that
 * the scene, the screen or a child count is unchanged before making the right entry. pieceAt and
 * visibleLabels read the current scene, so the tests can check state that the taps alone don't
 * reveal.
 */
package com.torriren.escaperoomzombies;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

// levels 6 to 10 played through to their exit, with their locks tried wrong first
public class Levels6To10Test extends GameDriver {

	@Test
	public void level6() {
		Level_6 level = (Level_6) startLevel(6);
		// Mueble: Engranaje3
		tap(950, 350);
		tap(549, 414);
		back(1);
		// the letter ring: A G D F H B E B is wrong, A G D F H B E C gives the Iman
		tap(720, 380);
		// The lock scene is kept so that its children can still be counted after back() leaves it.
		Scene letras = level.actualScene;
		tap(550, 550);
		// Each row is x, y and a tap count for one label of the ring. A count is the letter's
		// offset from A, so 0 is A and 6 is G. The last row, 1, leaves B, the wrong letter the
		// comment names.
		int[][] ring = { { 559, 668, 0 }, { 671, 622, 6 }, { 716, 512, 3 }, { 671, 401, 5 }, { 559, 354, 7 },
				{ 449, 401, 1 }, { 402, 512, 4 }, { 448, 622, 1 } };
		for (int[] label : ring)
			tap(label[0] + 20, label[1] + 20, label[2]);
		back(1);
		// The count is taken with the lock still shut, because the right letter must add exactly
		// one child to this scene.
		int shut = letras.getChildren().size;
		tap(550, 550);
		// One more tap on the last label, at 448 + 20 and 622 + 20, turns its B into C and
		// completes the code.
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

	@Test
	public void level7() {
		Level_7 level = (Level_7) startLevel(7);
		// PalosDeGolf: PaloDeGolf
		tap(269, 412);
		tap(566, 536);
		back(1);
		// the extinguisher lock: dots -1 0 1 -1 0 1, the last move opens it by itself
		tap(1018, 356);
		tap(590, 550);
		// The lock is held so the test can tell whether the last move replaced the scene without
		// any extra tap.
		Scene lock = level.actualScene;
		tap(290, 585);
		tap(290, 524);
		tap(390, 585);
		tap(720, 585);
		tap(720, 524);
		// After five of the six moves the lock scene is still shown, so a partial sequence must
		// not open it.
		assertSame(lock, level.actualScene);
		tap(830, 585);
		// The sixth move alone switches the scene, so no confirming tap is needed.
		assertNotSame(lock, level.actualScene);
		tap(391, 256);
		back(1);
		// HabitacionChimenea: the cabinet nut
		tap(950, 110);
		tap(990, 310);
		tap(570, 350);
		tap(592, 357);
		back(1);
		// Chimenea: the Extintor puts out the fire, the PaloDeGolf reaches the Llave
		tap(556, 417);
		tap(slot(1), SLOT_Y);
		tap(480, 420);
		tap(569, 541);
		tap(slot(3), SLOT_Y);
		tap(567, 474);
		back(2);
		// Armario: the rings, then the box with the Llave: Tuerca
		tap(205, 444);
		tap(546, 515);
		tap(575, 498);
		// The seven ring taps must keep this order. The pairs are x and y.
		float[][] quarters = { { 706, 629 }, { 706, 367 }, { 487, 410 }, { 663, 410 }, { 518, 555 }, { 518, 441 },
				{ 632, 441 } };
		for (float[] quarter : quarters)
			tap(quarter[0], quarter[1]);
		back(1);
		tap(615, 555);
		tap(slot(2), SLOT_Y);
		tap(263, 266);
		tap(448, 411);
		back(2);
		tap(1060, 110);
		// Puerta: both nuts, C P T V is the code; C P C leaves the door shut
		tap(690, 520);
		tap(807, 489);
		tap(slot(2), SLOT_Y);
		tap(398, 266);
		tap(slot(4), SLOT_Y);
		tap(399, 266);
		// Counts 2, 4 and 2 give the wrong code C P C, which the door below must refuse.
		tap(485, 566, 2);
		tap(545, 566, 4);
		tap(605, 566, 2);
		back(2);
		tap(590, 510);
		// The screen is still this level, so the wrong code did not open the door.
		assertSame(level, game.getScreen());
		tap(690, 520);
		tap(807, 489);
		// Only the third and fourth wheels are moved from the wrong code. The first two keep their
		// earlier counts, which gives C P T V.
		tap(605, 566);
		tap(665, 566);
		back(2);
		tap(590, 510);
		assertNextLevel(8, Level_8.class);
	}

	// the piece under (x, y) of the current scene
	static Actor pieceAt(final float x, final float y) {
		// The one-element array carries the hit out of the anonymous Runnable, which can't assign
		// a local variable.
		final Actor[] hit = new Actor[1];
		run(new Runnable() {
			public void run() {
				// The hit test passes true, so only touchable actors count. Callers call methods
				// on the result, so the point must lie on one.
				hit[0] = stage().hit(x, y, true);
			}
		});
		return hit[0];
	}

	@Test
	public void level8() {
		Level_8 level = (Level_8) startLevel(8);
		// Velador: Luna Circulo Estrella Estrella is wrong, Luna Circulo Estrella Hexagono gives
		// the Desarmador
		tap(775, 510);
		// The scene is kept so that its child count can be compared after the last wheel is
		// turned.
		Scene velador = level.actualScene;
		tap(355, 515, 3);
		tap(655, 515, 1);
		tap(805, 515, 1);
		int shut = velador.getChildren().size;
		// One more tap on the fourth wheel turns Estrella into Hexagono, and the assert expects
		// exactly one new child.
		tap(805, 515);
		assertEquals(shut + 1, velador.getChildren().size);
		tap(372, 478);
		back(1);
		// Radio: Naranja Plomo Rojo Azul gives the red card
		tap(1020, 430);
		tap(369, 469, 1);
		tap(519, 469, 2);
		tap(669, 469, 3);
		tap(549, 454);
		back(1);
		tap(1060, 110);
		// Mueble: the Arma under the cushion
		tap(350, 350);
		tap(525, 513);
		tap(482, 493);
		back(1);
		// Piano: the grate's four screws, then the Arma on the hand: the orange card
		tap(930, 380);
		tap(420, 300);
		tap(580, 510);
		tap(slot(1), SLOT_Y);
		tap(377, 775);
		tap(870, 775);
		tap(377, 285);
		tap(870, 280);
		tap(slot(2), SLOT_Y);
		tap(600, 566);
		tap(515, 482);
		back(2);
		// Ropero: every piece of the puzzle upright gives the green card
		tap(270, 515);
		tap(380, 230);
		tap(400, 495);
		// Counts the taps made, so the test can tell whether any piece needed turning at all.
		int turns = 0;
		for (int i = 0; i < 5; i++)
			for (int j = 0; j < 5; j++) {
				// Row i and column j map to a 5 by 5 grid 20 pixels apart. Row 0 is at y 406, row
				// 4 at y 326, and columns run from x 200 to 280.
				float x = 200 + 20 * j, y = 346 + 20 * (3 - i);
				// Each piece is tapped until its rotation is a whole turn. This works whatever
				// angle the puzzle starts from.
				while (pieceAt(x, y).getRotation() % 360 != 0) {
					tap(x, y);
					turns++;
				}
			}
		// When every piece started upright, four taps on one piece still give the puzzle taps to
		// react to.
		if (turns == 0)
			tap(200, 346, 4);
		back(1);
		tap(512, 496);
		back(2);
		tap(950, 110);
		// the exit panel: the three cards and 3 2 5 6 4 1
		tap(635, 550);
		tap(slot(4), SLOT_Y);
		tap(360, 580);
		tap(slot(3), SLOT_Y);
		tap(545, 580);
		tap(slot(2), SLOT_Y);
		tap(730, 580);
		int[] digits = { 3, 2, 5, 6, 4, 1 };
		for (int k = 0; k < 6; k++)
			tap(215 + 130 * k, 370, digits[k]);
		back(1);
		// the bulb in the lamp lights the room; the box keeps one way in however often the lit
		// room is shown
		tap(280, 530);
		tap(450, 500);
		tap(437, 464);
		back(1);
		tap(350, 390);
		tap(slot(5), SLOT_Y);
		tap(450, 450);
		back(1);
		// The listener count is taken after the lit room is first shown. A second showing that
		// added a listener would make the later count one higher.
		int listeners = pieceAt(280, 530).getListeners().size;
		tap(350, 390);
		back(1);
		assertEquals(listeners, pieceAt(280, 530).getListeners().size);
		tap(483, 404);
		assertNextLevel(9, Level_9.class);
	}

	@Test
	public void level9() {
		startLevel(9);
		// Principal: Taladro, Vaso, Azul, Verde
		tap(1030, 420);
		tap(423, 375);
		back(1);
		tap(880, 510);
		tap(457, 406);
		back(1);
		tap(165, 560);
		tap(364, 345);
		back(1);
		tap(350, 260);
		tap(340, 340);
		back(1);
		// Secundaria: Broca joined with the Taladro drills the wall; the Vaso fills the
		// recipient: Key
		tap(1060, 110);
		tap(1050, 420);
		tap(711, 522);
		back(1);
		tap(slot(1), SLOT_Y);
		tap(slot(5), SLOT_Y);
		tap(150, 400);
		tap(slot(1), SLOT_Y);
		tap(538, 526);
		back(1);
		tap(60, 400);
		tap(slot(2), SLOT_Y);
		tap(550, 550);
		tap(412, 329);
		back(1);
		tap(950, 110);
		// the light off, the dark room, the light on again: the closed box shows again
		Scene principal = game.scrActualLvl.actualScene;
		int shown = visibleActors(principal);
		// Two passes switch the light off and then on again, so the count must match the one taken
		// before.
		for (int k = 0; k < 2; k++) {
			tap(770, 550);
			tap(700, 700);
			back(1);
		}
		assertEquals(shown, visibleActors(principal));
		// Principal: the box code A 5 2 4 gives the Usb; the Key starts the car, the Usb lights
		// the led, the light off, then the projection
		tap(170, 440);
		tap(400, 460);
		// Ten taps give the A of the code A 5 2 4.
		tap(350, 520, 10);
		tap(472, 520, 5);
		tap(596, 520, 2);
		tap(722, 520, 4);
		back(1);
		tap(194, 440);
		tap(283, 427);
		back(1);
		tap(485, 360);
		tap(slot(1), SLOT_Y);
		tap(700, 700);
		back(1);
		tap(467, 450);
		tap(slot(2), SLOT_Y);
		tap(650, 550);
		back(1);
		tap(770, 550);
		tap(700, 700);
		back(1);
		tap(455, 545);
		back(1);
		tap(1060, 110);
		// Secundaria: Amarillo, Rojo, Linterna, then the four bolts
		tap(940, 420);
		tap(371, 367);
		back(1);
		tap(150, 250);
		tap(134, 450);
		back(1);
		tap(110, 500);
		tap(418, 482);
		back(1);
		tap(300, 450);
		tap(359, 266);
		tap(740, 300);
		tap(slot(3), SLOT_Y);
		tap(350, 650);
		tap(slot(1), SLOT_Y);
		tap(750, 650);
		tap(slot(2), SLOT_Y);
		tap(350, 350);
		tap(slot(4), SLOT_Y);
		tap(750, 350);
		// the colour lock: orange red green blue, then the Linterna shows the Llave
		tap(426, 544, 3);
		tap(503, 544, 1);
		tap(606, 544, 1);
		tap(676, 544, 3);
		tap(slot(5), SLOT_Y);
		tap(323, 286);
		tap(529, 468);
		back(2);
		// Puerta: shut while the Llave is not selected
		tap(560, 450);
		tap(700, 700);
		tap(473, 267);
		// Without the Llave selected, the door taps leave level 9 on screen.
		assertTrue(game.getScreen() instanceof Level_9);
		tap(slot(1), SLOT_Y);
		tap(700, 700);
		tap(473, 267);
		assertNextLevel(10, Level_10.class);
	}

	static int visibleLabels(Scene scene) {
		int labels = 0;
		// Only direct children of the scene are counted. Labels inside a nested group are not
		// seen.
		for (Actor actor : scene.getChildren())
			if (actor instanceof Label && actor.isVisible())
				labels++;
		return labels;
	}

	@Test
	public void level10() {
		Level_10 level = (Level_10) startLevel(10);
		// Despensa: Pistola
		tap(240, 530);
		tap(735, 515);
		tap(509, 390);
		back(1);
		// Trasera: Carga, Cuchillo, the colour code 7 1 4 8 3 9
		tap(1060, 110);
		tap(740, 430);
		tap(478, 481);
		back(1);
		tap(220, 300);
		tap(735, 515);
		tap(563, 540);
		back(1);
		tap(590, 570);
		// Each row is x, y and a tap count for one colour label, in the code order 7 1 4 8 3 9.
		int[][] colores = { { 235, 578, 7 }, { 524, 578, 1 }, { 816, 578, 4 }, { 235, 333, 8 }, { 524, 333, 3 },
				{ 816, 333, 9 } };
		for (int[] label : colores)
			tap(label[0] + 20, label[1] + 20, label[2]);
		back(1);
		// Barril: a drag to the right opens it with the Cuchillo selected only
		tap(930, 410);
		tap(630, 500);
		// The barrel scene is kept so its labels can be counted after each drag.
		Scene barril = level.actualScene;
		drag(15, 450, 500, 720, 500);
		// With no Cuchillo selected, the drag shows no labels, so the barrel stays shut.
		assertEquals(0, visibleLabels(barril));
		tap(slot(4), SLOT_Y);
		drag(15, 450, 500, 720, 500);
		// The same drag with slot 4 selected opens it, and five labels become visible.
		assertEquals(5, visibleLabels(barril));
		back(2);
		tap(950, 110);
		// the loaded Pistola breaks the wall in Cajas: Palanca
		tap(slot(5), SLOT_Y);
		tap(slot(1), SLOT_Y);
		tap(1000, 350);
		tap(900, 450, 7);
		tap(742, 573);
		back(1);
		// Electricidad: 5 7 4 8 0 leaves the fuse box shut, 5 7 4 8 1 opens it
		tap(110, 450);
		// The scene is held to check whether a later tap leaves it or stays on it.
		Scene electricidad = level.actualScene;
		tap(535, 515);
		// Only four digits are set, so the fifth keeps its starting value, 0.
		int[][] clave = { { 205, 500, 5 }, { 368, 500, 7 }, { 526, 500, 4 }, { 688, 500, 8 } };
		for (int[] label : clave)
			tap(label[0] + 20, label[1] + 20, label[2]);
		back(1);
		tap(535, 515);
		// With the fifth digit still 0 the box is shut, so the tap opens the code scene again.
		assertNotSame(electricidad, level.actualScene);
		// This one tap moves the fifth digit from 0 to 1.
		tap(867, 520);
		back(1);
		tap(535, 515);
		// Once the code is 5 7 4 8 1, the same tap no longer leaves this scene.
		assertSame(electricidad, level.actualScene);
		tap(535, 515);
		// Parte1: the Palanca, then all three levers up
		tap(592, 660);
		tap(slot(2), SLOT_Y);
		tap(520, 505);
		tap(323, 505);
		tap(520, 505);
		tap(715, 505);
		back(1);
		// Parte2: numbers 1, 4 and 6 up
		tap(592, 520);
		tap(215, 505);
		tap(650, 505);
		tap(940, 505);
		back(1);
		// Parte3: both rings along their tracks
		tap(592, 350);
		// Each drag walks the listed points in order. The first ring's track is straight, while
		// the second follows a curve of twenty points.
		drag(8, 150, 640, 158, 640, 1030, 640);
		drag(8, 140, 360, 141, 360, 205, 313, 325, 293, 395, 300, 475, 335, 610, 440, 655, 451, 690, 440, 700, 400,
				687, 310, 713, 285, 770, 287, 801, 302, 825, 357, 868, 392, 908, 403, 951, 400, 1021, 370, 1030, 366);
		back(1);
		// the Llaves open the door; finishing level 10 returns to the main menu
		tap(590, 430);
		tap(610, 445);
		back(2);
		tap(600, 460);
		tap(slot(3), SLOT_Y);
		tap(585, 525);
		back(1);
		tap(524, 369);
		assertSame(game.scrMainMenu, game.getScreen());
		// After the last level, the index and the saved level both stay at 10 rather than moving
		// past it.
		assertEquals(10, game.levelIndex);
		assertEquals(10, game.getLastLevel());
	}
}
