/*
 * Builds a point-and-click escape level out of Scene objects: two side-by-side rooms plus close-up
 * scenes, each hung under a parent scene in the constructor. Puzzle progress lives in the level's
 * boolean flags and the tuercasPuestas counter. Click handlers set these, and each scene's
 * getEvents reads them back to show or hide surfaces and hotspots. The chain runs from the
 * extinguisher code to the extinguisher, the fire, the golf club, the key, the box and its nut.
 * The furniture nut and the letter code then open the door, which calls game.gotoNextLevel. Fonts
 * and styles are set up before loadScenes, and scenes and items must exist before the constructor
 * links them.
 */
package com.torriren.escaperoomzombies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Level screen whose scenes are anonymous Scene subclasses defined inside loadScenes, so they can
 * read and write the level's fields directly.
 */
public class Level_7 extends LevelScreen
{
	/**
	 * Every scene is assigned in loadScenes, and the constructor wires parents and side links
	 * afterwards, so none of these may be read before loadScenes has run.
	 */
	private Scene
	scnPrincipal,
	scnPalosDeGolf,
	scnHabitacionChimenea,
	scnChimenea,
	scnAgujeroChimenea,
	scnCajon,
	scnCombinacionCajon,
	scnMonederoRojo,
	scnLampara,
	scnRepisaPlato,
	scnCuadroFlores,
	scnExtintor,
	scnRejaExtintorAbierta,
	scnCombinacionExtintor,
	scnFlorPetalosHumanos,
	scnArmario,
	scnArmarioCirculos,
	scnLapizArmario,
	scnCajaArmario,
	scnMueble,
	scnMesa,
	scnPuerta,
	scnCombinacionTuerca;

	/**
	 * Created in loadItems. itemTuerca and itemTuercaMueble are separate objects that share the
	 * name "Tuerca" but sit in slots 2 and 4. The door code checks them independently, so both
	 * must be placed.
	 */
	private Item
	itemLlave,
	itemExtintor,
	itemPaloDeGolf,
	itemTuerca,
	itemLapiz,
	itemTuercaMueble;

	/**
	 * Puzzle state shared across scenes: a handler in one scene sets a flag and getEvents in the
	 * same or another scene reads it. For example, sonColoresCorrectos is written by the drawer
	 * code and read by both scnCajon and scnMueble.
	 */
	private boolean
	sonColoresCorrectos = false,
	estaCajonAbierto = false,
	combExtintorCorrecta = false,
	estaFuegoApagado = false,
	estaPinturaFlorFuera = false,
	esCombinacionCirculosCorrecta = false,
	estaCajaArmarioAbierta = false,
	estaMuebleAbierto = false,
	estaPinturaPetalos = false,
	estaPlatoFuera = false,

	esCombinacionLetrasCorrecta = false,

	estaPinturaMonederoFuera = false;

	/**
	 * Counts nuts fitted to the door, from 0 to 2. It is raised only by the two nut handlers in
	 * scnCombinacionTuerca, each gated on a different item. The exit appears only when it is
	 * exactly 2.
	 */
	private int
	tuercasPuestas = 0;

	// RECURSOS //
	private Skin levelSkin = new Skin();
	/**
	 * Both styles take their font from levelSkin, so they stay valid only until dispose releases
	 * the skin.
	 */
	private LabelStyle
	codeStyleText,
	styleLetra;

	//------------- Constructor -------------//
	public Level_7(MyGame game, float w, float h)
	{
		// The superclass constructor runs first, before any of the level's own resources exist.
		super(game, w, h);

		// Cargar fuentes
		levelSkin.add("codefont", new BitmapFont(Gdx.files.internal("fnt/codefont.fnt"), Gdx.files.internal("fnt/codefont.png"), false));
		levelSkin.add("fuente", new BitmapFont(Gdx.files.internal("fnt/fuente.fnt"), Gdx.files.internal("fnt/fuente.png"), false));

		// Estilo texto códigos
		codeStyleText = new LabelStyle();
		// The lookup names must match the keys used in levelSkin.add above, or getFont cannot find
		// the font.
		codeStyleText.font = levelSkin.getFont("codefont");
		codeStyleText.fontColor = Color.WHITE;

		// Estilo texto de letras
		styleLetra = new LabelStyle();
		styleLetra.font = levelSkin.getFont("fuente");
		// A near-black tint for the hidden letters that the pencil reveals in scnMesa.
		styleLetra.fontColor = new Color(0.13f, 0.13f, 0.13f, 1f);

		// Scenes and items are created before the links below because addParent and the parallel
		// calls dereference these fields. Items must also exist before any scene's getEvents or
		// handlers run, since those call isCaptured and isChecked on them.
		loadScenes();
		loadItems();

		// The two rooms are linked to each other, one call on each scene, with opposite sides.
		scnHabitacionChimenea.addParallelRigth(scnPrincipal);
		scnPrincipal.addParallelLeft(scnHabitacionChimenea);

		// Every close-up gets exactly one parent scene here. Only scnCombinacionCajon passes true
		// as the last argument.
		scnCajon.addParent(scnHabitacionChimenea, 2000, 2000, false);
		scnCombinacionCajon.addParent(scnCajon, 1600, 1600, true);
		scnMonederoRojo.addParent(scnPrincipal, 2000, 2000, false);
		scnLampara.addParent(scnHabitacionChimenea, 2000, 2000, false);
		scnRepisaPlato.addParent(scnHabitacionChimenea, 518, 525, false);
		scnCuadroFlores.addParent(scnPrincipal, 257, 495, false);
		scnExtintor.addParent(scnPrincipal, 2000, 2000, false);
		scnCombinacionExtintor.addParent(scnExtintor, 2000, 2000, false);
		scnRejaExtintorAbierta.addParent(scnPrincipal, 2000, 2000, false);
		scnChimenea.addParent(scnHabitacionChimenea, 2000, 2000, false);
		scnAgujeroChimenea.addParent(scnChimenea, 2000, 2000, false);
		scnPalosDeGolf.addParent(scnPrincipal, 219, 362, false);
		scnFlorPetalosHumanos.addParent(scnHabitacionChimenea, 859, 536, false);
		scnArmario.addParent(scnHabitacionChimenea, 155, 394, false);
		scnArmarioCirculos.addParent(scnArmario, 496, 465, false);
		scnLapizArmario.addParent(scnArmario, 200, 2000, false);
		scnCajaArmario.addParent(scnArmario, 2000, 2000, false);
		scnMueble.addParent(scnHabitacionChimenea, 2000, 2000, false);
		scnMesa.addParent(scnPrincipal, 454, 247, false);
		scnPuerta.addParent(scnPrincipal, 629, 462, false);
		scnCombinacionTuerca.addParent(scnPuerta, 2000, 2000, false);

		// Play starts in the main room.
		addScene(scnPrincipal);
	}

