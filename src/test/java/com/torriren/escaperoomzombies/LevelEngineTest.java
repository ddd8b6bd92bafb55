/*
 * Drives levels 1 and 3 through the level engine, then checks its rules on scenes built inside the
 * test. It checks which buttons show, which scene is current and on stage, how often declaration
 * and getEvents run, that a pick-up is never doubled, and that an item keeps its captured flag.
 */
package com.torriren.escaperoomzombies;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

// the level engine: hotspots, back, arrows, pick-ups and the inventory, then the rules they rest on
public class LevelEngineTest extends GameDriver {

	static Scene current() {
		return game.scrActualLvl.actualScene;
	}

	@Test
	public void hotspotBackArrowPickUpAndSlot() {
		LevelScreen level = startLevel(1);
		Scene principal = current();
		assertFalse(level.btnBackScreen.isVisible());
		assertFalse(level.btnGoParallelRigth.isVisible());
		// the addParent hotspot of scnLetrero at (850, 580)
		tap(880, 610);
		Scene letrero = current();
		assertNotSame(principal, letrero);
		// The parent leaves the stage when the child opens.
		assertNull(principal.getStage());
		assertTrue(level.btnBackScreen.isVisible());
		// back returns to the parent and hides itself there
		back(1);
		assertSame(principal, current());
		assertNull(letrero.getStage());
		// Returning to the first scene hides the button again, because principal has no parent.
		assertFalse(level.btnBackScreen.isVisible());

		// ladder down, then into Escalera, where Gata2 waits at (458, 224)
		tap(880, 610);
		tap(548, 630, 2);
		tap(498, 264);
		tap(slot(2), SLOT_Y);
		boolean found = false;
		for (Actor actor : level.getActors())
			if (actor instanceof Item && ((Item) actor).isCaptured()) {
				found = true;
				// Item.inSlot puts slot 2 at slotX[1] + 10 = 420, and slot(2) - 40 = 460 - 40 =
				// 420.
				assertEquals(slot(2) - 40, actor.getX(), 0.5f);
				// The slot tap clicked the item, so the button toggled to checked.
				assertTrue(((Item) actor).isChecked());
			}
		assertTrue(found);

		// an arrow switches rooms (Level_3: front and back of the car)
		level = startLevel(3);
		Scene front = current();
		assertTrue(level.btnGoParallelRigth.isVisible());
		tap(1060, 110);
		assertSame(front.parallelRigth, current());
		assertTrue(level.btnGoParallelLeft.isVisible());
		tap(950, 110);
		assertSame(front, current());
	}

	static int declarations, showings;

	@Test
	public void sceneRules() {
		final LevelScreen level = startLevel(1);
		final Scene[] scenes = new Scene[2];
		run(new Runnable() {
			public void run() {
				scenes[0] = new Scene("Basura", level) {
					public void declaration() {
						declarations++;
					}

					public void getEvents() {
						showings++;
					}
				};
				// a getEvents that removes its own scene and shows another: the nested call stands
				scenes[1] = new Scene("Letrero", level) {
					public void getEvents() {
						remove();
						// Traced: addScene(redirect) runs this getEvents, which removes redirect
						// and shows target, declaring it once. addScene(target) then shows target
						// again without declaring it. Target ends current and on stage, redirect
						// is off both, with one declaration and two showings.
						level.addScene(scenes[0]);
					}
				};
			}
		});
		final Scene target = scenes[0], redirect = scenes[1];
		run(new Runnable() {
			public void run() {
				level.addScene(redirect);
				level.addScene(target);
			}
		});
		assertSame(target, level.actualScene);
		assertNull(redirect.getStage());
		assertNotNull(target.getStage());
		assertTrue(target.itsOnScreen);
		assertFalse(redirect.itsOnScreen);
		assertEquals(1, declarations);
		assertEquals(2, showings);

		// a pick-up offered again is moved, never doubled
		run(new Runnable() {
			public void run() {
				Item item = new Item("Pata", true, level, false, true);
				int children = target.getChildren().size;
				target.addCatchable(item.getCatchable(), 10, 20);
				target.addCatchable(item.getCatchable(), 30, 40);
				// Both calls together add one child: the second addActor moves the catchable to
				// (30, 40) instead of adding it again.
				assertEquals(children + 1, target.getChildren().size);
				assertEquals(30, item.getCatchable().getX(), 0);
			}
		});
	}

	@Test
	public void itemStaysCapturedAfterUseAndPickUpGoesAboveScenes() {
		final LevelScreen level = startLevel(1);
		final Item[] item = new Item[1];
		run(new Runnable() {
			public void run() {
				item[0] = new Item("Alicate", true, level, false, true);
				item[0].inSlot(5);
				level.actualScene.addCatchable(item[0].getCatchable(), 600, 600);
			}
		});
		assertFalse(item[0].isCaptured());
		// Lands inside the pick-up at (600, 600). The click adds the item to the stage and takes
		// the pick-up off the scene.
		tap(640, 640);
		assertTrue(item[0].isCaptured());
		assertNull(item[0].getCatchable().getStage());
		// a new scene goes beneath the inventory
		tap(880, 610);
		tap(slot(5), SLOT_Y);
		assertTrue(item[0].isChecked());
		run(new Runnable() {
			public void run() {
				item[0].remove();
			}
		});
		// Removing the item from the stage leaves captured set.
		assertTrue(item[0].isCaptured());
	}
}
