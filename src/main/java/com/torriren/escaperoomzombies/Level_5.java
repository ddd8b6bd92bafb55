/*
 * Builds a bar-themed escape room out of linked scenes whose clickable hotspots move the player
 * between views, apply held items and enter combinations, all through the level's shared flags and
 * state numbers. The constructor creates the fonts, the scenes and the items, then wires each
 * close-up view to its parent and joins the two main rooms side by side. Each scene's declaration
 * creates its layers and listeners once, and its getEvents rebuilds which layers are visible from
 * the shared state each time it runs. The puzzles form a chain, from billiards and cash register
 * to arcade, jukebox, dartboard, chair box, rifle and exit door, ending in the call that moves the
 * game to its next level.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

/**
 * The puzzle state lives in this outer class so that listeners in one scene can change what
 * another scene shows the next time its getEvents runs.
 */
public class Level_5 extends LevelScreen {

	/**
	 * One cell of the register's keypad: an invisible button paired with the digit it types.
	 */
	public class ButtonCode{
		ImageButton imageButton;
		int codigo;
		/**
		 * Stores index plus one, so indices 0 to 8 type digits 1 to 9, and the listener appends
		 * that digit to the shared cadenaCajaReg.
		 */
		public void darListener(int codigoX){
			codigo = codigoX + 1;
			imageButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The typed string is never trimmed, so the code is matched anywhere inside
					// it: pressing 1, 2, 9, 4, 8 builds "12948", which contains "2948" and opens
					// the register.
					cadenaCajaReg += codigo;
					if(cadenaCajaReg.contains("2948")){
						// Once set, the flag makes the register hotspot hand out the tokens
						// instead of reopening this keypad.
						combinacionCajaReg = true;
						scnCajaRegCombinacion.remove();
						addScene(scnCajaReg);
						btnBackScreen.setVisible(true);
						scnCajaReg.setItsOnScreen(true);
					}
				}
			});
		}
	}
	
	/**
	 * Billiard table progress: 0 untouched, 1 triangle placed, 2 triangle lifted, 3 cue used; both
	 * the table close-up and the back room show the layer for this value.
	 */
	private int estadoBillar = 0;
	/**
	 * Rifle progress starts at 2, locked; the key moves it to 1, unlocked, and taking the rifle
	 * moves it to 0.
	 */
	private int estadoRifle = 2;
	/**
	 * Each flag records one solved step and is read by the getEvents of another scene, so these
	 * values decide what the player sees when returning to a view.
	 */
	private boolean combinacionDespensa = false;
	private boolean combinacionCajaReg = false;
	private boolean prendidoVideoJuego = false;
	private boolean combinacionRockola = false;
	private boolean dardosDiana = false;
	private boolean movidaSilla = false;
	private boolean combinacionSilla = false;
	private boolean reveladaDespensa = false;
	private boolean exit = false;
	
	private Skin levelSkin = new Skin();
	private LabelStyle codeStyleText_desp, codeStyleText_silla, codeStyleText_rock;
	/**
	 * Digits typed on the register keypad; it is reset to empty each time the keypad is opened, so
	 * presses from an earlier visit do not count.
	 */
	private String cadenaCajaReg;
	
	private Scene 	scnBarra, scnBillar, scnCajaReg, scnCajaRegCombinacion,
					scnDespensa, scnDespensaCombinacion, scnDiana,
					scnPlanta, scnPrincipal, scnRifle,
					scnRockola, scnRockolaCombinacion, scnSilla,
					scnSillaCombinacion, scnTrasera, scnVideoJuego,
					scnVideoJuegoPantalla;

	private Item itemPalo, itemTriangulo, itemFichas, itemDardos, itemLlave, itemRifle;

	public Level_5(MyGame game, float w, float h) {
		super(game, w, h);
		
		// One bitmap font is shared by three label styles that differ only in colour, one per
		// combination screen.
		levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"),
			Gdx.files.internal("fnt/codefont.png"), false));
		codeStyleText_desp = new LabelStyle();
		codeStyleText_desp.font = levelSkin.getFont("codefont");
		codeStyleText_desp.fontColor = Color.WHITE;
		codeStyleText_silla = new LabelStyle();
		codeStyleText_silla.font = levelSkin.getFont("codefont");
		codeStyleText_silla.fontColor = Color.GRAY;
		codeStyleText_rock = new LabelStyle();
		codeStyleText_rock.font = levelSkin.getFont("codefont");
		codeStyleText_rock.fontColor = Color.BLACK;
				
		// The label styles are built before the scenes so the combination screens can use them for
		// their digit labels.
		loadScenes();
		loadItems();
		
		// Close-ups are attached to the room they belong to, with a position and a flag whose
		// meaning is decided by Scene.
		scnRifle.addParent(scnPrincipal, 140, 510, false);
		scnBarra.addParent(scnPrincipal, 200, 270, false);
		scnPlanta.addParent(scnPrincipal, 780, 350, false);
		
		scnCajaReg.addParent(scnPrincipal, 295, 445, false);
		scnSilla.addParent(scnPrincipal, 400, 260, false);
		scnDespensa.addParent(scnPrincipal, 900, 520, false);
		
		scnBillar.addParent(scnTrasera, 570, 250, false);
		scnVideoJuego.addParent(scnTrasera, 250, 380, false);
		scnRockola.addParent(scnTrasera, 750, 380, false);
		scnDiana.addParent(scnTrasera, 100, 480, false);
		
		// The combination screens hang off their close-ups, so they sit one step deeper than the
		// object views.
		scnDespensaCombinacion.addParent(scnDespensa, 1500, 1500, false);
		scnCajaRegCombinacion.addParent(scnCajaReg, 1500, 1500, false);
		scnVideoJuegoPantalla.addParent(scnVideoJuego, 1500, 1500, false);
		scnRockolaCombinacion.addParent(scnRockola, 1500, 1500, false);
		scnSillaCombinacion.addParent(scnSilla, 1500, 1500, false);
		
		// The links are set in both directions so the player can move from the main room to the
		// back room and back again.
		scnPrincipal.addParallelRigth(scnTrasera);
		scnTrasera.addParallelLeft(scnPrincipal);
		
		// The main room is the first scene shown.
		addScene(scnPrincipal);
	}

	@Override
	public void loadScenes() {
		scnBarra = new Scene("Barra",this){

			@Override
			public void declaration() {
				
			}

			@Override
			public void getEvents() {
				// The triangle is offered only until it is taken, so it is not re-added on a later
				// visit.
				if(!itemTriangulo.isCaptured())
					this.addCatchable(itemTriangulo.getCatchable(), 378, 228);
			}
		};
		scnBillar = new Scene("Billar",this){
			GameSurface billarInicial, billarConTriangulo, billarSinTriangulo, billarFinal;
			@Override
			public void declaration() {
				// The four table images share one position and are added in progress order, so
				// each later stage is drawn over the earlier ones.
				billarInicial = new GameSurface(getLevelSurface("BillarInicial", false), 200, 244);
				billarInicial.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The rack can only be placed while the triangle item is the selected one;
						// placing it uses up the item.
						if(itemTriangulo.isChecked()){
							itemTriangulo.remove();
							billarConTriangulo.setVisible(true);
							estadoBillar = 1;
						}
					}
				});
				
				billarConTriangulo = new GameSurface(getLevelSurface("BillarConTriangulo", false), 200, 244);
				billarConTriangulo.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						billarSinTriangulo.setVisible(true);
						estadoBillar = 2;
					}
				});
				
				billarSinTriangulo = new GameSurface(getLevelSurface("BillarSinTriangulo", false), 200, 244);
				billarSinTriangulo.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The cue stick finishes the table and is used up.
						if(itemPalo.isChecked()){
							itemPalo.remove();
							billarFinal.setVisible(true);
							estadoBillar = 3;
						}
					}
				});
				
				billarFinal = new GameSurface(getLevelSurface("BillarFinal", false), 200, 244);
				
				this.addActor(billarInicial);
				this.addActor(billarConTriangulo);
				this.addActor(billarSinTriangulo);
				this.addActor(billarFinal);
				
			}

			@Override
			public void getEvents() {
				// Every layer is hidden first and then only the one for estadoBillar is shown; a
				// value outside 0 to 3 would leave the table blank.
				billarInicial.setVisible(false);
				billarConTriangulo.setVisible(false);
				billarSinTriangulo.setVisible(false);
				billarFinal.setVisible(false);
				
				switch(estadoBillar){
					case 0:
						billarInicial.setVisible(true);
						break;
					case 1:
						billarConTriangulo.setVisible(true);
						break;
					case 2:
						billarSinTriangulo.setVisible(true);
						break;
					case 3:
						billarFinal.setVisible(true);
						break;
				}
			}
		};
		scnCajaReg = new Scene("CajaReg",this){
			GameSurface cajaRegAbierta;
			ImageButton cajaRegComb;
			@Override
			public void declaration() {
				// The open drawer layer is hidden by getEvents on every visit and only shown again
				// when the hotspot is clicked after the code is solved.
				cajaRegAbierta = new GameSurface(getLevelSurface("CajaRegAbierta", false), 50, 216);
				cajaRegComb = new ImageButton(styTouchButton);
				cajaRegComb.setColor(0, 0, 0, 0);
				cajaRegComb.setPosition(420, 300);
				cajaRegComb.setSize(420, 400);
				cajaRegComb.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// After the code is solved each click reopens the drawer, and the tokens
						// are added only while they have not been picked up.
						if(combinacionCajaReg){
							if(!itemFichas.isCaptured()){
								cajaRegAbierta.setVisible(true);
								MyActor catchable1 = itemFichas.getCatchable();
								addCatchable(catchable1,411,435);
							}
						}else{
							// With the code still unsolved, the click clears the typed digits and
							// swaps this view for the keypad, showing the back button.
							cadenaCajaReg = "";
							scnCajaReg.remove();
							addScene(scnCajaRegCombinacion);
							btnBackScreen.setVisible(true);
							scnCajaRegCombinacion.setItsOnScreen(true);
						}
					}
				});
				this.addActor(cajaRegAbierta);
				this.addActor(cajaRegComb);
				
			}

			@Override
			public void getEvents() {
				cajaRegAbierta.setVisible(false);
			}
		};
		scnCajaRegCombinacion = new Scene("CajaRegCombinacion",this){
			ArrayList<ButtonCode> lista;
			int ni;
			@Override
			public void declaration() {
				lista = new ArrayList<ButtonCode>();
				// Lays out a 3 by 3 grid of 110-pixel cells 137 pixels apart, filling rows first:
				// for example ni = 4 gives column 1 and row 1, so the cell sits at (554, 469) and
				// types 5.
				for(ni=0;ni<9;ni++){
					ButtonCode codebut = new ButtonCode();
					codebut.imageButton = new ImageButton(styTouchButton);
					codebut.imageButton.setColor(0, 0, 0, 0);
					codebut.imageButton.setPosition(417+137*(ni%3), 332+137*(ni/3));
					codebut.imageButton.setSize(110, 110);
					codebut.darListener(ni);
					this.addActor(codebut.imageButton);
				}
			}

			@Override
			public void getEvents() {
				
			}
		};
		scnDespensa = new Scene("Despensa",this){
			GameSurface despensaAbierta;
			ImageButton despensaComb;
			@Override
			public void declaration() {
				// Same pattern as the register: one invisible hotspot over the door, and an
				// open-door layer shown once the pantry code is right.
				despensaAbierta = new GameSurface(getLevelSurface("DespensaAbierta", false), 51, 216);
				despensaComb = new ImageButton(styTouchButton);
				despensaComb.setColor(0, 0, 0, 0);
				despensaComb.setPosition(420, 300);
				despensaComb.setSize(420, 400);
				despensaComb.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The right code opens the pantry and hides the hotspot, so further clicks
						// reach whatever is behind it.
						if(combinacionDespensa){
							reveladaDespensa = true;
							// reveladaDespensa keeps the door open on later visits, because
							// getEvents reads it.
							despensaComb.setVisible(false);
							despensaAbierta.setVisible(true);
						}else{
							// A wrong or unset code sends the player to the four-digit dial screen
							// instead.
							scnDespensa.remove();
							addScene(scnDespensaCombinacion);
							btnBackScreen.setVisible(true);
							scnDespensaCombinacion.setItsOnScreen(true);
						}
					}
				});
				
				this.addActor(despensaAbierta);
				this.addActor(despensaComb);
				
			}

			@Override
			public void getEvents() {
				if(reveladaDespensa){
					despensaAbierta.setVisible(true);
				}else{
					despensaAbierta.setVisible(false);
				}
			}
		};
		scnDespensaCombinacion = new Scene("DespensaCombinacion",this){
			int[] codes;
			Label[] enterCode;
			@Override
			public void declaration() {
				enterCode = new Label[4];
				codes = new int[4];
				// All four dials start at 7.
				for (int i = 0; i < codes.length;i++){
					codes[i] = 7;
				}
				for (int i = 0; i < enterCode.length; i++){
					enterCode[i] = new Label(" "+codes[i]+" ",codeStyleText_desp);
					final int k = i;
					enterCode[i].addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y){
							// Each click steps one dial 0 to 9 and wraps, so from the start value
							// 7 a dial reaches 3 after six clicks: 8, 9, 0, 1, 2, 3.
							if (codes[k] < 9){
								codes[k] += 1;
							}else{
								codes[k] = 0;
							}
							enterCode[k].setText(" "+codes[k]+" ");
							// The check runs after every click and clears the flag as well as
							// setting it, so turning a dial away from 3849 locks the pantry again.
							if(codes[0] == 3 && codes[1] == 8 && codes[2] == 4 && codes[3] == 9){
								combinacionDespensa = true;
							}else{
								combinacionDespensa = false;
							}
						}
					});
					this.addActor(enterCode[i]);
				}
				enterCode[0].setPosition(344,450);
				enterCode[1].setPosition(469,450);
				enterCode[2].setPosition(590,450);
				enterCode[3].setPosition(715,450);
			}

			@Override
			public void getEvents() {
				
			}
		};
		scnDiana = new Scene("Diana",this){
			GameSurface dianaDardos;
			ImageButton diana;
			@Override
			public void declaration() {
				dianaDardos = new GameSurface(getLevelSurface("DianaDardos", false), 446, 233);
				diana = new ImageButton(styTouchButton);
				diana.setColor(0, 0, 0, 0);
				diana.setPosition(420, 300);
				diana.setSize(420, 400);
				diana.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Throwing needs the darts to be selected; it uses them up and removes the
						// hotspot so the board stays in its hit state.
						if(itemDardos.isChecked()){
							dardosDiana = true;
							dianaDardos.setVisible(true);
							diana.setVisible(false);
							itemDardos.remove();
						}
					}
				});
				
				this.addActor(dianaDardos);
				this.addActor(diana);
				
			}

			@Override
			public void getEvents() {
				// dardosDiana also decides whether the coloured clue appears on the chair's
				// combination screen.
				if(dardosDiana){
					dianaDardos.setVisible(true);
				}else{
					dianaDardos.setVisible(false);
				}
				
			}
		};
		scnPlanta = new Scene("Planta",this){

			@Override
			public void declaration() {
				
			}

			@Override
			public void getEvents() {
				// Offers the cue stick at its place in the plant close-up until it has been taken.
				if(!itemPalo.isCaptured())
					this.addCatchable(itemPalo.getCatchable(), 103, 249);
			}
		};
		scnPrincipal = new Scene("Principal",this){
			GameSurface rifleSinCandado, rifleConCandado, triangulo, palo, puertaAbierta;
			ImageButton salidaRifle;
			@Override
			public void declaration() {
				// The room shows miniatures of objects from the close-ups; clicking them opens the
				// matching close-up, and getEvents hides those already taken.
				rifleConCandado = new GameSurface(getLevelSurface("PrincipalRifleConCandado", false), 118, 535);
				rifleSinCandado = new GameSurface(getLevelSurface("PrincipalRifleSinCandado", false), 118, 535);
				triangulo = new GameSurface(getLevelSurface("PrincipalTriangulo", false), 178, 285);
				palo = new GameSurface(getLevelSurface("PrincipalPalo", false), 778, 360);
				puertaAbierta = new GameSurface(getLevelSurface("TraseraPuertaAbierta", false), 479, 357);
				
				salidaRifle = new ImageButton(styTouchButton);
				salidaRifle.setColor(0, 0, 0, 0);
				salidaRifle.setPosition(620, 440);
				salidaRifle.setSize(80, 80);
				salidaRifle.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The exit hotspot only reacts when the rifle is the selected item; using
						// it opens the door and uses up the rifle.
						if(itemRifle.isChecked()){
							exit = true;
							itemRifle.remove();
							puertaAbierta.setVisible(true);
						}
					}
				});
				triangulo.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnPrincipal.remove();
						addScene(scnBarra);
						btnBackScreen.setVisible(true);
						scnBarra.setItsOnScreen(true);
					}
				});
				palo.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnPrincipal.remove();
						addScene(scnPlanta);
						btnBackScreen.setVisible(true);
						scnPlanta.setItsOnScreen(true);
					}
				});
				rifleConCandado.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnPrincipal.remove();
						addScene(scnRifle);
						btnBackScreen.setVisible(true);
						scnRifle.setItsOnScreen(true);
					}
				});
				rifleSinCandado.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnPrincipal.remove();
						addScene(scnRifle);
						btnBackScreen.setVisible(true);
						scnRifle.setItsOnScreen(true);
					}
				});
				// The open door is the level's way out: clicking it asks the game to go to the
				// next level.
				puertaAbierta.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game.gotoNextLevel();
					}
				});
				
				this.addActor(rifleConCandado);
				this.addActor(rifleSinCandado);
				this.addActor(triangulo);
				this.addActor(palo);
				this.addActor(puertaAbierta);
				this.addActor(salidaRifle);
			}

			@Override
			public void getEvents() {
				// Both door checks resolve the same way: the door is shown only once exit has been
				// set.
				puertaAbierta.setVisible(false);
				
				if(itemTriangulo.isCaptured())
					triangulo.setVisible(false);
				
				if(itemPalo.isCaptured())
					palo.setVisible(false);
				
				// The wall rifle mirrors estadoRifle: locked shows the padlocked image, unlocked
				// shows the bare rifle, and once the rifle is in hand (state 0 and captured)
				// neither is shown.
				switch(estadoRifle ){
					case 0:
						rifleConCandado.setVisible(false);
						if(!itemRifle.isCaptured()){
							rifleSinCandado.setVisible(true);
						}else{
							rifleSinCandado.setVisible(false);
						}
						break;
					case 1:
						rifleConCandado.setVisible(false);
						rifleSinCandado.setVisible(true);
						break;
					case 2:
						rifleConCandado.setVisible(true);
						rifleSinCandado.setVisible(false);
						break;
				}
				
				if(exit){
					puertaAbierta.setVisible(true);
				}else{
					puertaAbierta.setVisible(false);
				}
			}
		};
		scnRifle = new Scene("Rifle",this){
			GameSurface rifleConCandado, rifleSinCandado;
			@Override
			public void declaration() {
				rifleConCandado = new GameSurface(getLevelSurface("RifleConCandado", false), 51, 356);
				rifleConCandado.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The padlock opens only when the key is selected; the key is used up
						// here, which is why the rifle can later reuse its inventory slot.
						if(itemLlave.isChecked()){
							estadoRifle = 1;
							itemLlave.remove();
							rifleConCandado.setVisible(false);
							rifleSinCandado.setVisible(true);
						}
					}
				});
				rifleSinCandado = new GameSurface(getLevelSurface("RifleSinCandado", false), 51, 356);
				rifleSinCandado.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Clicking the unlocked rifle turns it into a catchable item at the same
						// spot, unless it has already been picked up.
						estadoRifle = 0;
						rifleSinCandado.setVisible(false);
						if(!itemRifle.isCaptured()){
							MyActor catchable1 = itemRifle.getCatchable();
							addCatchable(catchable1, 51, 356);
						}
					}
				});
				
				// The locked image is added last so it is drawn on top while both layers happen to
				// be visible.
				this.addActor(rifleSinCandado);
				this.addActor(rifleConCandado);
				
			}

			@Override
			public void getEvents() {
				// Rebuilds the same three states on each visit; in state 0 the catchable rifle is
				// offered again until it is picked up.
				switch(estadoRifle ){
					case 0:
						rifleSinCandado.setVisible(false);
						rifleConCandado.setVisible(false);
						if(!itemRifle.isCaptured()){
							this.addCatchable(itemRifle.getCatchable(), 51, 356);
						}
						break;
					case 1:
						rifleSinCandado.setVisible(true);
						rifleConCandado.setVisible(false);
						break;
					case 2:
						rifleSinCandado.setVisible(false);
						rifleConCandado.setVisible(true);
						break;
				}
			}
		};
		scnRockola = new Scene("Rockola",this){
			ImageButton rockolaComb;
			@Override
			public void declaration() {
				rockolaComb = new ImageButton(styTouchButton);
				rockolaComb.setColor(0, 0, 0, 0);
				rockolaComb.setPosition(420, 300);
				rockolaComb.setSize(420, 400);
				rockolaComb.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The jukebox dial screen stays reachable only until the darts are taken.
						if(!itemDardos.isCaptured()){
							scnRockola.remove();
							addScene(scnRockolaCombinacion);
							btnBackScreen.setVisible(true);
							scnRockolaCombinacion.setItsOnScreen(true);
						}
					}
				});
				this.addActor(rockolaComb);
			}

			@Override
			public void getEvents() {
				
			}
		};
		scnRockolaCombinacion = new Scene("RockolaCombinacion",this){
			int[] codes;
			Label[] enterCode;
			ImageButton rockolaElegir;
			@Override
			public void declaration() {
				enterCode = new Label[4];
				codes = new int[4];
				for (int i = 0; i < codes.length;i++){
					// Dials start at 10 and show A, so this dial counts past the digits into
					// letters.
					codes[i] = 10;
				}
				for (int i = 0; i < enterCode.length; i++){
					enterCode[i] = new Label(" A ",codeStyleText_rock);
					final int k = i;
					enterCode[i].addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y){
							// The value is raised before it is shown: 9 shows "9", 10 would show
							// "A" (10 + 55 is the character code of A), and 35 shows "Z".
							codes[k] += 1;
							if(codes[k] <= 9){
								enterCode[k].setText(" "+codes[k]+" ");
							}else{
								enterCode[k].setText(" "+(char)(codes[k]+55)+" ");
							}
							// After Z the value drops to -1, so the next click shows 0 and the
							// dial cycles 0 to 9 then A to Z.
							if(codes[k] == 35) codes[k] = -1;
							// The right code is 2, 0, 1, 3; from the start of 10 each dial must go
							// past Z and wrap around to get there.
							if(codes[0] == 2 && codes[1] == 0 && codes[2] == 1 && codes[3] == 3){
								combinacionRockola = true;
							}else{
								combinacionRockola = false;
							}
						}
					});
					this.addActor(enterCode[i]);
				}
				enterCode[0].setPosition(300,380);
				enterCode[1].setPosition(474,380);
				enterCode[2].setPosition(606,380);
				enterCode[3].setPosition(775,380);
				
				rockolaElegir = new ImageButton(styTouchButton);
				rockolaElegir.setColor(0, 0, 0, 0);
				rockolaElegir.setPosition(760, 200);
				rockolaElegir.setSize(150, 150);
				rockolaElegir.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The selection button hands out the darts only while the code is right
						// and the darts have not been taken.
						if(combinacionRockola){
							if(!itemDardos.isCaptured()){
								MyActor catchable1 = itemDardos.getCatchable();
								addCatchable(catchable1, 375, 218);
							}
						}
					}
				});
				this.addActor(rockolaElegir);
			}

			@Override
			public void getEvents() {
				
			}
		};
		scnSilla = new Scene("Silla",this){
			GameSurface sillaCajaAbierta, sillaCajaVisible;
			ImageButton sillaIzquierda, sillaDerecha, sillaCaja;
			@Override
			public void declaration() {
				// Two views of the chair are toggled by hotspots: right side without the box and
				// left side with the box, and the box hotspot either opens it or leads to its code
				// screen.
				sillaCajaVisible = new GameSurface(getLevelSurface("SillaCajaVisible", false), 396, 236);
				sillaCajaAbierta = new GameSurface(getLevelSurface("SillaCajaAbierta", false), 315, 284);
				
				sillaDerecha = new ImageButton(styTouchButton);
				sillaDerecha.setColor(0, 0, 0, 0);
				sillaDerecha.setPosition(360, 300);
				sillaDerecha.setSize(300, 300);
				sillaDerecha.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Moving the chair hides this hotspot and shows the box, its hotspot and
						// the one that moves the chair back.
						sillaDerecha.setVisible(false);
						sillaCajaVisible.setVisible(true);
						sillaIzquierda.setVisible(true);
						sillaCaja.setVisible(true);
					}
				});
				sillaIzquierda = new ImageButton(styTouchButton);
				sillaIzquierda.setColor(0, 0, 0, 0);
				sillaIzquierda.setPosition(660, 380);
				sillaIzquierda.setSize(350, 350);
				sillaIzquierda.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						sillaIzquierda.setVisible(false);
						sillaCajaVisible.setVisible(false);
						sillaCaja.setVisible(false);
						sillaDerecha.setVisible(true);
					}
				});
				sillaCaja = new ImageButton(styTouchButton);
				sillaCaja.setColor(0, 0, 0, 0);
				sillaCaja.setPosition(360, 300);
				sillaCaja.setSize(300, 300);
				sillaCaja.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The right code shows the open box and offers the key until it is picked
						// up.
						if(combinacionSilla){
							sillaCajaAbierta.setVisible(true);
							
							if(!itemLlave.isCaptured()){
								MyActor catchable1 = itemLlave.getCatchable();
								addCatchable(catchable1, 548, 334);
							}
						}else{
							// movidaSilla is set before leaving, so on return getEvents shows the
							// chair already moved and the box in reach.
							scnSilla.remove();
							movidaSilla = true;
							addScene(scnSillaCombinacion);
							btnBackScreen.setVisible(true);
							scnSillaCombinacion.setItsOnScreen(true);
						}
					}
				});
				
				this.addActor(sillaCajaVisible);
				this.addActor(sillaCajaAbierta);
				this.addActor(sillaDerecha);
				this.addActor(sillaIzquierda);
				this.addActor(sillaCaja);
				
			}

			@Override
			public void getEvents() {
				// The open box layer is reset on each visit, so the box has to be clicked again to
				// show the key.
				sillaCajaAbierta.setVisible(false);
				if(movidaSilla){
					sillaDerecha.setVisible(false);
					sillaCajaVisible.setVisible(true);
					sillaIzquierda.setVisible(true);
					sillaCaja.setVisible(true);
				}else{
					sillaCajaVisible.setVisible(false);
					sillaIzquierda.setVisible(false);
					sillaDerecha.setVisible(true);
					sillaCaja.setVisible(false);
				}
			}
		};
		scnSillaCombinacion = new Scene("SillaCombinacion",this){
			GameSurface sillaColores;
			int[] codes;
			Label[] enterCode;
			@Override
			public void declaration() {
				sillaColores = new GameSurface(getLevelSurface("SillaColores", false), 206, 387);
				
				enterCode = new Label[4];
				codes = new int[4];
				for (int i = 0; i < codes.length; i++){
					codes[i] = 0;
				}
				for (int i = 0; i < enterCode.length; i++){
					enterCode[i] = new Label(" "+codes[i]+" ",codeStyleText_silla);
					final int k = i;
					enterCode[i].addListener(new ClickListener() {
						@Override
						public void clicked(InputEvent event, float x, float y){
							if (codes[k] < 9){
								codes[k] += 1;
							}else{
								codes[k] = 0;
							}
							enterCode[k].setText(" "+codes[k]+" ");
							// The chair code is 8254, checked after every click like the pantry
							// dials, so any later change locks it again.
							if(codes[0] == 8 && codes[1] == 2 && codes[2] == 5 && codes[3] == 4){
								combinacionSilla = true;
							}else{
								combinacionSilla = false;
							} 
						}
					});
					this.addActor(enterCode[i]);
				}
				enterCode[0].setPosition(243,470);
				enterCode[1].setPosition(441,470);
				enterCode[2].setPosition(637,470);
				enterCode[3].setPosition(836,470);
				
				// The colour clue is added after the labels, so it would be drawn over them.
				this.addActor(sillaColores);
				
			}

			@Override
			public void getEvents() {
				
				// Removing and re-adding the labels moves them after the clue among the scene's
				// children, so the digits are drawn on top of it.
				for(int i=0;i<4;i++)
					enterCode[i].remove();
				
				// The clue only shows once the darts are in the board.
				if(dardosDiana){
					sillaColores.setVisible(true);
				}else{
					sillaColores.setVisible(false);
				}
				
				for(int i=0;i<4;i++)
					this.addActor(enterCode[i]);
				
			}
		};
		scnTrasera = new Scene("Trasera",this){
			GameSurface billarInicial, billarConTriangulo, billarSinTriangulo, billarFinal, videoJuegoPrend;
			@Override
			public void declaration() {
				// The back room shows the billiard stage as a miniature; every stage opens the
				// same table close-up.
				billarInicial = new GameSurface(getLevelSurface("TraseraBillarInicial" , false), 484, 304);
				billarConTriangulo = new GameSurface(getLevelSurface("TraseraBillarConTriangulo", false), 484, 304);
				billarSinTriangulo = new GameSurface(getLevelSurface("TraseraBillarSinTriangulo", false), 484, 304);
				billarFinal = new GameSurface(getLevelSurface("TraseraBillarFinal", false), 484, 304);
				
				videoJuegoPrend = new GameSurface(getLevelSurface("TraseraVideoJuegoPrendido", false), 241, 444);
				
				billarInicial.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnTrasera.remove();
						addScene(scnBillar);
						btnBackScreen.setVisible(true);
						scnBillar.setItsOnScreen(true);
					}
				});
				billarConTriangulo.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnTrasera.remove();
						addScene(scnBillar);
						btnBackScreen.setVisible(true);
						scnBillar.setItsOnScreen(true);
					}
				});
				billarSinTriangulo.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnTrasera.remove();
						addScene(scnBillar);
						btnBackScreen.setVisible(true);
						scnBillar.setItsOnScreen(true);
					}
				});
				billarFinal.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnTrasera.remove();
						addScene(scnBillar);
						btnBackScreen.setVisible(true);
						scnBillar.setItsOnScreen(true);
					}
				});
				videoJuegoPrend.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						scnTrasera.remove();
						addScene(scnVideoJuego);
						btnBackScreen.setVisible(true);
						scnVideoJuego.setItsOnScreen(true);
					}
				});
				
				this.addActor(billarInicial);
				this.addActor(billarConTriangulo);
				this.addActor(billarSinTriangulo);
				this.addActor(billarFinal);
				this.addActor(videoJuegoPrend);
				
			}

			@Override
			public void getEvents() {
				billarInicial.setVisible(false);
				billarConTriangulo.setVisible(false);
				billarSinTriangulo.setVisible(false);
				billarFinal.setVisible(false);
				
				switch(estadoBillar){
					case 0:
						billarInicial.setVisible(true);
						break;
					case 1:
						billarConTriangulo.setVisible(true);
						break;
					case 2:
						billarSinTriangulo.setVisible(true);
						break;
					case 3:
						billarFinal.setVisible(true);
						break;
				}
				
				// The arcade cabinet is only shown, and so only clickable, after the tokens have
				// powered it on.
				if(prendidoVideoJuego){
					videoJuegoPrend.setVisible(true);
				}else{
					videoJuegoPrend.setVisible(false);
				}
			}
		};
		scnVideoJuego = new Scene("VideoJuego",this){
			GameSurface videoJuegoPrendido;
			ImageButton videoJuegoFicha, videoJuegoPantalla;
			@Override
			public void declaration() {
				videoJuegoPrendido = new GameSurface(getLevelSurface("VideoJuegoPrendido", false), 507, 469);
				videoJuegoPrendido.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Both the lit screen image and the invisible screen hotspot lead to the
						// screen close-up, but only while the jukebox code is not yet solved.
						if(!combinacionRockola){
							scnVideoJuego.remove();
							addScene(scnVideoJuegoPantalla);
							btnBackScreen.setVisible(true);
							scnVideoJuegoPantalla.setItsOnScreen(true);
						}
					}
				});
				videoJuegoPantalla = new ImageButton(styTouchButton);
				videoJuegoPantalla.setColor(0, 0, 0, 0);
				videoJuegoPantalla.setPosition(420, 390);
				videoJuegoPantalla.setSize(390, 400);
				videoJuegoPantalla.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						if(!combinacionRockola){
							scnVideoJuego.remove();
							addScene(scnVideoJuegoPantalla);
							btnBackScreen.setVisible(true);
							scnVideoJuegoPantalla.setItsOnScreen(true);
						}
					}
				});
				
				videoJuegoFicha = new ImageButton(styTouchButton);
				videoJuegoFicha.setColor(0, 0, 0, 0);
				videoJuegoFicha.setPosition(470, 216);
				videoJuegoFicha.setSize(170, 170);
				videoJuegoFicha.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Inserting the tokens needs them selected; it turns the machine on and
						// uses them up.
						if(itemFichas.isChecked()){
							prendidoVideoJuego = true;
							itemFichas.remove();
						}
					}
				});
				
				this.addActor(videoJuegoPantalla);
				this.addActor(videoJuegoPrendido);
				this.addActor(videoJuegoFicha);
				
			}

			@Override
			public void getEvents() {
				if(prendidoVideoJuego){
					videoJuegoPrendido.setVisible(true);
				}else{
					videoJuegoPrendido.setVisible(false);
				}
			}
		};
		scnVideoJuegoPantalla = new Scene("VideoJuegoPantalla",this){
			GameSurface videoJuegoRevel;
			@Override
			public void declaration() {
				videoJuegoRevel = new GameSurface(getLevelSurface("VideoJuegoPantallaRevelado", false), 201, 239);
				
				this.addActor(videoJuegoRevel);
				
			}

			@Override
			public void getEvents() {
				// The revealed screen layer follows the same power flag, so the clue on it is seen
				// only with the machine on.
				if(prendidoVideoJuego){
					videoJuegoRevel.setVisible(true);
				}else{
					videoJuegoRevel.setVisible(false);
				}
			}
		};
	}

	@Override
	public void loadItems() {
		
		// The Rifle takes the Llave's slot 4, as the Llave is used up before the Rifle is taken.
		itemPalo 		= new Item("Palo", true, this, false, true);
		itemTriangulo	= new Item("Triangulo", true, this, false, true);
		itemFichas		= new Item("Fichas", true, this, false, true);
		itemDardos		= new Item("Dardos", true, this, false, true);
		itemLlave		= new Item("Llave", true, this, false, true);
		itemRifle		= new Item("Rifle", true, this, false, true);
		
		// The slots fix where each item sits in the inventory; each number is given to only one
		// item except 4, which is shared by the key and the rifle.
		itemPalo.inSlot(1);
		itemTriangulo.inSlot(2);
		itemFichas.inSlot(5);
		itemDardos.inSlot(3);
		itemLlave.inSlot(4);
		itemRifle.inSlot(4);
	}

	
	// the level's own fonts go with it
	@Override
	public void dispose() {
		// The parent's resources are released first, then the level's skin, which holds the code
		// font used by all three label styles.
		super.dispose();
		levelSkin.dispose();
	}
}
