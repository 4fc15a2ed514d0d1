/*
 * Plays one looping MIDI track at a time through a single shared Player, with a stored volume
 * level that also decides whether the track runs. playMusic replaces any current player and starts
 * the new one only when volume is positive. setVolume starts or stops the existing player and
 * stores the level, and stopMusic halts it without closing it. The run method is empty.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer implements Runnable
{
  /**
   * Only one player exists at a time; playMusic stops and closes it before creating the next.
   */
  private static Player player;
  private static int lastTrack = -1;
  public static int volume;
  
  public final void
  run ()
  {
  }

  public static void
  stopMusic ()
  {
    if (player != null && player.getState () == Player.STARTED)
      {
        try
        {
          player.stop ();
        }
        catch (MediaException e)
          {
            e.printStackTrace ();
          }
      }
  }

  public static void
  playMusic (String track)
  {
    if (player != null)
      {
        if (player.getState () == Player.STARTED)
          {
            try
            {
              player.stop ();
            }
            catch (MediaException e)
              {
                e.printStackTrace ();
              }
          }
        player.close ();
      }
    try
    {
      // Class.getResourceAsStream resolves a name without a leading slash relative to String's
      // package. A loop count of -1 repeats the track until it is stopped.
      player = Manager.createPlayer (
          "".getClass ().getResourceAsStream (track), "audio/midi");
      player.setLoopCount (-1);
      // With volume 0 or below the player is created but left unstarted, so a later positive
      // setVolume can start it.
      if (volume <= 0)
        {
          return;
        }
      player.start ();
      VolumeControl control = (VolumeControl) player.getControl ("VolumeControl");
      // VolumeControl levels run from 0 to 100, so volume 3 gives 60.
      control.setLevel (volume * 20);
    }
    catch (IOException e)
      {
        e.printStackTrace ();
      }
    catch (MediaException e)
    {
      e.printStackTrace ();
    }
  }

  public static void
  setVolume (int value)
  {
    // A closed player cannot be restarted, so it is skipped. The value is stored even with no
    // player, for the next playMusic.
    if (player != null && player.getState () != Player.CLOSED)
      {
        try
        {
          if (value > 0)
            {
              player.start ();
              VolumeControl vc = (VolumeControl) player.getControl ("VolumeControl");
              vc.setLevel (value * 20);
            }
          else
            {
              player.stop ();
            }
        }
        catch (MediaException e)
          {
            e.printStackTrace ();
          }
      }
    volume = value;
  }
}
