/*
 * Holds the game's art and audio in one shared AssetManager subclass. getInstance creates it
 * lazily, and loadAssets queues the texture atlas and creates the empty region collections. Once
 * the manager has finished loading, initRegions fills those collections and the many
 * single-region, sound and music fields from the atlas and from files. Static helpers play or stop
 * sounds and music, gated by GameFlags.enabled. dispose and releaseInstance unload the managed
 * assets and clear the shared reference, so the next getInstance builds a fresh manager.
 */
package app.data;

import app.board.GameFlags;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class GameAssets extends AssetManager {
   public TextureRegion bgRabbit;
   public TextureRegion bgPig;
   /**
    * Path of the packed atlas. loadAssets queues it and initRegions reads it back under the same
    * key, so both must see the same value.
    */
   public static String atlasPath = "pic/animalimage.pack";
   public TextureRegion target1;
   public TextureRegion target4;
   public TextureRegion target6;
   public TextureRegion target5;
   public TextureRegion target7;
   public TextureRegion target8;
   public TextureRegion target2;
   public TextureRegion target3;
   public TextureRegion pause;
   public TextureRegion gameOver;
   public TextureRegion score;
   public TextureRegion targetScoreBg;
   public TextureRegion bestScore;
   public TextureRegion bgE1;
   public TextureRegion btnE1;
   public TextureRegion btnGo;
   public TextureRegion btnGo1;
   public TextureRegion btnMenu;
   public TextureRegion btnMenu2;
   public TextureRegion btnNext;
   public TextureRegion btnNext2;
   public TextureRegion btnRetry;
   public TextureRegion btnRetry2;
   public TextureRegion googlePlus;
   public TextureRegion googlePlus2;
   public TextureRegion googlePlus3;
   public TextureRegion more;
   public TextureRegion more2;
   public TextureRegion rank;
   public TextureRegion rank2;
   public TextureRegion play;
   public TextureRegion play2;
   public TextureRegion rate;
   public TextureRegion rate2;
   public TextureRegion sound;
   public TextureRegion soundOff;
   public TextureRegion btnHome;
   public TextureRegion btnHome1;
   public TextureRegion bgStage;
   public TextureRegion stageD;
   public Sound clickSound;
   public Sound eliminateSound;
   public Sound explosionSound;
   public Sound lightningSound;
   public Sound gameOverSound;
   public Sound winSound;
   public Sound timeoutSound;
   public Sound smallStarSound;
   public Sound loseSound;
   public Sound starSound;
   public Sound timeSound;
   public Sound jewelsStarSound;
   public Music bgMusic;
   /**
    * Lazily created shared manager; dispose and releaseInstance reset it to null.
    */
   private static GameAssets instance = null;
   public TextureAtlas atlas;
   /**
    * These collections stay null until loadAssets creates them, and initRegions then appends
    * regions to them.
    */
   public java.util.ArrayList animalDList;
   public java.util.ArrayList animalEList;
   public java.util.ArrayList animalHList;
   public java.util.ArrayList animalSList;
   public java.util.ArrayList animalWList;
   public java.util.ArrayList animalWList2;
   public TextureRegion animalB;
   public java.util.ArrayList stagesEList;
   public java.util.ArrayList starList;
   public java.util.ArrayList googleEList;
   public java.util.ArrayList timeEList;
   public Array animalCArray;
   public Array animalZArray;
   public Array animalYArray;
   public Array animalAArray;
   public Array btnBArray;
   public java.util.ArrayList treeList;
   public TextureRegion progressBg;
   public TextureRegion progressBg1;
   public TextureRegion btnPause;
   public TextureRegion btnPause2;
   public TextureRegion frameE1;
   public TextureRegion bg14;
   public TextureRegion bgBear;

   /**
    * Builds a Texture directly from an internal file, outside the manager's load queue; used only
    * for the four full-image backgrounds.
    */
   private static Texture loadTexture(String path) {
      return new Texture(Gdx.files.internal(path));
   }

   /**
    * dispose already nulls the reference; the assignment after it also covers the case where no
    * instance existed.
    */
   public static void releaseInstance() {
      if (instance != null) {
         instance.dispose();
      }

      instance = null;
   }

   /**
    * Does nothing when GameFlags.enabled is false. Otherwise a track that is already playing is
    * stopped first, so each call restarts the music from its beginning at half volume rather than
    * leaving it mid-track.
    */
   public static void playMusic(Music music) {
      if (GameFlags.enabled) {
         if (music.isPlaying()) {
            music.stop();
         }

         music.setVolume(0.5F);
         music.play();
      }
   }

   /**
    * Plays at full volume only while GameFlags.enabled is true; each call starts a new playing
    * instance of the sound.
    */
   public static void playSound(Sound sound) {
      if (GameFlags.enabled) {
         sound.play(1.0F);
      }
   }

   // Adds regions named prefix1..prefixN from the atlas.
   private static void loadRegions(Array array, TextureAtlas atlas, int count, String prefix) {
      // Region names are 1-based: count 9 with prefix "animal_c" looks up animal_c1 through
      // animal_c9, and a count of 0 or less adds nothing.
      int index = 1;

      while (index <= count) {
         array.add(new TextureRegion(atlas.findRegion(prefix + index)));
         index++;
      }
   }

   /**
    * Same 1-based lookup as loadRegions, but it fills a java.util.ArrayList. Each found region is
    * wrapped in a new TextureRegion and appended, so entries already in the list are kept.
    */
   private static void loadRegionList(java.util.ArrayList list, TextureAtlas atlas, int count, String prefix) {
      int index = 1;

      while (index <= count) {
         list.add(new TextureRegion(atlas.findRegion(prefix + index)));
         index++;
      }
   }

   /**
    * Not synchronized. The first caller creates the manager, and later calls return that same
    * manager until dispose or releaseInstance clears it.
    */
   public static GameAssets getInstance() {
      if (instance == null) {
         instance = new GameAssets();
      }

      return instance;
   }

   /**
    * Stops the track regardless of GameFlags.enabled, so music can be silenced even after the flag
    * is turned off.
    */
   public static void stopMusic(Music music) {
      if (music.isPlaying()) {
         music.stop();
      }
   }

   /**
    * Needs initRegions to have run; before that, clickSound is still null.
    */
   public static void playClickSound() {
      playSound(getInstance().clickSound);
   }

   /**
    * Works on the static instance rather than this, so getInstance must have created the manager
    * first. It only queues the atlas, which finishes loading later through the manager's update or
    * finishLoading. The collections created here stay empty until initRegions runs.
    */
   public final void loadAssets() {
      instance.load(atlasPath, TextureAtlas.class);
      this.animalDList = new java.util.ArrayList();
      this.animalEList = new java.util.ArrayList();
      this.animalHList = new java.util.ArrayList();
      this.animalSList = new java.util.ArrayList();
      this.animalWList = new java.util.ArrayList();
      this.animalWList2 = new java.util.ArrayList();
      this.starList = new java.util.ArrayList();
      this.googleEList = new java.util.ArrayList();
      this.timeEList = new java.util.ArrayList();
      this.stagesEList = new java.util.ArrayList();
      this.treeList = new java.util.ArrayList();
      this.animalCArray = new Array();
      this.animalZArray = new Array();
      this.animalYArray = new Array();
      this.animalAArray = new Array();
      this.btnBArray = new Array();
   }

   /**
    * Must run after loadAssets and after the atlas has finished loading: get fails for an asset
    * the manager has not loaded, and the collections would otherwise be null. Each call appends to
    * the collections again, so a second call would leave, for example, 12 entries in animalDList
    * instead of 6.
    */
   public final void initRegions() {
      if (instance != null) {
         this.atlas = (TextureAtlas)instance.get(atlasPath);
         loadRegionList(this.animalDList, this.atlas, 6, "animal_d");
         loadRegionList(this.animalEList, this.atlas, 7, "animal_e");
         loadRegionList(this.animalHList, this.atlas, 6, "animal_h");
         loadRegionList(this.animalSList, this.atlas, 6, "animal_s");
         loadRegionList(this.animalWList, this.atlas, 3, "animal_w");
         // animalWList holds animal_w1..3, while animalWList2 holds animal_w1..5 as separate
         // region objects; LevelData sizes its random picks from animalWList2.
         loadRegionList(this.animalWList2, this.atlas, 5, "animal_w");
         // starList ends with seven entries in order: star_c1..5 at indices 0 to 4, then btn_s1..2
         // at indices 5 and 6.
         loadRegionList(this.starList, this.atlas, 5, "star_c");
         loadRegionList(this.starList, this.atlas, 2, "btn_s");
         loadRegionList(this.treeList, this.atlas, 3, "tree");
         loadRegionList(this.googleEList, this.atlas, 5, "google+_e");
         loadRegionList(this.timeEList, this.atlas, 3, "time_e");
         loadRegionList(this.stagesEList, this.atlas, 4, "stages_e");
         loadRegions(this.animalCArray, this.atlas, 9, "animal_c");
         loadRegions(this.animalZArray, this.atlas, 5, "animal_z");
         loadRegions(this.animalYArray, this.atlas, 7, "animal_y");
         loadRegions(this.animalAArray, this.atlas, 8, "animal_a");
         loadRegions(this.btnBArray, this.atlas, 11, "btn_b");
         this.animalB = new TextureRegion(this.atlas.findRegion("animal_b"));
         this.progressBg = new TextureRegion(this.atlas.findRegion("progress_bg"));
         this.progressBg1 = new TextureRegion(this.atlas.findRegion("progress_bg1"));
         this.btnPause = new TextureRegion(this.atlas.findRegion("btn_pause"));
         this.btnPause2 = new TextureRegion(this.atlas.findRegion("btn_pause2"));
         this.frameE1 = new TextureRegion(this.atlas.findRegion("frame_e1"));
         // These four backgrounds come from standalone image files rather than the atlas.
         this.bg14 = new TextureRegion(loadTexture("pic/bg14.jpg"));
         this.bgBear = new TextureRegion(loadTexture("pic/bg_bear.png"));
         this.bgPig = new TextureRegion(loadTexture("pic/bg_pig.png"));
         this.bgRabbit = new TextureRegion(loadTexture("pic/bg_rabbit.png"));
         this.target1 = new TextureRegion(this.atlas.findRegion("target_e1"));
         this.target2 = new TextureRegion(this.atlas.findRegion("target_e2"));
         this.target3 = new TextureRegion(this.atlas.findRegion("target_e3"));
         this.target4 = new TextureRegion(this.atlas.findRegion("target_e4"));
         this.target6 = new TextureRegion(this.atlas.findRegion("target_e6"));
         this.target5 = new TextureRegion(this.atlas.findRegion("target_e5"));
         this.target7 = new TextureRegion(this.atlas.findRegion("target_e7"));
         this.target8 = new TextureRegion(this.atlas.findRegion("target_e8"));
         this.pause = new TextureRegion(this.atlas.findRegion("pause"));
         this.score = new TextureRegion(this.atlas.findRegion("score"));
         this.targetScoreBg = new TextureRegion(this.atlas.findRegion("target_score_bg"));
         this.bestScore = new TextureRegion(this.atlas.findRegion("best_score"));
         this.gameOver = new TextureRegion(this.atlas.findRegion("game_over"));
         this.bgE1 = new TextureRegion(this.atlas.findRegion("bg_e1"));
         this.btnE1 = new TextureRegion(this.atlas.findRegion("btn_e1"));
         this.btnGo = new TextureRegion(this.atlas.findRegion("btn_go"));
         this.btnGo1 = new TextureRegion(this.atlas.findRegion("btn_go1"));
         this.btnMenu = new TextureRegion(this.atlas.findRegion("btn_menu"));
         this.btnMenu2 = new TextureRegion(this.atlas.findRegion("btn_menu2"));
         this.btnNext = new TextureRegion(this.atlas.findRegion("btn_next"));
         this.btnNext2 = new TextureRegion(this.atlas.findRegion("btn_next2"));
         this.btnRetry = new TextureRegion(this.atlas.findRegion("btn_retry"));
         this.btnRetry2 = new TextureRegion(this.atlas.findRegion("btn_retry2"));
         this.googlePlus = new TextureRegion(this.atlas.findRegion("google+"));
         this.googlePlus2 = new TextureRegion(this.atlas.findRegion("google+2"));
         this.googlePlus3 = new TextureRegion(this.atlas.findRegion("google+3"));
         this.more = new TextureRegion(this.atlas.findRegion("more"));
         this.more2 = new TextureRegion(this.atlas.findRegion("more2"));
         this.rank = new TextureRegion(this.atlas.findRegion("rank"));
         this.rank2 = new TextureRegion(this.atlas.findRegion("rank2"));
         this.play = new TextureRegion(this.atlas.findRegion("play"));
         this.play2 = new TextureRegion(this.atlas.findRegion("play2"));
         this.rate = new TextureRegion(this.atlas.findRegion("rate"));
         this.rate2 = new TextureRegion(this.atlas.findRegion("rate2"));
         this.sound = new TextureRegion(this.atlas.findRegion("sound"));
         this.soundOff = new TextureRegion(this.atlas.findRegion("sound_off"));
         this.bgStage = new TextureRegion(this.atlas.findRegion("bg_stage"));
         this.btnHome = new TextureRegion(this.atlas.findRegion("btn_home"));
         this.btnHome1 = new TextureRegion(this.atlas.findRegion("btn_home1"));
         this.stageD = new TextureRegion(this.atlas.findRegion("stage_d"));
         // Sounds and the music track are created directly through Gdx.audio, not through the
         // manager's queue.
         this.clickSound = Gdx.audio.newSound(Gdx.files.internal("se/click.ogg"));
         this.eliminateSound = Gdx.audio.newSound(Gdx.files.internal("se/eliminate2.ogg"));
         this.smallStarSound = Gdx.audio.newSound(Gdx.files.internal("se/small_star.ogg"));
         this.explosionSound = Gdx.audio.newSound(Gdx.files.internal("se/baoza.ogg"));
         this.lightningSound = Gdx.audio.newSound(Gdx.files.internal("se/shandian.ogg"));
         this.gameOverSound = Gdx.audio.newSound(Gdx.files.internal("se/gameover.ogg"));
         this.winSound = Gdx.audio.newSound(Gdx.files.internal("se/win.ogg"));
         this.loseSound = Gdx.audio.newSound(Gdx.files.internal("se/lose.ogg"));
         this.timeoutSound = Gdx.audio.newSound(Gdx.files.internal("se/timeout.ogg"));
         this.starSound = Gdx.audio.newSound(Gdx.files.internal("se/star2.ogg"));
         this.timeSound = Gdx.audio.newSound(Gdx.files.internal("se/time.ogg"));
         this.jewelsStarSound = Gdx.audio.newSound(Gdx.files.internal("se/jewelsstar.ogg"));
         this.bgMusic = Gdx.audio.newMusic(Gdx.files.internal("se/beijing.ogg"));
         // Looping is set only here, so playMusic and stopMusic just start and stop the track.
         this.bgMusic.setLooping(true);
      }
   }

   /**
    * clear unloads every asset the manager loaded, including the atlas that the region fields
    * point into, before the manager itself is disposed. Resetting instance makes the next
    * getInstance build a new manager, which needs loadAssets and initRegions again.
    */
   @Override
   public final synchronized void dispose() {
      this.clear();
      super.dispose();
      instance = null;
   }
}
