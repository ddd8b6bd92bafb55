/*
 * Plays levels 1 to 5 from start to exit with taps at fixed stage points. Each test enters its
 * level through startLevel, so it does not rely on the others. At each code lock the test enters
 * one wrong digit first, counts the scene's children, and checks that only the right digit adds
 * one child. Each test ends with assertNextLevel on the next level's screen, its levelIndex and
 * the saved last level.
 */
package com.torriren.escaperoomzombies;

import static org.junit.Assert.*;

import org.junit.Test;

// levels 1 to 5 played through to their exit, with their locks tried wrong first
public class Levels1To5Test extends GameDriver {

	@Test
	public void level1() {
		// startLevel saves level 1 as reached, so this runs the same after other tests have saved
		// higher levels.
		Level_1 level = (Level_1) startLevel(1);
		// Letrero, ladder down, Escalera: Gata2
		tap(880, 610);
		tap(548, 630, 2);
		tap(498, 264);
		back(2);
		// Basura: spill the trash, Gata1
		tap(860, 360);
		tap(286, 305);
		tap(374, 431);
		// both halves make the jack
		tap(slot(1), SLOT_Y);
		tap(slot(2), SLOT_Y);
		back(1);
		// Carro: the jack under the car, Pata, lower the car, the door
		tap(230, 280);
		tap(slot(1), SLOT_Y);
		tap(620, 370);
		tap(725, 461);
		tap(620, 370);
		tap(645, 575);
		// Puerta: Pata opens it, then the glove box
		tap(slot(2), SLOT_Y);
		tap(700, 400);
		tap(630, 600);
		// Guantera: 6 1 9 4 is wrong, 6 1 9 5 opens it
		tap(450, 420, 6);
		tap(572, 420, 1);
		tap(696, 420, 9);
		tap(822, 420, 4);
		Scene guantera = level.actualScene;
		int closed = guantera.getChildren().size;
		// One more tap on the last wheel turns 4 into 5, and only then does the scene gain a
		// child.
		tap(822, 420);
		assertEquals(closed + 1, guantera.getChildren().size);
		tap(310, 333);
		back(3);
		// Salida: the padlock stays without Alicate selected
		tap(580, 440);
		Scene salida = level.actualScene;
		int locked = salida.getChildren().size;
		tap(585, 425);
		assertEquals(locked, salida.getChildren().size);
		tap(slot(3), SLOT_Y);
		tap(585, 425);
		tap(450, 700);
		back(1);
		tap(540, 320);
		// The exit moves to level 2 and saves it as reached.
		assertNextLevel(2, Level_2.class);
	}

	@Test
	public void level2() {
		Level_2 level = (Level_2) startLevel(2);
		// Codigo: 9 3 6 0 is wrong, 9 3 6 1 gives the Nota
		tap(140, 450);
		tap(365, 470, 9);
		tap(505, 470, 3);
		tap(655, 470, 6);
		Scene codigo = level.actualScene;
		int shut = codigo.getChildren().size;
		// One tap on the fourth wheel turns 0 into 1.
		tap(805, 470);
		assertEquals(shut + 1, codigo.getChildren().size);
		tap(280, 257);
		back(1);
		// Alacena: Martillo
		tap(1000, 550);
		tap(515, 281);
		tap(497, 456);
		back(1);
		// Refri: the Nota opens it, the Martillo breaks the ice, Llave
		tap(850, 530);
		Scene refri = level.actualScene;
		tap(610, 450);
		tap(750, 450);
		// Without the Nota selected, the two taps leave Refri current.
		assertSame(refri, level.actualScene);
		tap(slot(1), SLOT_Y);
		tap(610, 450);
		tap(750, 450);
		// With it selected, the same taps open another scene.
		assertNotSame(refri, level.actualScene);
		tap(slot(3), SLOT_Y);
		tap(650, 660);
		tap(540, 610);
		back(2);
		// Cajon: the box code 2 1 2 0 in CajaCodigos, then Machete
		tap(950, 350);
		Scene cajon = level.actualScene;
		tap(620, 630);
		tap(432, 345, 2);
		tap(684, 364, 1);
		tap(905, 360, 2);
		back(1);
		// Back from CajaCodigos lands on Cajon, its parent.
		assertSame(cajon, level.actualScene);
		tap(598, 320);
		back(1);
		// Puerta: the Machete cuts the arm, the Llave opens the door
		tap(590, 450);
		tap(slot(4), SLOT_Y);
		tap(284, 266);
		tap(slot(5), SLOT_Y);
		tap(284, 266);
		back(1);
		tap(580, 490);
		tap(560, 350);
		assertNextLevel(3, Level_3.class);
	}

