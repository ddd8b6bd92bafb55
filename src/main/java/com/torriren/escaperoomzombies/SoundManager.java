/*
 * Loads sound effects and music from the sfx folder and hands them out by name. A name never added
 * gives null, and adding a name again replaces the earlier entry without disposing it.
 */
package com.torriren.escaperoomzombies;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

// manejador de los sonidos y la musica del juego, guardados por su nombre
public class SoundManager {
	private HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private HashMap<String, Music> musics = new HashMap<String, Music>();

	// cargar sfx/<name>.<ext> como sonido
	public void addSound(String name, String ext) {
		sounds.put(name, Gdx.audio.newSound(Gdx.files.internal("sfx/" + name + "." + ext)));
	}

	// cargar sfx/<name>.<ext> como musica
	public void addMusic(String name, String ext, boolean loop) {
		Music music = Gdx.audio.newMusic(Gdx.files.internal("sfx/" + name + "." + ext));
		music.setLooping(loop);
		musics.put(name, music);
	}

	public Sound getSound(String name) {
		return sounds.get(name);
	}

	public Music getMusic(String name) {
		return musics.get(name);
	}
}
