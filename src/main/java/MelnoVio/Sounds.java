/*
 * Wraps two Mobile Media API players loaded from bundled resources: a background MIDI track and a
 * WAV effect. The constructor creates, realizes and prefetches each one so later starts need less
 * preparation; any failure is printed and leaves that player null or partly prepared. The start
 * and stop methods check for null, so they do nothing when a player could not be created.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sounds {
    private Player musicPlayer;
    private Player fireSoundPlayer;

    public Sounds() {
        try {
            musicPlayer = Manager.createPlayer(getClass()
                .getResourceAsStream("/res/Sounds/bgSound.mid"), "audio/midi");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        }
        // If createPlayer failed, musicPlayer is null and the game runs without music.
        if (musicPlayer != null) {
            // A loop count of -1 repeats the track until stopMusic is called.
            musicPlayer.setLoopCount(-1);
            try {
                // realize and prefetch acquire the media and audio resources up front; if either
                // throws, a later start still attempts the remaining steps itself.
                musicPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }
            try {
                musicPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
        try {
            fireSoundPlayer = Manager.createPlayer(getClass()
                .getResourceAsStream("/res/Sounds/Collective.wav"),"audio/x-wav");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        }
        // A loop count of 1 makes the fire sound play once for each start call. If createPlayer
        // failed, fireSoundPlayer is null and the game runs without it.
        if (fireSoundPlayer != null) {
            fireSoundPlayer.setLoopCount(1);
            try {
                fireSoundPlayer.realize();
            } catch (MediaException me) {
                me.printStackTrace();
            }
            try {
                fireSoundPlayer.prefetch();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
    }

    public void playMusic() {
        try {
            if (musicPlayer != null) musicPlayer.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void stopMusic() {
        try {
            // stop pauses at the current media time, so a later playMusic resumes from there
            // rather than from the beginning.
            if (musicPlayer != null) musicPlayer.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void playMusicFire() {
        try {
            // start on a player that is already playing is ignored, so rapid calls do not overlap
            // or restart the sound.
            if (fireSoundPlayer != null) fireSoundPlayer.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    public void stopMusicFire() {
        try {
            if (fireSoundPlayer != null) fireSoundPlayer.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
}
