/*
 * Plays the game's sound effects and its two background tracks through one shared instance.
 * initSounds must run first. It builds a four-stream SoundPool and registers each sound under its
 * index constant, either as a SoundPool sample or as its own MediaPlayer streaming from the
 * assets. playSound applies the music and sound switches, then starts the sound on whichever
 * engine it was registered with; stopSound and isPlaying look up the same registration. SoundPool
 * stream ids are kept per index so they can be stopped later, and the bulk stop methods run on new
 * threads.
 */
package com.garlevel.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager implements MediaPlayer.OnPreparedListener {
    //-------------------------------------------------------------------------------
    // SOUND IDS
    //-------------------------------------------------------------------------------
    public static final int SOUND_ZOMBI_CAR_BG_MUSIC = 0;
    public static final int SOUND_WIN = 1;
    public static final int SOUND_LOSE = 2;
    public static final int SOUND_BULLET_FIRE = 3;
    public static final int SOUND_MENU_BG = 4;
    public static final int SOUND_ELECTRIC_SHOCK = 5;
    public static final int SOUND_JETPACK = 6;
    public static final int SOUND_NOS = 7;
    public static final int SOUND_ROCKET = 8;
    public static final int SOUND_WIFI_WAVE = 9;
    public static final int SOUND_CUTTER = 10;
    public static final int SOUND_ZOMBIE_DIE_BIG = 11;
    public static final int SOUND_BLAST = 12;
    public static final int SOUND_BLAST_HURD = 13;
    public static final int SOUND_CAR_IGNITION= 14;
    public static final int SOUND_ZOMBIE_DIE_2 = 15;
    public static final int SOUND_ZOMBIE_DIE_3 = 16;
    public static final int SOUND_ZOMBIE_DIE_4 = 17;
    private static SoundManager manager;

    private SoundPool mSoundPool;
    /**
     * Maps a sound index to the sample id returned by SoundPool.load. It holds only SoundPool
     * sounds whose load succeeded.
     */
    private HashMap<Integer, Integer> mSoundPoolMap;
    private AudioManager mAudioManager;
    private Context mContext;
    /**
     * Maps a sound index to the SoundPool stream ids started for it. Only SoundPool sounds get an
     * entry, and ids leave a list only through stopSound, so a finished one-shot still counts
     * here.
     */
    private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();
    /**
     * Positions equal the index constants, because addSound inserts each sound at its own index.
     */
    private ArrayList<SoundFile> soundList = new ArrayList<SoundFile>();
    public StarTimerSound starTimerSound;

    /**
     * The two switches are independent: soundOff silences the effects and musicOff silences the
     * two background tracks.
     */
    private boolean soundOff = false;
    private boolean musicOff = false;
    

    private SoundManager() {
        super();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SoundManager getInstance() {
        if (manager == null) {
            manager = new SoundManager();
        }
        return manager;
    }

    /**
     * Must run before any play, stop or query call, since those use the pool, the map and the
     * soundList filled here.
     */
    public void initSounds(Context theContext) {

        mContext = theContext;

        // Allows up to 4 simultaneous streams.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        mSoundPoolMap = new HashMap<Integer, Integer>();

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        loadSounds(theContext);
    }

    public void playSound(int index) {
        playSound(index, false);
    }

    public void playSound(int index, boolean isLooped) {
   	
    	// Starting one background track always stops the other. This happens before the switch
    	// checks, so a muted request still silences the track it would replace.
    	if (index == SOUND_ZOMBI_CAR_BG_MUSIC) {
    		stopSound(SOUND_MENU_BG);
		}
    	else if(index == SOUND_MENU_BG){
    		stopSound(SOUND_ZOMBI_CAR_BG_MUSIC);
    	}
    	
        if (musicOff && soundOff) {
            return;
        }
        // While Constant.isHideNotify is set, nothing starts.
        if (Constant.isHideNotify) {
            return;
        }
        if (soundOff && index != SOUND_ZOMBI_CAR_BG_MUSIC && index != SOUND_MENU_BG) {
            return;
        }
        if ((index == SOUND_ZOMBI_CAR_BG_MUSIC || index == SOUND_MENU_BG) && musicOff) {
            return;
        }

        SoundFile file = soundList.get(index);
        if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {

            try {
                MediaPlayer mp = file.getPlayer();
                // reset returns the player to the idle state, which setDataSource requires, so the
                // same player can be reused on every play.
                mp.reset();

                // The asset is a range inside the packed file, so its start offset and length are
                // passed along with the descriptor.
                AssetFileDescriptor descriptor = mContext.getAssets().openFd(file.getPath());
                mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                try {
                    mp.prepareAsync();
                    // The listener is the shared instance, whose onPrepared starts playback once
                    // asynchronous preparation finishes.
                    mp.setOnPreparedListener(getInstance());
                }catch (IllegalStateException e) {
					e.printStackTrace();
				}

                if (isLooped) {
                    mp.setLooping(true);
                }

                mp.start();
                file.setStop(false);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        else {
        	try {
        		ArrayList<Integer> list = playedSoundIndexes.get(index);
        		if (list == null) {
        			list = new ArrayList<Integer>();

        			playedSoundIndexes.put(index, list);
        		}

        		// The integer stream volume is passed as both the left and the right volume.
        		int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


        		int id = 0;
        		if (isLooped) {
        			// A loop count of -1 repeats until stopped and 0 plays once. If the index has
        			// no sample in mSoundPoolMap, unboxing the null throws and the catch below
        			// drops the call.
        			id = mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, -1, 1f);
        		} else {
        			id = mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, 1f);
        		}
        		// play returns 0 when no stream started, so only real stream ids are recorded for
        		// stopping.
        		if (id != 0) {
        			list.add(id);
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	

        }

    }

    public void stopSound(int index) {
        SoundFile file = soundList.get(index);
        // A MediaPlayer is stopped only while it is playing, and isStop records that this manager
        // stopped it.
        if (file.getType() == SoundFile.TYPE_MEDIA_PAYER) {

            MediaPlayer mp = file.getPlayer();

            if (mp.isPlaying()) {
                mp.stop();
                file.setStop(true);

            }

        }

        else {
            ArrayList<Integer> list = playedSoundIndexes.get(index);
            if (list != null) {
                // The finally removes the head id even when stop throws, so the loop always drains
                // the list.
                while (list.size() > 0) {
                    try {
                        mSoundPool.stop(list.get(0));
                    } finally {
                        list.remove(0);
                    }

                }
            }
        }

    }

    public boolean isPlaying(int index) {
        // Starts as true. A MediaPlayer sound reports its player's state, while a SoundPool sound
        // reports false only when it has no recorded stream ids.
        boolean isPlaying = true;
        SoundFile f = soundList.get(index);
        if (f.getType() == SoundFile.TYPE_MEDIA_PAYER) {
            isPlaying = f.getPlayer().isPlaying();
        } else {
            ArrayList<Integer> list = playedSoundIndexes.get(index);
            if (list != null) {
                if (list.size() <= 0) {
                    isPlaying = false;
                }
            } else {
                isPlaying = false;
            }

        }
        return isPlaying;
    }

    public boolean isMusicOff() {
        return musicOff;
    }

    public boolean isSoundOff() {
        return soundOff;
    }

    /**
     * Switch to music On/Off setting
     */
    public void musicSwitchToggle() {
        // Turning music off stops both tracks. Turning it back on restarts the track that fits the
        // current game state, looped.
        musicOff = !musicOff;
        if (musicOff) {
            try {
                stopSound(SOUND_ZOMBI_CAR_BG_MUSIC);
                stopSound(SOUND_MENU_BG);
                
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }else{
        	
        	{
        		// GAME_PLAY and both in-game menu states take the driving track; every other state
        		// gets the menu track.
        		if(ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY || ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_INGAME_MENU || ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_INGAME_MENU_LEVEL){
        		stopSound(SOUND_MENU_BG);
        		getInstance().playSound(SOUND_ZOMBI_CAR_BG_MUSIC, true);
        	}else{
        	
	    		stopSound(SOUND_ZOMBI_CAR_BG_MUSIC);
	    		getInstance().playSound(SOUND_MENU_BG, true);
	    	}
	    	
	        } 
        	
        }
    }

    /**
     * Switch to sound On/Off setting
     */
    public void soundSwitchToggle() {
        // Turning sound off runs the bulk stopSound(), which affects only SoundPool streams.
        soundOff = !soundOff;
        if (soundOff) {
            try {
                stopSound();
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }
    }

    public void loadSounds(Context context) {
        try {
            // The calls go in index order because soundList.add(index, ...) needs the index to
            // equal the current size. An out-of-order add throws, and the empty catch then skips
            // every later sound.
            addSound(SOUND_ZOMBI_CAR_BG_MUSIC, SoundFile.TYPE_MEDIA_PAYER, "zombie_bgm.ogg", context);
            addSound(SOUND_WIN, SoundFile.TYPE_SOUND_POOL, "win.ogg", context);
            addSound(SOUND_LOSE, SoundFile.TYPE_SOUND_POOL, "lose.ogg", context);
            addSound(SOUND_BULLET_FIRE, SoundFile.TYPE_SOUND_POOL, "bullet_fire.ogg", context);
            addSound(SOUND_MENU_BG, SoundFile.TYPE_MEDIA_PAYER, "zombi_menu_bgm.ogg", context);
            addSound(SOUND_ELECTRIC_SHOCK, SoundFile.TYPE_SOUND_POOL, "electric.ogg", context);
            addSound(SOUND_JETPACK, SoundFile.TYPE_SOUND_POOL, "jetpack.ogg", context);
            addSound(SOUND_NOS, SoundFile.TYPE_MEDIA_PAYER, "nos.ogg", context);
            addSound(SOUND_ROCKET, SoundFile.TYPE_SOUND_POOL, "rocket.ogg", context);
            addSound(SOUND_WIFI_WAVE, SoundFile.TYPE_MEDIA_PAYER, "wifi_wave.ogg", context);
            addSound(SOUND_CUTTER, SoundFile.TYPE_MEDIA_PAYER, "cutter.ogg", context);
            addSound(SOUND_ZOMBIE_DIE_BIG, SoundFile.TYPE_SOUND_POOL, "zombie_die.ogg", context);
            addSound(SOUND_BLAST, SoundFile.TYPE_SOUND_POOL, "blast.ogg", context);
            addSound(SOUND_BLAST_HURD, SoundFile.TYPE_SOUND_POOL, "blasthurd.ogg", context);
            addSound(SOUND_CAR_IGNITION, SoundFile.TYPE_SOUND_POOL, "car_ignition.ogg", context);
            addSound(SOUND_ZOMBIE_DIE_2, SoundFile.TYPE_SOUND_POOL, "zombie_die_2.ogg", context);
            addSound(SOUND_ZOMBIE_DIE_3, SoundFile.TYPE_SOUND_POOL, "zombie_die_3.ogg", context);
            addSound(SOUND_ZOMBIE_DIE_4, SoundFile.TYPE_SOUND_POOL, "zombie_die_4.ogg", context);
        } catch (Exception e) {
            
        }
    }

    private void addSound(int index, int type, String name, Context context) {
        // Asset paths are looked up under sound/.
        SoundFile file = new SoundFile(index, type, "sound/" + name);
        soundList.add(index, file);
        if (type == SoundFile.TYPE_SOUND_POOL) {
            addPoolSound(index, file.getPath(), context);
        } else {
            // Each MediaPlayer sound owns a single player for the life of the manager, and every
            // play reuses it.
            file.setPlayer(new MediaPlayer());
        }
    }

    private void addPoolSound(int index, String path, Context context) {

        try {
            AssetFileDescriptor fd = context.getAssets().openFd(path);
            // The sample id is stored as soon as load returns.
            mSoundPoolMap.put(index, mSoundPool.load(fd, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SoundFile getFile(int index) {
        return soundList.get(index);
    }

    /**
     * Runs on a new thread so the caller is not blocked. It walks only the keys of
     * playedSoundIndexes, so MediaPlayer sounds such as SOUND_NOS are not stopped.
     */
    public void stopSound() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                Enumeration<Integer> enu = playedSoundIndexes.keys();
                while (enu.hasMoreElements()) {
                    int key = enu.nextElement();
                    stopSound(key);
                }
            }
        }).start();
    }

    /**
     * Runs the same SoundPool sweep as stopSound(). Then each MediaPlayer sound is stopped if it
     * is playing and not yet marked stopped, and reset in every case so its next play begins from
     * idle.
     */
    public void stopSoundAndMusic() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Enumeration<Integer> enu = playedSoundIndexes.keys();
                    while (enu.hasMoreElements()) {
                        int key = enu.nextElement();
                        stopSound(key);
                    }

                    for (int i = 0; i < soundList.size(); i++) {
                        SoundFile f = soundList.get(i);
                        if (f.getType() == SoundFile.TYPE_MEDIA_PAYER) {
                            try {
                                if (f.getPlayer().isPlaying() && !f.isStop) {
                                    f.getPlayer().stop();
                                    f.setStop(true);
                                }
                            } catch (Exception e) {
                                System.out.println("======= sound stop error  =  " + i);
                                e.printStackTrace();
                            }
                            f.getPlayer().reset();
                        }

                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    System.out.println("======= SoundManager in  stopSoundAndMusic() = ArrayIndexOutOfBoundsException");
                    e.printStackTrace();
                } catch (Exception e) {
                    System.out.println("======= SoundManager in  stopSoundAndMusic() = Exception");
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Releases the pool first, then stops and releases each player. If stopping fails, the catch
     * still releases that player.
     */
    public void destroySound() {
        mSoundPool.release();
        for (int i = 0; i < soundList.size(); i++) {
            SoundFile f = soundList.get(i);
            try {
                if (f.getType() == SoundFile.TYPE_MEDIA_PAYER) {

                    if (f.getPlayer().isPlaying()) {
                        f.getPlayer().stop();
                        f.setStop(true);
                    }

                    f.getPlayer().release();
                }

            } catch (Exception e) {
                System.out.println("======= destroySound error  = " + i);
                if (f.getType() == SoundFile.TYPE_MEDIA_PAYER) {
                    f.getPlayer().release();
                }

                e.printStackTrace();
            }
        }
    }
    
	/**
	 * Registered as the player's listener in playSound, so playback starts as soon as prepareAsync
	 * completes.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

    
    /**
     * One registered sound: its asset path, which engine plays it, and, for MediaPlayer sounds,
     * the player and its stopped flag. TYPE_SOUND_POOL entries have no player.
     */
    class SoundFile {
        public static final int TYPE_SOUND_POOL = 0;
        public static final int TYPE_MEDIA_PAYER = 1;
        MediaPlayer player;
        int type, index;
        /**
         * Set true when this manager stops the player and false when playSound starts it.
         * stopSoundAndMusic reads it to skip players that are already stopped.
         */
        boolean isStop = false;

        String path;

        public SoundFile(int index, int type, String path) {
            super();
            this.type = type;
            this.path = path;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setPlayer(MediaPlayer player) {
            this.player = player;
        }

        public MediaPlayer getPlayer() {
            return player;
        }

        public boolean isStop() {
            return isStop;
        }

        public void setStop(boolean isStop) {
            this.isStop = isStop;
        }

    }

}