	//------------- Métodos -------------//
	@Override
	public void loadScenes()
	{
		// Main room with hotspots for the extinguisher cabinet, the red purse and the exit, which
		// is only active once the door is solved.
		scnPrincipal = new Scene("Principal", this)
		{
			ImageButton 
			botonExtintor, 
			botonMomedero, 
			pasarNivel;

			GameSurface
			puertaAbiertaPrincipal;

			@Override
			public void declaration()
			{
				// Every hotspot in this level follows this pattern: a touch-style button tinted
				// with alpha 0, so it draws nothing but still receives clicks over the area set by
				// position and size.
				botonExtintor = new ImageButton(styTouchButton);
				botonExtintor.setColor(0, 0, 0, 0);
				botonExtintor.setPosition(983, 294);
				botonExtintor.setSize(70, 125);
				botonExtintor.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnPrincipal.remove();
						// Once the extinguisher code is solved, the cabinet hotspot skips the
						// combination close-up and goes straight to the opened grate.
						addScene(combExtintorCorrecta ? scnRejaExtintorAbierta : scnExtintor);
						btnBackScreen.setVisible(true);
					}
				});

				botonMomedero = new ImageButton(styTouchButton);
				botonMomedero.setColor(0, 0, 0, 0);
				botonMomedero.setPosition(1011, 497);
				botonMomedero.setSize(92, 170);
				botonMomedero.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnPrincipal.remove();
						addScene(scnMonederoRojo);
						btnBackScreen.setVisible(true);
					}
				});

				// The open-door picture is always added, but getEvents keeps it hidden until the
				// door conditions hold.
				puertaAbiertaPrincipal = new GameSurface(getLevelSurface("PuertaAbierta", false), 510, 428);

				pasarNivel = new ImageButton(styTouchButton);
				pasarNivel.setColor(0, 0, 0, 0);
				pasarNivel.setPosition(567, 476);
				pasarNivel.setSize(88, 79);
				pasarNivel.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Reachable only while pasarNivel is visible, which getEvents ties to the
						// win condition.
						game.gotoNextLevel();			
					}
				});
				addActor(botonMomedero);
				addActor(puertaAbiertaPrincipal);
				addActor(botonExtintor);
				addActor(pasarNivel);
			}

			@Override
			public void getEvents()
			{
				// The same win test appears in scnPuerta.getEvents. The letters must be right and
				// both nuts fitted. One nut with the right letters still shows the closed door.
				puertaAbiertaPrincipal.setVisible(esCombinacionLetrasCorrecta && tuercasPuestas == 2);
				pasarNivel.setVisible(esCombinacionLetrasCorrecta && tuercasPuestas == 2);
			}
		};

		scnPalosDeGolf = new Scene("PalosDeGolf", this)
		{
			@Override
			public void declaration()
			{
			}

			@Override
			public void getEvents()
			{
				// The golf club stays catchable here until captured; after that the scene no
				// longer offers it.
				if (!itemPaloDeGolf.isCaptured())
					addCatchable(itemPaloDeGolf.getCatchable(), 526, 496);
			}
		};

		scnHabitacionChimenea = new Scene("HabitacionChimenea", this)
		{
			ImageButton
			botonCajon,
			botonLampara,
			botonMueble,
			botonChimenea;

			GameSurface
			sinFuego;

			@Override
			public void declaration()
			{
				// The hotspot below takes this surface's position and size, so the clickable area
				// matches the fireplace picture exactly.
				sinFuego = new GameSurface(getLevelSurface("SinFuego", false), 506, 367);

				botonChimenea = new ImageButton(styTouchButton);
				botonChimenea.setColor(0, 0, 0, 0);
				botonChimenea.setPosition(506, 367);
				botonChimenea.setSize(sinFuego.getWidth(), sinFuego.getHeight());
				botonChimenea.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnHabitacionChimenea.remove();
						addScene(scnChimenea);
						btnBackScreen.setVisible(true);
						// Going into a close-up hides the go-right button, as every hotspot of
						// this room does.
						btnGoParallelRigth.setVisible(false);
					}
				});

				botonMueble = new ImageButton(styTouchButton);
				botonMueble.setColor(0, 0, 0, 0);
				botonMueble.setPosition(933, 257);
				botonMueble.setSize(120, 35 + 78);
				botonMueble.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnHabitacionChimenea.remove();
						addScene(scnMueble);
						btnBackScreen.setVisible(true);
						btnGoParallelRigth.setVisible(false);
					}
				});

				botonLampara = new ImageButton(styTouchButton);
				botonLampara.setColor(0, 0, 0, 0);
				botonLampara.setPosition(873, 464);
				botonLampara.setSize(72, 75);
				botonLampara.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnHabitacionChimenea.remove();
						addScene(scnLampara);
						btnBackScreen.setVisible(true);
						btnGoParallelRigth.setVisible(false);
					}
				});

				botonCajon = new ImageButton(styTouchButton);
				botonCajon.setColor(0, 0, 0, 0);
				botonCajon.setPosition(898, 387);
				botonCajon.setSize(97, 68);
				botonCajon.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnHabitacionChimenea.remove();
						addScene(scnCajon);
						btnBackScreen.setVisible(true);
						btnGoParallelRigth.setVisible(false);
					}
				});

				addActor(sinFuego);
				addActor(botonCajon);
				addActor(botonLampara);
				addActor(botonMueble);
				addActor(botonChimenea);

			}

			@Override
			public void getEvents()
			{
				// The room view reflects the extinguished fire only after scnChimenea sets
				// estaFuegoApagado.
				sinFuego.setVisible(estaFuegoApagado);
			}
		};

		scnChimenea = new Scene("Chimenea", this)
		{
			ImageButton
			botonFuego,
			botonAgujero;

			GameSurface
			chimeneaApagada,
			llave;

			@Override
			public void declaration()
			{
				botonFuego = new ImageButton(styTouchButton);
				botonFuego.setColor(0, 0, 0, 0);
				botonFuego.setPosition(451, 397);
				botonFuego.setSize(253, 251);
				botonFuego.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// The fire responds only while the extinguisher is the selected item. Any
						// other click on it does nothing.
						if (itemExtintor.isChecked())
						{
							chimeneaApagada.setVisible(true);
							botonFuego.setVisible(false);
							botonAgujero.setVisible(true);

							estaFuegoApagado = true;
							llave.setVisible(true);

							// The extinguisher is consumed. Since estaFuegoApagado stays true, the
							// fire cannot come back.
							itemExtintor.remove();
						}
					}
				});

				chimeneaApagada = new GameSurface(getLevelSurface("ChimeneaApagada", false), 318, 313);

				botonAgujero = new ImageButton(styTouchButton);
				botonAgujero.setColor(0, 0, 0, 0);
				botonAgujero.setPosition(521, 500);
				botonAgujero.setSize(96, 83);
				botonAgujero.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// The hole under the fire is inert until the fire is out, even though its
						// button exists from the start.
						if (estaFuegoApagado)
						{
							scnChimenea.remove();
							addScene(scnAgujeroChimenea);
							btnBackScreen.setVisible(true);
						}
					}
				});

				llave = new GameSurface(getLevelSurface("Llave", false), 547, 537);

				addActor(chimeneaApagada);
				addActor(llave);
				addActor(botonAgujero);
				addActor(botonFuego);
			}

			@Override
			public void getEvents()
			{
				chimeneaApagada.setVisible(estaFuegoApagado);
				// The small key is drawn in the ashes until itemLlave is captured. The item itself
				// is only granted in scnAgujeroChimenea, with the golf club.
				llave.setVisible(!itemLlave.isCaptured() && estaFuegoApagado);
			}
		};

		scnAgujeroChimenea = new Scene("AgujeroChimenea", this)
		{
			GameSurface
			llaveGrande;

			@Override
			public void declaration()
			{
				llaveGrande = new GameSurface(getLevelSurface("LlaveGrande", false), 517, 424);
				llaveGrande.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Taking the key needs the golf club selected. On success the club is
						// consumed and the key goes to the inventory.
						if (itemPaloDeGolf.isChecked())
						{
							itemLlave.addToInventory();
							itemPaloDeGolf.remove();
							llaveGrande.setVisible(false);
						}
					}
				});

				addActor(llaveGrande);
			}

			@Override
			public void getEvents()
			{
				llaveGrande.setVisible(!itemLlave.isCaptured());
			}
		};

		scnCajon = new Scene("Cajon", this)
		{
			GameSurface
			cajonAbierto,
			colores;

			ImageButton
			botonCombinacion;

			@Override
			public void declaration()
			{
				cajonAbierto = new GameSurface(getLevelSurface("CajonAbierto", false), 192, 216);
				colores = new GameSurface(getLevelSurface("Colores", false), 484, 397);

				// Clicking the colour strip opens the drawer. The strip is only visible once the
				// drawer code is right, so the drawer cannot open earlier.
				colores.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						cajonAbierto.setVisible(true);
						estaCajonAbierto = true;
					}
				});

				botonCombinacion = new ImageButton(styTouchButton);
				botonCombinacion.setPosition(479, 378);
				botonCombinacion.setColor(0, 0, 0, 0);
				botonCombinacion.addListener(new ClickListener()
				{				
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnCajon.remove();
						addScene(scnCombinacionCajon);
						btnBackScreen.setVisible(true);
					}
				});

				addActor(botonCombinacion);
				addActor(colores);
				addActor(cajonAbierto);
			}

			@Override
			public void getEvents()
			{
				// While the code is unsolved the combination button is shown and the colour strip
				// is hidden, and the reverse once it is solved.
				colores.setVisible(sonColoresCorrectos);
				botonCombinacion.setVisible(!sonColoresCorrectos);
				cajonAbierto.setVisible(estaCajonAbierto);
			}
		};

		// Drawer lock with three dots and one split circle, each cycling through three textures.
		// The code values track which texture is shown, and the puzzle is checked after every
		// click.
		scnCombinacionCajon = new Scene("CombinacionCajon", this)
		{
			Texture[]
			puntos,
			circulosPartidos;

			GameSurface[]
			surfPuntos;

			GameSurface
			surfCirculoPartido;

			float
			posicionPuntos[][];

			int
			codigosPuntos[],
			codigoCirculoPartido;

			@Override
			public void declaration()
			{
				codigosPuntos = new int[3];
				// A value of -1 marks "never clicked". The first click turns it into 0, matching
				// the first texture.
				codigoCirculoPartido = -1;

				puntos = new Texture[4];
				puntos[0] = getLevelSurface("PuntoRojo", true);
				puntos[1] = getLevelSurface("PuntoAzul", true);
				puntos[2] = getLevelSurface("PuntoAmarillo", true);
				// Index 3 holds the empty textures used only for the initial state. The click
				// cycles wrap at 2 and never return to them.
				puntos[3] = getLevelSurface("PuntoVacio", true);

				surfPuntos = new GameSurface[3];
				posicionPuntos = new float[3][2];
				posicionPuntos[0][0] = 494;
				posicionPuntos[0][1] = 452;
				posicionPuntos[1][0] = 618;
				posicionPuntos[1][1] = 452;
				posicionPuntos[2][0] = 557;
				posicionPuntos[2][1] = 524;

				surfPuntos[0] = new GameSurface(puntos[3], posicionPuntos[0][0], posicionPuntos[0][1]);
				surfPuntos[1] = new GameSurface(puntos[3], posicionPuntos[1][0], posicionPuntos[1][1]);
				surfPuntos[2] = new GameSurface(puntos[3], posicionPuntos[2][0], posicionPuntos[2][1]);

				circulosPartidos = new Texture[4];

				circulosPartidos[0] = getLevelSurface("ColorMorado", false);
				circulosPartidos[1] = getLevelSurface("ColorMarron", false);
				circulosPartidos[2] = getLevelSurface("ColorVerde", false);
				circulosPartidos[3] = getLevelSurface("ColorVacio", true);

				surfCirculoPartido = new GameSurface(circulosPartidos[3], 482, 585);
				surfCirculoPartido.addListener(new ClickListener()
				{
					// Starts at 2 so that the first click wraps to 0. This keeps idTextura equal
					// to codigoCirculoPartido after every click, for example 0, 1, 2, 0 for four
					// clicks.
					int idTextura = 2;

					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						if (++idTextura > 2)
							idTextura = 0;

						surfCirculoPartido.setVisible(true);
						surfCirculoPartido.setRegion(circulosPartidos[idTextura]);
						surfCirculoPartido.setPosition(483, 585);

						codigoCirculoPartido += 1;

						if (codigoCirculoPartido > 2)
							codigoCirculoPartido = 0;

						verificarCombinacion();
					}
				});

				for (int i = 0; i < 3; i++)
				{
					// Each Clicker keeps its own texture counter, but writes its code into the
					// shared codigosPuntos slot of its index.
					codigosPuntos[i] = -1;
					surfPuntos[i].addListener(new Clicker(i));
				}

				addActor(surfCirculoPartido);

				for (int i = 0; i < 3; i++)
					addActor(surfPuntos[i]);
			}

			@Override
			public void getEvents()
			{
				// Re-shows the dots and circle on every call, whatever visibility a handler set
				// earlier.
				surfCirculoPartido.setVisible(true);

				for (int i = 0; i < 3; i++)
					surfPuntos[i].setVisible(true);
			}

			private void verificarCombinacion()
			{
				// The flag is recomputed on every click, so clicking past the solution makes it
				// false again. The solution is dot 0 at texture 2 (PuntoAmarillo), dot 1 at 0
				// (PuntoRojo), dot 2 at 1 (PuntoAzul) and the circle at 2 (ColorVerde): three,
				// one, two and three clicks from the start.
				sonColoresCorrectos = codigosPuntos[0] == 2 && codigosPuntos[1] == 0 && codigosPuntos[2] == 1 && codigoCirculoPartido == 2;
			}

			class Clicker extends ClickListener
			{
				int
				idTextura = 2,
				indice;

				public Clicker(int i)
				{
					indice = i;
				}

				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// Like the circle listener, this starts at 2 and is advanced before use, so
					// the first click shows puntos[0] and sets the code to 0, in step with
					// idTextura.
					if (++idTextura > 2)
						idTextura = 0;

					surfPuntos[indice].setVisible(true);
					surfPuntos[indice].setRegion(puntos[idTextura]);
					surfPuntos[indice].setPosition(posicionPuntos[indice][0], posicionPuntos[indice][1]);

					if (++codigosPuntos[indice] > 2)
						codigosPuntos[indice] = 0;

					verificarCombinacion();
				}
			}
		};

		scnMonederoRojo = new Scene("MonederoRojo", this)
		{
			GameSurface
			monederoRojo;

			@Override
			public void declaration()
			{
				// The purse hides and sets its flag when clicked, and getEvents keeps it hidden
				// afterwards.
				monederoRojo = new GameSurface(getLevelSurface("MonederoRojo", false), 418, 280);

				monederoRojo.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						monederoRojo.setVisible(false);
						estaPinturaMonederoFuera = true;
					}
				});

				addActor(monederoRojo);
			}

			@Override
			public void getEvents()
			{
				monederoRojo.setVisible(!estaPinturaMonederoFuera);
			}
		};

		// The lamp scene overrides nothing, so it has only what Scene itself provides.
		scnLampara = new Scene("Lampara", this)
		{

		};

		scnRepisaPlato = new Scene("RepisaPlato", this)
		{
			GameSurface
			plato;
			@Override
			public void declaration()
			{
				plato = new GameSurface(getLevelSurface("Plato", false), 471, 305);
				plato.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Removing the plate is one-way: estaPlatoFuera is never reset, so
						// getEvents keeps it hidden.
						plato.setVisible(false);
						estaPlatoFuera = true;
					}
				});
				addActor(plato);
			}

			@Override
			public void getEvents()
			{
				plato.setVisible(!estaPlatoFuera);

			}
		};

		scnCuadroFlores = new Scene("CuadroFlores", this)
		{
			GameSurface
			cuadro;
			@Override
			public void declaration()
			{
				cuadro = new GameSurface(getLevelSurface("CuadroFlores", false), 408, 271);
				cuadro.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Clicking the flower painting removes it for good, through
						// estaPinturaPetalos.
						cuadro.setVisible(false);
						estaPinturaPetalos = true;
					}
				});

				addActor(cuadro);
			}

			@Override
			public void getEvents()
			{
				cuadro.setVisible(!estaPinturaPetalos);

			}
		};

		scnExtintor = new Scene("Extintor", this)
		{
			ImageButton
			botonCombinacion;

			@Override
			public void declaration()
			{
				// A hotspot over the lock opens the combination close-up. It has no condition.
				botonCombinacion = new ImageButton(styTouchButton);
				botonCombinacion.setPosition(428, 501);
				botonCombinacion.setColor(0, 0, 0, 0);
				botonCombinacion.setSize(325, 102);
				botonCombinacion.addListener(new ClickListener()
				{				
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnExtintor.remove();
						addScene(scnCombinacionExtintor);
						btnBackScreen.setVisible(true);
					}
				});

				addActor(botonCombinacion);
			}

			@Override
			public void getEvents()
			{

			}
		};

		// Extinguisher lock: six sliders, in two rows of three, each stepping between three
		// heights. Every move rechecks the code, and a correct code jumps straight to the opened
		// grate.
		scnCombinacionExtintor = new Scene("CombinacionExtintor", this)
		{
			Texture
			puntoExtintor;

			ImageButton
			botonSeguro;

			GameSurface[]
			puntosExtintor;

			int[]
			codigos;

			@Override
			public void declaration()
			{
				codigos = new int[6];
				puntoExtintor = getLevelSurface("PuntoExtintor", true);

				puntosExtintor = new GameSurface[6];

				// i fills the left group, at x 255, 341 and 427. j fills the right group, at x
				// 681, 767 and 853. All sliders start at y 535 with code 1.
				for (int i = 0, j = 3; i < 3; i++, j++)
				{
					puntosExtintor[i] = new GameSurface(puntoExtintor, 255 + i * 86, 535);
					puntosExtintor[j] = new GameSurface(puntoExtintor, 681 + i * 86, 535);

					puntosExtintor[i].addListener(new Clicker(i));
					puntosExtintor[j].addListener(new Clicker(j));

					codigos[i] = 1;
					codigos[j] = 1;
				}

				botonSeguro = new ImageButton(styTouchButton);
				botonSeguro.setPosition(541, 414);
				botonSeguro.setColor(0, 0, 0, 0);
				botonSeguro.setSize(64, 182);
				botonSeguro.addListener(new ClickListener()
				{

					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						if(combExtintorCorrecta)
						{
							scnCombinacionExtintor.remove();
							addScene(scnRejaExtintorAbierta);
							btnBackScreen.setVisible(true);
						}
					}
				});

				for (int i = 0; i < 6; i++)
					addActor(puntosExtintor[i]);
			}

			@Override
			public void getEvents()
			{
				for (int i = 0; i < 6; i++)
					puntosExtintor[i].setVisible(true);
			}

			public void verificarCombinacion()
			{
				// Both groups must read -1, 0, 1 from left to right. The first slider needs two
				// clicks (535 to 474 to 413), the second one click (474), and the third stays at
				// 535.
				combExtintorCorrecta = codigos[0] == -1 && codigos[1] == 0 && codigos[2] == 1 && codigos[3] == -1 && codigos[4] == 0 && codigos[5] == 1;

				// Solving jumps straight to the open grate, without needing botonSeguro to be
				// pressed.
				if(combExtintorCorrecta)
				{
					scnCombinacionExtintor.remove();
					addScene(scnRejaExtintorAbierta);
					btnBackScreen.setVisible(true);
				}
			}

			class Clicker extends ClickListener
			{
				int
				direccion = 1,
				indice;

				/**
				 * Bounds of the travel. With steps of 61, a slider only visits 535, 474 and 413,
				 * which are exact in float, so the == tests below match.
				 */
				float
				min = 413,
				max = 535;

				public Clicker(int i)
				{
					indice = i;
				}


				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					// Direction flips at either end, so the slider bounces. From the top, clicks
					// give 474 (code 0), then 413 (-1), then flip and 474 (0), then 535 (1). The
					// code therefore always mirrors the height.
					if(puntosExtintor[indice].getY() == max || puntosExtintor[indice].getY() == min)
						direccion *= -1;

					puntosExtintor[indice].setY(puntosExtintor[indice].getY() + direccion * 61);					
					codigos[indice] += direccion;

					verificarCombinacion();
				}	
			}
		};

		scnRejaExtintorAbierta = new Scene("RejaExtintorAbierta", this)
		{			
			@Override
			public void declaration()
			{
			}

			@Override
			public void getEvents()
			{
				// The extinguisher is catchable here until captured, and this is the only place it
				// is offered.
				if(!itemExtintor.isCaptured())
					addCatchable(itemExtintor.getCatchable(), 351, 216);
			}
		};


		scnFlorPetalosHumanos = new Scene("FlorPetalosHumanos", this)
		{
			ImageButton
			botonPintura;

			GameSurface
			sinPintura;

			@Override
			public void declaration()
			{
				sinPintura = new GameSurface(getLevelSurface("SinPintura", false), 381, 246);

				botonPintura = new ImageButton(styTouchButton);
				botonPintura.setColor(0, 0, 0, 0);
				botonPintura.setPosition(381, 246);
				// The button covers exactly the no-paint picture's area, and it hides itself once
				// the paint is taken.
				botonPintura.setSize(sinPintura.getWidth(), sinPintura.getHeight());
				botonPintura.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						botonPintura.setVisible(false);
						sinPintura.setVisible(true);
						estaPinturaFlorFuera = true;
					}
				});

				addActor(sinPintura);
				addActor(botonPintura);
			}

			@Override
			public void getEvents()
			{
				// Driven only by estaPinturaFlorFuera, which nothing resets.
				sinPintura.setVisible(estaPinturaFlorFuera);
			}
		};

		scnArmario = new Scene("Armario", this)
		{
			GameSurface
			armarioAbierto,
			sinLapiz;

			ImageButton
			botonCaja,
			botonLapiz;

			@Override
			public void declaration()
			{
				armarioAbierto = new GameSurface(getLevelSurface("ArmarioAbierto", false), 329, 240);
				sinLapiz = new GameSurface(getLevelSurface("SinLapiz", false), 397, 349);

				botonCaja = new ImageButton(styTouchButton);
				botonCaja.setColor(0, 0, 0, 0);
				botonCaja.setSize(97, 67);
				botonCaja.setPosition(542, 523);
				botonCaja.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnArmario.remove();
						addScene(scnCajaArmario);
						btnBackScreen.setVisible(true);
					}
				});

				botonLapiz = new ImageButton(styTouchButton);
				botonLapiz.setColor(0, 0, 0, 0);
				botonLapiz.setSize(84, 57);
				botonLapiz.setPosition(427, 372);
				botonLapiz.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnArmario.remove();
						addScene(scnLapizArmario);
						btnBackScreen.setVisible(true);
					}
				});

				addActor(armarioAbierto);
				addActor(sinLapiz);
				addActor(botonCaja);
				addActor(botonLapiz);
			}

			@Override
			public void getEvents()
			{
				// The open wardrobe, with its box and pencil hotspots, exists only while the
				// circles puzzle is solved. If the circles are changed away from the solution, it
				// closes again.
				armarioAbierto.setVisible(esCombinacionCirculosCorrecta);
				botonCaja.setVisible(esCombinacionCirculosCorrecta);
				botonLapiz.setVisible(esCombinacionCirculosCorrecta);
				// Shows the empty spot once the pencil has been taken in scnLapizArmario.
				sinLapiz.setVisible(itemLapiz.isCaptured());
			}
		};

		// Circles lock around the centre (575, 498). Three rings of four quarter pieces can each
		// be toggled by clicking. A centre disc cycles three textures. The flag for scnArmario is
		// recomputed after every click.
		scnArmarioCirculos = new Scene("ArmarioCirculos", this)
		{
			Texture
			circulos[];

			Circunferencia
			circunferencias[];

			ImageButton
			botonCircunferencias;

			GameSurface
			surfCirculo;

			boolean esCirculoAmarillo;

			float centro[];

			@Override
			public void declaration()
			{
				esCirculoAmarillo = false;
				centro = new float[2];
				centro[0] = 575;
				centro[1] = 498;

				circunferencias = new Circunferencia[3];

				circunferencias[0] = new Circunferencia("Verde", centro[0], centro[1]);
				circunferencias[1] = new Circunferencia("Azul", centro[0], centro[1]);
				circunferencias[2] = new Circunferencia("Rojo", centro[0], centro[1]);

				circulos = new Texture[3];

				circulos[0] = getLevelSurface("CirculoTurqueza", true);
				circulos[1] = getLevelSurface("CirculoAmarillo", true);
				circulos[2] = getLevelSurface("CirculoLila", true);

				// Centres the disc on centro using the texture width on both axes, which assumes a
				// square texture.
				surfCirculo = new GameSurface(circulos[0], centro[0] - circulos[0].getWidth() / 2, centro[1] - circulos[0].getWidth() / 2);
				surfCirculo.addListener(new ClickListener()
				{
					// Starts at 0 to match circulos[0], which is shown at creation, so one click
					// reaches CirculoAmarillo (index 1).
					int indice = 0;

					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						if(++indice > 2)
							indice = 0;

						surfCirculo.setRegion(circulos[indice]);
						surfCirculo.setPosition(centro[0] - circulos[0].getWidth() / 2, centro[1] - circulos[0].getWidth() / 2);

						esCirculoAmarillo = indice == 1;

						verificarCombinacion();
					}				
				});

				botonCircunferencias = new ImageButton(styTouchButton);
				botonCircunferencias.setColor(0, 0, 0, 0);
				botonCircunferencias.setSize(430, 430);
				// A 430 by 430 square centred on centro. Its half-width of 215 equals the outer
				// ring radius, so clicks in its corners fall outside every ring.
				botonCircunferencias.setPosition(centro[0] - 215, centro[1] - 215);
				botonCircunferencias.addListener(new ClickListener()
				{
					float radios[] = new float[]{93f, 155f, 215f};

					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Local click coordinates plus the button origin give stage coordinates,
						// which are then made relative to the ring centre.
						float
						dx = botonCircunferencias.getX() + x - centro[0],
						dy = botonCircunferencias.getY() + y - centro[1];

						int cuadrante;

						// Quadrants are numbered counter-clockwise from top-right. Points on the
						// positive x-axis, and the centre itself, fall through to quadrant 4.
						if(dx >= 0 && dy > 0)
							cuadrante = 1;

						else if(dx < 0 && dy >= 0)
							cuadrante = 2;

						else if(dx <= 0 && dy < 0)
							cuadrante = 3;

						else
							cuadrante = 4;

						double distancia = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));

						// The first radius that contains the click wins, and 2 - i maps inner to
						// outer. For example, dx 100 and dy -50 give a distance of about 111.8:
						// this is not below 93 but is below 155, so circunferencias[1] toggles
						// quadrant 4.
						for (int i = 0; i < 3; i++)
						{
							if(distancia < radios[i])
							{
								circunferencias[2 - i].quitarCuadrante(cuadrante);
								break;
							}
						}
						verificarCombinacion();
					}
				});
				for (int i = 0; i < 3; i++)
				{
					for (int j = 0; j < 4; j++)
					{
						addActor(circunferencias[i].partes[j]);
					}
				}

				addActor(botonCircunferencias);
				addActor(surfCirculo);
			}

			@Override
			public void getEvents()
			{
			}

			private void verificarCombinacion()
			{
				// Every piece starts visible (true). The solution has a yellow centre, Verde
				// keeping only quadrants 2 and 3, Azul keeping 1 and 2, and Rojo keeping only 1.
				// So Verde 1 and 4, Azul 3 and 4, and Rojo 2, 3 and 4 must be clicked away.
				esCombinacionCirculosCorrecta = esCirculoAmarillo &&

					!circunferencias[0].estadoCuadrante[0] &&
					circunferencias[0].estadoCuadrante[1] &&
					circunferencias[0].estadoCuadrante[2] &&
					!circunferencias[0].estadoCuadrante[3] &&

					circunferencias[1].estadoCuadrante[0] &&
					circunferencias[1].estadoCuadrante[1] &&
					!circunferencias[1].estadoCuadrante[2] &&
					!circunferencias[1].estadoCuadrante[3] &&

					circunferencias[2].estadoCuadrante[0] &&
					!circunferencias[2].estadoCuadrante[1] &&
					!circunferencias[2].estadoCuadrante[2] &&
					!circunferencias[2].estadoCuadrante[3];
			}

			// One ring as four quarter surfaces. estadoCuadrante[k] mirrors the visibility of
			// partes[k], and both start true.
			class Circunferencia
			{
				GameSurface[]
				partes = new GameSurface[4];

				float
				x,
				y;

				boolean
				estadoCuadrante[] = new boolean[4];

				public Circunferencia(String color, float x, float y)
				{
					for (int i = 0; i < 4; i++)
					{
						// Textures are looked up by colour and quarter number, for example
						// "ParteVerde1" to "ParteVerde4".
						partes[i] = new GameSurface(getLevelSurface("Parte" + color + (i + 1), true), 0, 0);
						estadoCuadrante[i] = true;
					}				

					// Each quarter is treated as a square: its width gives the origin on both
					// axes. This origin is the bottom-left corner of the whole ring.
					this.x = x - partes[0].getWidth();
					this.y = y - partes[0].getWidth();

					setPosition();
				}

				public void quitarCuadrante(int cuad)
				{
					// cuad runs from 1 to 4, so index cuad - 1 is the quarter. Visibility and
					// state are flipped together so they stay in step.
					partes[cuad - 1].setVisible(!partes[cuad - 1].isVisible());
					estadoCuadrante[cuad - 1] = !estadoCuadrante[cuad - 1];
				}

				private void setPosition()
				{
					// The placement matches the quadrant numbering used by the click handler:
					// index 0 top-right, 1 top-left, 2 bottom-left and 3 bottom-right, each offset
					// by one piece height.
					partes[0].setPosition(x + partes[0].getHeight(), y + partes[0].getHeight());
					partes[1].setPosition(x, y + partes[0].getHeight());
					partes[2].setPosition(x, y);
					partes[3].setPosition(x + partes[0].getHeight(), y);
				}
			}

		};

		scnLapizArmario = new Scene("LapizArmario", this)
		{
			@Override
			public void declaration()
			{
			}

			@Override
			public void getEvents()
			{
				// The pencil is offered here until captured, and it is needed later to reveal the
				// letters in scnMesa.
				if(!itemLapiz.isCaptured())
					addCatchable(itemLapiz.getCatchable(), 196, 351);
			}
		};

		scnCajaArmario = new Scene("CajaArmario", this)
		{
			ImageButton
			botonCaja;

			GameSurface
			cajaAbierta,
			surfTuerca;

			@Override
			public void declaration()
			{
				surfTuerca = new GameSurface(getLevelSurface("Tuerca", false), 398, 361);
				surfTuerca.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// Taking the nut also closes the box again, so getEvents then shows
						// neither the box nor the nut.
						if(!itemTuerca.isCaptured())
						{
							itemTuerca.addToInventory();
							surfTuerca.setVisible(false);
							estaCajaArmarioAbierta = false;
							cajaAbierta.setVisible(false);
						}
					}
				});

				cajaAbierta = new GameSurface(getLevelSurface("CajaAbierta", false), 264, 216);

				botonCaja = new ImageButton(styTouchButton);
				botonCaja.setColor(0, 0, 0, 0);
				botonCaja.setSize(cajaAbierta.getWidth(), cajaAbierta.getHeight());
				botonCaja.setPosition(213, 216);
				botonCaja.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// The box opens only with the key selected. The key is consumed and
						// deselected, and the nut appears.
						if(itemLlave.isChecked())
						{
							cajaAbierta.setVisible(true);
							estaCajaArmarioAbierta = true;
							surfTuerca.setVisible(true);

							itemLlave.remove();
							itemLlave.setChecked(false);
						}
					}
				});

				addActor(botonCaja);
				addActor(cajaAbierta);
				addActor(surfTuerca);
			}

			@Override
			public void getEvents()
			{
				surfTuerca.setVisible(estaCajaArmarioAbierta && !itemTuerca.isCaptured());
				cajaAbierta.setVisible(estaCajaArmarioAbierta);
			}
		};

		scnMueble = new Scene("Mueble", this)
		{
			GameSurface
			coloresMueble,
			muebleAbierto,
			tuercaMueble;

			ImageButton
			botonMueble;

			@Override
			public void declaration()
			{
				coloresMueble = new GameSurface(getLevelSurface("ColoresMueble", false), 226, 688);
				muebleAbierto = new GameSurface(getLevelSurface("MuebleAbierto", false), 434, 216);
				tuercaMueble = new GameSurface(getLevelSurface("TuercaMueble", false), 542, 307);
				tuercaMueble.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// The furniture nut is taken in one click, with no item check. getEvents
						// hides it afterwards because the item is captured.
						itemTuercaMueble.addToInventory();
						tuercaMueble.setVisible(false);
					}
				});

				botonMueble = new ImageButton(styTouchButton);
				botonMueble.setColor(0, 0, 0, 0);
				botonMueble.setPosition(434, 216);
				botonMueble.setSize(273, 271);
				// Opening the furniture has no condition. The nut shows only if it has not already
				// been taken.
				botonMueble.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						botonMueble.setVisible(false);
						muebleAbierto.setVisible(true);

						if(!itemTuercaMueble.isCaptured())
							tuercaMueble.setVisible(true);

						estaMuebleAbierto = true;
					}
				});

				addActor(botonMueble);
				addActor(muebleAbierto);
				addActor(tuercaMueble);
				addActor(coloresMueble);
			}

			@Override
			public void getEvents()
			{
				botonMueble.setVisible(!estaMuebleAbierto);
				muebleAbierto.setVisible(estaMuebleAbierto);
				tuercaMueble.setVisible(!itemTuercaMueble.isCaptured() && estaMuebleAbierto);
				// The colour hint shown here is tied to the drawer code flag, not to whether the
				// furniture is open.
				coloresMueble.setVisible(sonColoresCorrectos);
			}
		};

		scnMesa = new Scene("Mesa", this)
		{
			ImageButton
			letrasBoton[];

			Label
			letrasLabel[];

			String letras[] = {"C", "P", "T", "V"};

			// Counts revealed letters. Each button hides after use, so the count reaches 4 only
			// once, and that is when the pencil is used up.
			int letrasMostradas = 0;

			@Override
			public void declaration()
			{
				letrasBoton = new ImageButton[4];

				letrasLabel = new Label[4];

				for (int i = 0; i < 4; i++)
				{
					letrasLabel[i] = new Label(letras[i], styleLetra);
					// The letters step diagonally. For example, i = 2 gives x 561, y 476, and the
					// shift below makes x 566.
					letrasLabel[i].setPosition(371 + i * 95, 456 + 10f * i);
					letrasLabel[i].setFontScale(1.5f, 1.5f);
					letrasLabel[i].setSize(95, 95);
					letrasLabel[i].setVisible(false);
					addActor(letrasLabel[i]);
				}

				letrasLabel[2].setX(letrasLabel[2].getX() + 5);
				letrasLabel[3].setX(letrasLabel[3].getX() + 5);

				for (int i = 0; i < 4; i++)
				{
					letrasBoton[i] = new ImageButton(styTouchButton);
					letrasBoton[i] = new ImageButton(styTouchButton);
					letrasBoton[i].setColor(0, 0, 0, 0);
					// The buttons copy each label's final bounds, so they must be created after
					// the shifts above.
					letrasBoton[i].setPosition(letrasLabel[i].getX(), letrasLabel[i].getY());
					letrasBoton[i].setSize(letrasLabel[i].getWidth(), letrasLabel[i].getHeight());

					// A final copy of the loop index so that the anonymous listener can capture
					// it.
					final int j = i;
					letrasBoton[i].addListener(new ClickListener()
					{
						@Override
						public void clicked(InputEvent event, float x, float y)
						{
							// The letters can only be revealed with the pencil selected. Other
							// clicks do nothing.
							if(itemLapiz.isChecked())
							{
								letrasMostradas++;
								letrasLabel[j].setText(letras[j]);
								letrasLabel[j].setVisible(true);
								letrasBoton[j].setVisible(false);

								if(letrasMostradas == 4)
									itemLapiz.remove();
							}
						}				
					});

					addActor(letrasBoton[i]);
				}
			}

			@Override
			public void getEvents()
			{

			}
		};

		scnPuerta = new Scene("Puerta", this)
		{
			GameSurface
			puertaAbiertScn,
			unaTuerca,
			dosTuercas;

			ImageButton
			botonCombinacion;

			@Override
			public void declaration()
			{
				// The nut overlays and the combination button share the same position, and the
				// button takes the one-nut picture's size.
				puertaAbiertScn = new GameSurface(getLevelSurface("PuertaAbiertaScn", false), 397, 216);
				unaTuerca = new GameSurface(getLevelSurface("UnaTuercaPuerta", false), 757, 439);
				dosTuercas = new GameSurface(getLevelSurface("DosTuercasPuerta", false), 757, 439);

				botonCombinacion = new ImageButton(styTouchButton);
				botonCombinacion.setColor(0, 0, 0, 0);
				botonCombinacion.setPosition(757, 439);			
				botonCombinacion.setSize(unaTuerca.getWidth(), unaTuerca.getHeight());
				botonCombinacion.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						scnPuerta.remove();
						addScene(scnCombinacionTuerca);
						btnBackScreen.setVisible(true);
					}
				});

				puertaAbiertScn.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						// A second exit, equivalent to pasarNivel in the main room. It can only be
						// clicked while getEvents shows the open door.
						game.gotoNextLevel();						
					}
				});

				addActor(dosTuercas);
				addActor(unaTuerca);
				addActor(puertaAbiertScn);
				addActor(botonCombinacion);
			}

			@Override
			public void getEvents()
			{
				botonCombinacion.setVisible(true);	
				// The same win test as in scnPrincipal. The nut pictures show the count: none, one
				// or two.
				puertaAbiertScn.setVisible(esCombinacionLetrasCorrecta && tuercasPuestas == 2);
				unaTuerca.setVisible(tuercasPuestas == 1);
				dosTuercas.setVisible(tuercasPuestas == 2);
			}
		};

		// Door lock with four letter wheels and two nut sockets. The wheels set
		// esCombinacionLetrasCorrecta and the sockets raise tuercasPuestas, and both feed the
		// door's win test.
		scnCombinacionTuerca = new Scene("CombinacionTuerca", this)
		{
			String
			letras[] = new String[]{"V", "C", "T", "P"};

			Label[]
			labelLetras;

			int[]
			codigosLetra;

			GameSurface
			unaTuerca,
			dosTuercas;

			ImageButton
			botonTuerca;

			@Override
			public void declaration()
			{
				codigosLetra = new int[4];
				labelLetras = new Label[4];

				for (int i = 0; i < 4; i++)
				{
					// Labels start blank. The first click on a wheel shows letras[0], which is
					// "V".
					labelLetras[i] = new Label("", codeStyleText);
					labelLetras[i].setSize(50, 100);
					labelLetras[i].setPosition(460 + i * 60, 516);
					labelLetras[i].addListener(new Clicker(i));
					labelLetras[i].setColor(0.22f, 1f, 0.078f, 1f);

					addActor(labelLetras[i]);
				}

				unaTuerca = new GameSurface(getLevelSurface("UnaTuerca", false), 349, 216);

				// The second socket: only reachable after one nut is in, because getEvents shows
				// unaTuerca only when tuercasPuestas is 1. It takes the furniture nut.
				unaTuerca.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						if(itemTuercaMueble.isChecked())
						{
							dosTuercas.setVisible(true);
							unaTuerca.setVisible(false);
							tuercasPuestas++;
							itemTuercaMueble.remove();
						}						
					}
				});
				dosTuercas = new GameSurface(getLevelSurface("DosTuercas", false), 349, 216);

				botonTuerca = new ImageButton(styTouchButton);
				botonTuerca.setColor(0, 0, 0, 0);
				botonTuerca.setPosition(348, 216);
				botonTuerca.setSize(unaTuerca.getWidth(), unaTuerca.getHeight());
				botonTuerca.setVisible(false);
				// The first socket: only shown while no nut is in. It needs the box nut, so the
				// two nuts must go in this fixed order.
				botonTuerca.addListener(new ClickListener()
				{
					@Override
					public void clicked(InputEvent event, float x, float y)
					{
						if(itemTuerca.isChecked())
						{
							unaTuerca.setVisible(true);
							botonTuerca.setVisible(false);
							tuercasPuestas++;
							itemTuerca.remove();
						}						
					}
				});

				addActor(unaTuerca);
				addActor(dosTuercas);
				addActor(botonTuerca);
			}

			@Override
			public void getEvents()
			{
				botonTuerca.setVisible(tuercasPuestas == 0);	
				unaTuerca.setVisible(tuercasPuestas == 1);
				dosTuercas.setVisible(tuercasPuestas == 2);
			}

			private void verificarCombinacion()
			{
				// Codes 1, 3, 2 and 0 index letras as "C", "P", "T", "V", the order of the letters
				// revealed on the table. From the blank state that takes 2, 4, 3 and 1 clicks.
				esCombinacionLetrasCorrecta = codigosLetra[0] == 1 && codigosLetra[1] == 3 && codigosLetra[2] == 2 && codigosLetra[3] == 0;
			}


			class Clicker extends ClickListener
			{
				int
				indiceLetra,
				indice;

				public Clicker(int i)
				{

					indice = i;
					// Starts at -1 so that the first pre-increment lands on 0. After 3 it wraps to
					// 0, cycling V, C, T, P.
					indiceLetra = -1;
				}

				@Override
				public void clicked(InputEvent event, float x, float y)
				{
					if(++indiceLetra > 3)
						indiceLetra = 0;

					labelLetras[indice].setText(letras[indiceLetra]);
					codigosLetra[indice] = indiceLetra;
					verificarCombinacion();
				}

			}

		};
	}

	/**
	 * Each item gets a slot number. Llave and Tuerca both use slot 2; in the flow above, the key
	 * is consumed when the box opens, before the nut can be picked.
	 */
	@Override
	public void loadItems()
	{
		itemLlave = new Item("Llave", true, this, false, false);
		itemLlave.inSlot(2);

		itemExtintor = new Item("Extintor", true, this, false, true);
		itemExtintor.inSlot(1);

		itemPaloDeGolf = new Item("PaloDeGolf", true, this, false, true);
		itemPaloDeGolf.inSlot(3);

		itemTuerca = new Item("Tuerca", true, this, false, false);
		itemTuerca.inSlot(2);

		itemLapiz = new Item("Lapiz", true, this, false, true);
		itemLapiz.inSlot(5);

		itemTuercaMueble = new Item("Tuerca", true, this, false, false);
		itemTuercaMueble.inSlot(4);
	}

	// the level's own fonts go with it
	@Override
	public void dispose() {
		// Skin.dispose releases the two BitmapFonts added in the constructor, so codeStyleText and
		// styleLetra must not be used afterwards.
		super.dispose();
		levelSkin.dispose();
	}
}
