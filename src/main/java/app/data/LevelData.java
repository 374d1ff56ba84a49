/*
 * Keeps one level's state (number, target score, remaining time, score, combo, selection and
 * goals) and derives random choices for it. The full constructor copies the given settings and
 * then calls initOptions, which reads the shared GameAssets, so those assets must be initialized
 * first when targets are given. tick counts time down using the frame delta, so it has to be
 * called every frame for the countdown to follow real time.
 */
package app.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

public final class LevelData {
   public int[] shuffledIndices;
   public java.util.ArrayList choices;
   public int levelMode;
   public int level;
   public int successScore;
   public int score;
   public String name;
   public int timeLeft;
   public int selected;
   public int combo;
   /**
    * Seconds accumulated since timeLeft was last decremented.
    */
   private float elapsed;
   public int hint;
   public int[] targets;
   public int moves;
   public boolean warned;
   public boolean finished;
   public int starCount;
   public int bestScore;

   public LevelData() {
      this.levelMode = 0;
      this.level = 1;
      this.successScore = 1000;
      this.score = 0;
      this.name = "";
      this.timeLeft = 0;
      this.selected = -1;
      this.combo = 0;
      this.elapsed = 0.0F;
      this.hint = 0;
      this.warned = false;
      this.finished = false;
   }

   public LevelData(int level, int selected, int successScore, int timeLeft, String name, int[] targets) {
      this.levelMode = 0;
      this.level = 1;
      this.successScore = 1000;
      this.score = 0;
      this.name = "";
      this.timeLeft = 0;
      this.selected = -1;
      this.combo = 0;
      this.elapsed = 0.0F;
      this.hint = 0;
      this.warned = false;
      this.finished = false;
      this.level = level;
      this.successScore = successScore;
      this.timeLeft = timeLeft;
      this.name = name;
      this.levelMode = 0;
      this.selected = selected;
      this.targets = targets;
      this.initOptions();
   }

   // Picks five of the six choices at random and, if targets exist, distinct random indices for them.
   public final void initOptions() {
      // Example: if skipped is 2, choices becomes [0, 1, 3, 4, 5].
      this.choices = new java.util.ArrayList();
      int skipped = MathUtils.random(0, 5);

      for (int index = 0; index < 6; index++) {
         if (index != skipped) {
            this.choices.add(index);
         }
      }

      if (this.targets != null && this.targets.length > 0) {
         this.shuffledIndices = new int[this.targets.length];
         String used = "";
         // With animal_w1..5 loaded, max is 4 and only values above 1 are accepted, so picks come
         // from 2, 3 and 4. The loop ends only if targets has no more entries than there are such
         // values.
         int max = GameAssets.getInstance().animalWList2.size() - 1;
         int last = 0;
         int count = 0;

         while (count < this.shuffledIndices.length) {
            int value = MathUtils.random(0, max);
            // used holds the accepted values as concatenated digits, so contains rejects repeats
            // while the values stay single-digit.
            if (value > 1 && value != last && !used.contains("" + value)) {
               this.shuffledIndices[count] = value;
               used += value;
               count++;
               last = value;
            }
         }
      }
   }

   // Counts the remaining time down once per second and plays a warning sound at five seconds.
   public final void tick() {
      if (this.timeLeft > 0) {
         // The decrement happens on the frame after elapsed reaches one second, and the reset to
         // zero drops any fraction beyond it. Example: timeLeft 6 drops to 5 and triggers the
         // warning; warned then keeps the later seconds silent.
         if (this.elapsed >= 1.0F) {
            this.timeLeft--;
            this.elapsed = 0.0F;
            if (!this.warned && this.timeLeft <= 5) {
               GameAssets.playSound(GameAssets.getInstance().timeSound);
               this.warned = true;
            }
         }

         this.elapsed = this.elapsed + Gdx.graphics.getDeltaTime();
      }
   }
}
