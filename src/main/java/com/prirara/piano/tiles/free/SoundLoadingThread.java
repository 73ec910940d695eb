/*
 * Background thread that loads sounds through SoundLoader and reports progress to
 * LoadingActivity's handler as message 123, after setting loadProgress. One loop over indices 0 to
 * 107 does the work in order: the ten effect files at 0 to 9, ResourceCopier's data setup at 0,
 * and notes m21 to m107 from music2. At 107, SoundLoader's static maps are handed to
 * MyiApplication and message 1000 is sent one second later.
 */
package com.prirara.piano.tiles.free;

import android.content.pm.PackageManager;

class SoundLoadingThread extends Thread {
   final LoadingActivity activity;

   SoundLoadingThread(LoadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // The array position is the sound id passed to loadSound, so id 0 is subtractheart.mp3 and
      // id 9 is over.mp3.
      String[] effectFiles = new String[]{"subtractheart.mp3", "miss.m4a", "star.mp3", "coin.m4a", "hightestscore.wav", "level_up.wav", "newsocre.mp3", "over001.m4a", "get_coin.wav", "over.mp3"};
      SoundLoader loader = new SoundLoader(this.activity);

      for(int index = 0; index < 108; ++index) {
         // Indices 0 to 9 load effects, 10 to 20 load nothing, and 21 to 107 load notes.
         if(index < 10) {
            loader.loadSound(index, effectFiles[index]);
         }

         if(index == 0) {
            ResourceCopier copier = new ResourceCopier(this.activity);

            try {
               String versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
               copier.prepareDataFiles();
            } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
            }

            // Progress becomes 1 after the effect and data step at index 0.
            this.activity.loadProgress = 1;
            this.activity.handler.sendEmptyMessage(123);
         } else {
            // note sounds are loaded from the music2 folder
            boolean isNote = index >= 21 && index <= 107;
            boolean isLast = index == 108;

            if(isNote | isLast) {
               synchronized(loader) {
                  // Example: index 60 loads "music2/m60.mp3"; note loads run while holding the
                  // loader's monitor.
                  loader.loadSound(index, "music2/m" + String.valueOf(index) + ".mp3");
               }

               // Progress then climbs from 21 to 107, one message per note.
               this.activity.loadProgress = index;
               this.activity.handler.sendEmptyMessage(123);
            }

            // 107 is the last loop index, so the maps are handed over only after every load has
            // been requested.
            if(index == 107) {
               MyiApplication application = (MyiApplication)this.activity.getApplication();
               MyiApplication.soundMap = SoundLoader.sounds;
               application.applyMapA(SoundLoader.soundIds);
               application.applyMapD(SoundLoader.hitSounds);
               application.applyMapC(SoundLoader.missSounds);
               application.applyMapB(SoundLoader.effectSounds);
               // Message 1000 follows the last progress message after a 1000 ms delay.
               this.activity.handler.sendEmptyMessageDelayed(1000, 1000L);
            }
         }
      }

   }
}