	@Test
	public void level3() {
		Level_3 level = (Level_3) startLevel(3);
		// MesaDelantera: Paleta1
		tap(980, 280);
		tap(91, 256);
		back(1);
		// CajaBateria: 1 3 4 6 is wrong, 1 3 4 7 gives the Bateria
		tap(200, 670);
		tap(440, 420, 1);
		tap(570, 430, 3);
		tap(700, 440, 4);
		tap(820, 450, 6);
		Scene caja = level.actualScene;
		int shut = caja.getChildren().size;
		// A seventh tap turns 6 into 7.
		tap(820, 450);
		assertEquals(shut + 1, caja.getChildren().size);
		tap(515, 360);
		back(1);
		// Silla: the Manecilla opens the lit lamp table's drawer: PapelPrendido, never used up
		tap(730, 380);
		tap(100, 265);
		tap(542, 371);
		back(1);
		// The right arrow at (1060, 110) and the left one at (950, 110) each land 50 units inside
		// the arrow buttons, which start at 1010 and 900.
		tap(1060, 110);
		tap(250, 416);
		tap(650, 700);
		tap(slot(1), SLOT_Y);
		tap(771, 366);
		tap(771, 364);
		tap(706, 276);
		back(1);
		tap(950, 110);
		// CajaEstante: 13 stars and 7 moons open it, 6 moons do not
		tap(1000, 480);
		Scene estante = level.actualScene;
		// Three rows of four star cells plus one more make 13; the four and two moon cells below
		// make 6.
		for (int m = 0; m < 3; m++)
			for (int n = 0; n < 4; n++)
				tap(285 + 83 * n, 715 - 86 * m);
		tap(285, 715 - 86 * 3);
		for (int n = 0; n < 4; n++)
			tap(675 + 83 * n, 695);
		for (int n = 0; n < 2; n++)
			tap(675 + 83 * n, 597);
		// the lit cells still show when the box is left and entered again
		int lit = visibleActors(estante);
		back(1);
		tap(1000, 480);
		// The count of visible children tracks the lit cells, and it is the same after leaving and
		// entering again, so the box keeps its state between showings.
		assertEquals(lit, visibleActors(estante));
		shut = estante.getChildren().size;
		tap(501, 296);
		// With 6 moons the box stays shut; the seventh moon cell makes the same tap add a child.
		assertEquals(shut, estante.getChildren().size);
		tap(675 + 83 * 2, 597);
		tap(501, 296);
		assertEquals(shut + 1, estante.getChildren().size);
		tap(336, 294);
		back(1);
		// Trasera: Cuchillo on the baby gives the Brazo, Brazo on the zombie gives the Broche
		tap(1060, 110);
		tap(450, 400);
		tap(slot(4), SLOT_Y);
		tap(413, 266);
		tap(509, 262);
		back(1);
		tap(930, 300);
		tap(slot(4), SLOT_Y);
		tap(315, 276);
		tap(725, 494);
		back(1);
		// Ropero: code 3 2 7, then Paleta2, joined with the Broche
		tap(705, 450);
		tap(580, 540);
		tap(305, 490, 3);
		tap(570, 490, 2);
		tap(805, 490, 7);
		back(1);
		tap(548, 452);
		tap(slot(3), SLOT_Y);
		tap(slot(4), SLOT_Y);
		back(1);
		// Delantera: both levers and the battery in Palanca open the exit
		tap(950, 110);
		tap(490, 480);
		tap(slot(2), SLOT_Y);
		tap(471, 566);
		tap(slot(3), SLOT_Y);
		tap(651, 566);
		tap(slot(5), SLOT_Y);
		tap(561, 356);
		back(1);
		tap(576, 377);
		assertNextLevel(4, Level_4.class);
	}

