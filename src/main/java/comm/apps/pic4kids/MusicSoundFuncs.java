/*
 * Keeps the sound switch and the current track as static state that every screen reads.
 * changeMusic switches tracks, and SoundOnOff applies and saves a change to isSoundOn.
 */
package comm.apps.pic4kids;

import android.content.SharedPreferences;

/**
 * The sound switch and the music that plays, shared by every screen.
 */
public class MusicSoundFuncs
{
	public static boolean isSoundOn = true;
	/** Index into GfxAssets.MyMusics_snd of the current track, -1 for none. */
	public static int curr_music = -1;

	/** Plays interface sound number sound_num when sound is on and the app is not paused. */
	public static void PlayMainSound(int sound_num)
	{
		// Nothing plays when sound is off or the app is paused; sound_num indexes
		// Main_MySounds_snd, from 0 to 25.
		if (isSoundOn && !Pics4kidsActivity._is_paused)
			GfxAssets.Main_MySounds_snd[sound_num].play();
	}

	/** Stops the current track and makes music_num current, looped when sound is on; -1 leaves none. */
	public static void changeMusic(int music_num)
	{
		// The old track is paused rather than stopped, so when it plays again it goes on from
		// where it paused.
		if (curr_music >= 0)
			GfxAssets.MyMusics_snd[curr_music].pause();

		curr_music = music_num;

		// curr_music is set even while sound is off, so that SoundOnOff can start that track
		// later.
		if (curr_music >= 0 && isSoundOn)
			GfxAssets.MyMusics_snd[curr_music].play();
	}

	/** Applies isSoundOn to the current music and keeps it for the next start. */
	public static void SoundOnOff()
	{
		if (curr_music >= 0)
		{
			if (isSoundOn)
				GfxAssets.MyMusics_snd[curr_music].play();
			else
				GfxAssets.MyMusics_snd[curr_music].pause();
		}

		// apply writes in the background and returns at once.
		SharedPreferences.Editor editor = Pics4kidsActivity.mSettings.edit();
		editor.putBoolean(Pics4kidsActivity.APP_PREFERENCES_SOUND, isSoundOn);
		editor.apply();
	}
}