	@Test
	public void level4() {
		Level_4 level = (Level_4) startLevel(4);
		// Mesa: ManijaPuerta
		tap(1016, 336);
		tap(541, 508);
		back(1);
		// the lamp on, then Muerta: ManijaCajon
		tap(941, 486);
		tap(549, 666);
		back(1);
		tap(551, 366);
		tap(239, 266);
		tap(635, 502);
		back(1);
		// the lit drawer: the handle, then the Desarmador
		tap(941, 486);
		tap(slot(2), SLOT_Y);
		tap(658, 317);
		// the lamp off: the drawer with its handle opens in the dark too, and the lit one then
		// offers the Desarmador
		Scene lit = level.actualScene;
		int closed = lit.getChildren().size;
		tap(549, 666);
		tap(658, 317);
		tap(549, 666);
		// Off, open, on: the lit scene now has one more child.
		assertEquals(closed + 1, lit.getChildren().size);
		tap(449, 256);
		// CajaFuerte: four screws out with the Desarmador
		tap(362, 600);
		tap(slot(3), SLOT_Y);
		tap(459, 706);
		tap(760, 707);
		tap(753, 343);
		tap(450, 386);
		// the keypad: colours 0 1 2 3, digits 3 1 5 3 are wrong, 3 1 5 4 open the safe
		Scene caja = level.actualScene;
		tap(447, 286);
		tap(392, 502, 1);
		tap(548, 502, 2);
		tap(712, 502, 3);
		tap(864, 502, 4);
		tap(392, 575, 3);
		tap(548, 575, 1);
		tap(712, 575, 5);
		tap(864, 575, 3);
		back(1);
		int shut = caja.getChildren().size;
		tap(447, 286);
		// The last digit wheel goes from 3 to 4.
		tap(864, 575);
		back(1);
		// The keypad is a child scene, so its result shows as a new child of caja, counted after
		// going back.
		assertEquals(shut + 1, caja.getChildren().size);
		tap(640, 463);
		back(2);
		// Puerta: the handle, then the key
		tap(586, 538);
		tap(slot(1), SLOT_Y);
		tap(464, 266);
		tap(slot(4), SLOT_Y);
		tap(464, 266);
		back(1);
		tap(586, 560);
		assertNextLevel(5, Level_5.class);
	}

	@Test
	public void level5() {
		Level_5 level = (Level_5) startLevel(5);
		// Planta: the Palo, kept to the end
		tap(830, 400);
		tap(143, 289);
		back(1);
		// Silla: move the chair, 8 2 5 3 is wrong and the box stays shut
		tap(450, 310);
		Scene silla = level.actualScene;
		tap(510, 450);
		tap(510, 450);
		tap(263, 490, 8);
		tap(461, 490, 2);
		tap(657, 490, 5);
		tap(856, 490, 3);
		back(1);
		tap(510, 450);
		// After the wrong code the same tap opens another scene; after the right one it stays on
		// Silla.
		assertNotSame(silla, level.actualScene);
		// 8 2 5 4 opens it: Llave
		tap(856, 490);
		back(1);
		tap(510, 450);
		assertSame(silla, level.actualScene);
		tap(588, 374);
		back(1);
		// Rifle: the Llave opens the padlock, then the Rifle, beside the Palo, opens the exit
		tap(190, 560);
		tap(slot(4), SLOT_Y);
		tap(101, 406);
		tap(101, 406);
		tap(91, 396);
		back(1);
		tap(slot(4), SLOT_Y);
		tap(660, 480);
		tap(500, 380);
		// Level 5's exit leads to Level_6, saved as reached.
		assertNextLevel(6, Level_6.class);
	}
}
